/*
 * Starts the game window before each test and drives it through the Gui helpers. One test clicks
 * through the main menu and setup; the others build a battle directly with Gui.battle and click
 * hexes and info panel buttons. Assertions read the game's state (range flags of hexes, unit
 * flags, current player and round, window status) and the texts shown. Each test makes its own
 * Game from w, and the window is stopped after every test.
 */
package gartalor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The battle: start, selection, moves, turns, rounds, grid, menu and its end by rounds. */
class GameTest
{
	/**
	 * The only shared state; every test creates its own Game from this window.
	 */
	GameWindow w;

	@BeforeEach
	void start() throws Exception
	{
		w = Gui.start();
	}

	@AfterEach
	void stop() throws Exception
	{
		Gui.stop(w);
	}

	@Test
	void battleStartsFromTheSetup() throws Exception
	{
		Gui.clickButton(w, MainMenu.MENU_BUTTON_START);
		// The map is picked by the toggle whose auxiliary string is "big".
		Gui.click(Gui.all(w, GUIToggleButton.class, b -> "big".equals(b.getAuxiliaryDataString1())).get(0));
		Gui.click(Gui.button(w, GUIToggleButton.class, Setup.SETUP_TOGGLE_LIMITED));
		Gui.clickButton(w, Setup.SETUP_BUTTON_FORWARD);
		// One pass per player. The name goes into the first editable field, and the pass ends with
		// forward, so Ulrich becomes player 0 and Mehmet player 1.
		for (String name : new String[] { "Ulrich", "Mehmet" })
		{
			GUITextField field = Gui.all(w, GUITextField.class, f -> f.isEditable()).get(0);
			Gui.edt(() -> field.setText(name));
			Gui.clickButton(w, Setup.SETUP_BUTTON_UNIT);
			Gui.clickButton(w, Setup.SETUP_BUTTON_FORWARD);
		}
		Game g = w.game;
		// 17 × 11 = 187 hexagons.
		assertEquals(17 * 11, Gui.all(g.getMapPanel(), Hexagon.class, h -> true).size(), "the big map");
		assertEquals(12, Gui.all(g.getMapPanel(), Building.class, b -> true).size());
		// On the big map the armies start at 0|0 and 0|16, with icons facing each other.
		Unit left = Gui.hex(g, 0, 0).getUnit();
		Unit right = Gui.hex(g, 0, 16).getUnit();
		assertEquals("unit_icon_panzerreiter_right", left.getIconResourceID());
		assertEquals("unit_icon_mehmet_left", right.getIconResourceID());
		assertEquals(1, right.getPlayerIndex());
		assertEquals("Ulrich", g.getInfoPanel().info_label_player_name.getText());
		assertTrue(Gui.shows(g.getStatusPanel(), "Ulrich ist am Zug"));
		// The round counter appears as separate labels, 1, / and 10.
		assertTrue(Gui.shows(g.getStatusPanel(), "1") && Gui.shows(g.getStatusPanel(), "/") && Gui.shows(g.getStatusPanel(), "10"));
		// The main theme stops once the battle starts.
		assertNull(w.getMainTheme(), "the theme stops");
	}

	@Test
	void selectShowsUnitBuildingOrTerrain() throws Exception
	{
		Game g = Gui.battle(w, 0, Gui.army(UnitPool.newS101()), Gui.army(UnitPool.newO101()));
		InfoPanel info = g.getInfoPanel();
		Gui.clickHex(g, Gui.hex(g, 0, 0));
		assertEquals("Bauern", info.info_label_unit_name.getText());
		assertEquals("1", info.info_label_unit_attack.getText());
		// On the map Gui.battle uses, the enemy starts at 0|12.
		Gui.clickHex(g, Gui.hex(g, 0, 12));
		assertEquals("Yaya", info.info_label_unit_name.getText());
		// An enemy's name shows, but its attack label stays empty.
		assertEquals("", info.info_label_unit_attack.getText(), "an enemy's values stay hidden");
		Gui.clickHex(g, Gui.hex(g, 4, 3));
		assertEquals("Dorf", info.info_label_unit_name.getText());
		assertEquals(ResourceManager.getResource().getText("village", ResourceManager.RM_TEXT_BUILDING), info.info_text_building.getText());
		assertEquals("140", info.info_label_building_health.getText());
		Gui.clickHex(g, Gui.hex(g, 0, 6));
		assertEquals("Fluss", info.info_label_unit_name.getText());

		Gui.hover(info.info_icon_building_health);
		// The tooltip text appears only after a hover delay, so it is polled for up to 5000 ms.
		Gui.waitUntil(() -> !Gui.all(info, GUITextField.class, f -> f.getText().equals("Stabilität")).isEmpty(), 5000);
	}

	@Test
	void moveMarchAndBuilding() throws Exception
	{
		Game g = Gui.battle(w, 0, Gui.army(UnitPool.newS101(), UnitPool.newS101()), Gui.army(UnitPool.newO101()));
		Unit u = Gui.hex(g, 0, 0).getUnit();
		Gui.clickHex(g, Gui.hex(g, 0, 0));
		// This unit reaches 2|0 but not 3|0.
		assertTrue(Gui.hex(g, 2, 0).isInRange() && !Gui.hex(g, 3, 0).isInRange(), "move 2");
		Gui.mouse(g.getMapPanel(), java.awt.event.MouseEvent.MOUSE_MOVED, Gui.hex(g, 2, 0).getXCenter(), Gui.hex(g, 2, 0).getYCenter());
		assertSame(ResourceManager.getResource().getCursor("cursor_move"), g.getMapPanel().getCursor());
		Gui.clickHex(g, Gui.hex(g, 2, 0));
		assertSame(u, Gui.hex(g, 2, 0).getUnit());
		assertNull(Gui.hex(g, 0, 0).getUnit());
		assertTrue(u.hasMoved());
		// Clicking the unit again after its move marks nothing.
		Gui.clickHex(g, Gui.hex(g, 2, 0));
		assertTrue(Gui.marked(g).isEmpty(), "no second move");

		// The second unit starts at 1|0. At 4|0 the village at 4|3 lies beyond its normal reach.
		Unit v = Gui.hex(g, 1, 0).getUnit();
		Gui.place(v, Gui.hex(g, 4, 0));
		Gui.clickHex(g, Gui.hex(g, 4, 0));
		assertFalse(Gui.hex(g, 4, 3).isInRange());
		Gui.click(Gui.button(g.getInfoPanel(), GUIToggleButton.class, InfoPanel.INFO_UNIT_MARCH));
		assertTrue(Gui.hex(g, 4, 3).isInRange(), "marching doubles the reach");
		Gui.clickHex(g, Gui.hex(g, 4, 3));
		// Entering the village gives a defense bonus of 1 and uses up the attack.
		assertEquals(1, v.getDefenseBonus(), "the village's bonus");
		assertTrue(v.hasAttacked(), "no attack after marching");
		boolean event = false;
		// The village event is one of three texts, so all three are tried and any match counts.
		for (int i = 1; i <= 3; i++)
			event |= Gui.shows(g.getStatusPanel(), ResourceManager.getResource().getText("village_event_" + i, ResourceManager.RM_TEXT_BUILDING_EVENT));
		assertTrue(event, "the village's event");
	}

	@Test
	void reachFollowsTerrainAndUnits() throws Exception
	{
		Game g = Gui.battle(w, 0, Gui.army(UnitPool.newS101(), UnitPool.newS101()), Gui.army(UnitPool.newO101()));
		Unit u = Gui.hex(g, 0, 0).getUnit();
		Unit own = Gui.hex(g, 1, 0).getUnit();
		Unit enemy = Gui.hex(g, 0, 12).getUnit();
		// From 3|5 the bridge at 4|6 is the only way over the river at 3|6 and 2|6.
		Gui.place(u, Gui.hex(g, 3, 5));
		Gui.clickHex(g, Gui.hex(g, 3, 5));
		assertTrue(Gui.hex(g, 4, 6).isInRange(), "the bridge");
		assertFalse(Gui.hex(g, 3, 6).isInRange() || Gui.hex(g, 2, 6).isInRange(), "the river");
		assertTrue(Gui.hex(g, 4, 7).isInRange() && Gui.hex(g, 3, 7).isInRange(), "over the bridge");
		assertFalse(Gui.hex(g, 2, 7).isInRange(), "too far round");

		// An own unit on the bridge may be passed through but not stopped on.
		Gui.place(own, Gui.hex(g, 4, 6));
		Gui.clickHex(g, Gui.hex(g, 3, 5));
		assertFalse(Gui.hex(g, 4, 6).isInRange(), "no stop on an own unit");
		assertTrue(Gui.hex(g, 4, 7).isInRange(), "but through it");

		Gui.place(own, Gui.hex(g, 0, 0));
		// An enemy on the bridge closes the crossing entirely.
		Gui.place(enemy, Gui.hex(g, 4, 6));
		Gui.clickHex(g, Gui.hex(g, 3, 5));
		assertFalse(Gui.hex(g, 4, 7).isInRange() || Gui.hex(g, 3, 7).isInRange(), "an enemy blocks");
	}

	@Test
	void endTurnGivesTheOtherPlayerThenANewRound() throws Exception
	{
		Game g = Gui.battle(w, 0, Gui.army(UnitPool.newS101()), Gui.army(UnitPool.newO101()));
		Unit u = Gui.hex(g, 0, 0).getUnit();
		Gui.clickHex(g, Gui.hex(g, 0, 0));
		Gui.clickHex(g, Gui.hex(g, 1, 0));
		assertTrue(u.hasMoved());

		// Ending the first player's turn hands over to player 1 but keeps round 1.
		Gui.clickButton(w, InfoPanel.INFO_ENDROUND);
		assertEquals(1, g.getCurrentPlayer().getIndex());
		assertEquals(1, g.getCurrentRound());
		assertTrue(Gui.shows(g.getStatusPanel(), "Mehmet ist am Zug"));
		assertEquals("Mehmet", g.getInfoPanel().info_label_player_name.getText());
		// Clicking Ulrich's unit on Mehmet's turn selects nothing.
		Gui.clickHex(g, Gui.hex(g, 1, 0));
		assertTrue(Gui.marked(g).isEmpty(), "not Mehmet's unit");

		// Ending player 1's turn starts round 2 and clears the units' moved flags.
		Gui.clickButton(w, InfoPanel.INFO_ENDROUND);
		assertEquals(0, g.getCurrentPlayer().getIndex());
		assertEquals(2, g.getCurrentRound());
		assertFalse(u.hasMoved(), "it may act again");
	}

	@Test
	void gridToggles() throws Exception
	{
		Game g = Gui.battle(w, 0, Gui.army(UnitPool.newS101()), Gui.army(UnitPool.newO101()));
		GUIToggleButton grid = Gui.button(g.getInfoPanel(), GUIToggleButton.class, InfoPanel.INFO_GRID);
		// The grid starts shown, so the first click hides it.
		Gui.click(grid);
		assertFalse(g.getMapPanel().hasGrid());
		Gui.click(grid);
		assertTrue(g.getMapPanel().hasGrid());
	}

	@Test
	void menuDialog() throws Exception
	{
		Game g = Gui.battle(w, 0, Gui.army(UnitPool.newS101()), Gui.army(UnitPool.newO101()));
		// Robot sends a real key event, so this needs a display and the window's focus. The menu
		// is then polled for up to 5000 ms.
		Robot robot = new Robot();
		robot.keyPress(KeyEvent.VK_ESCAPE);
		robot.keyRelease(KeyEvent.VK_ESCAPE);
		Gui.waitUntil(() -> Gui.shows(w, "Schlacht fortsetzen"), 5000);
		// While the menu is open, the map and its hexagons take no input.
		assertFalse(g.getMapPanel().isActive() || Gui.hex(g, 0, 0).isActive());
		Gui.clickButton(w, MenuDialog.MENU_DIALOG_BUTTON_BACK);
		assertFalse(Gui.shows(w, "Schlacht fortsetzen"));
		assertTrue(g.getMapPanel().isActive() && Gui.hex(g, 0, 0).isActive(), "the map and its hexagons");

		Gui.clickButton(w, InfoPanel.INFO_GAMEMENU);
		Gui.clickButton(w, MenuDialog.MENU_DIALOG_BUTTON_STATISTIC);
		assertTrue(Gui.shows(w, "Spielstand nach 1 Runde"));
		Gui.clickButton(w, StatisticDialog.STATISTIC_DIALOG_BUTTON_OK);
		assertFalse(g.isAnyDialogOpen());

		Gui.clickButton(w, InfoPanel.INFO_GAMEMENU);
		Gui.clickButton(w, MenuDialog.MENU_DIALOG_BUTTON_RULES);
		assertEquals(GameWindow.STATUS_RULES, w.status);
		Gui.clickButton(w, Rules.RULES_BUTTON_BACK);
		assertEquals(GameWindow.STATUS_GAME, w.status);
		assertTrue(g.getMapPanel().isShowing());

		Unit u = Gui.hex(g, 0, 0).getUnit();
		Unit dead = Gui.hex(g, 0, 12).getUnit();
		// Men, the moved flag and death are changed first so that New can be shown to restore
		// them.
		Gui.edt(() -> { u.setMen(3); u.setMoved(true); dead.kill(); });
		Gui.clickButton(w, MenuDialog.MENU_DIALOG_BUTTON_NEW);
		Game again = w.game;
		assertNotSame(g, again);
		// New builds another Game with the same unit objects, back at their start hexes, 40 men
		// and no flags, and with player 0 to move.
		assertSame(u, Gui.hex(again, 0, 0).getUnit(), "the same armies");
		assertEquals(40, u.getMen());
		assertFalse(u.hasMoved());
		assertSame(dead, Gui.hex(again, 0, 12).getUnit());
		assertFalse(dead.isKilled());
		assertEquals(0, again.getCurrentPlayer().getIndex());

		Gui.clickButton(w, InfoPanel.INFO_GAMEMENU);
		// Ending returns to the main menu and starts the theme again.
		Gui.clickButton(w, MenuDialog.MENU_DIALOG_BUTTON_END);
		assertEquals(GameWindow.STATUS_MENU, w.status);
		assertNotNull(w.getMainTheme(), "the theme plays again");
		assertNotNull(Gui.button(w, GUIClickButton.class, MainMenu.MENU_BUTTON_START));
	}

	@Test
	void lastRoundEndsTheBattleByPoints() throws Exception
	{
		// Two end-turn clicks finish round 1, so the game is in round 2.
		Game g = Gui.battle(w, 2, Gui.army(UnitPool.newS101()), Gui.army(UnitPool.newO101()));
		Gui.clickButton(w, InfoPanel.INFO_ENDROUND);
		Gui.clickButton(w, InfoPanel.INFO_ENDROUND);
		assertEquals(2, g.getCurrentRound());
		Unit enemy = Gui.hex(g, 0, 12).getUnit();
		// Mehmet drops to 30 men against Ulrich's 40, which makes Ulrich the winner the test
		// expects.
		Gui.edt(() -> enemy.setMen(30));
		Gui.clickButton(w, InfoPanel.INFO_ENDROUND);
		// Player 1's turn in the last round opens no dialog.
		assertFalse(g.isAnyDialogOpen());
		// Ending the last round shows the winner's dialog and stops the map.
		Gui.clickButton(w, InfoPanel.INFO_ENDROUND);
		assertTrue(Gui.shows(w, "Ulrich hat die Schlacht gewonnen"));
		assertTrue(Gui.shows(w, "Hauptmenü") && Gui.shows(w, "Wiederholen"));
		assertFalse(g.getMapPanel().isActive());
		Gui.clickButton(w, StatisticDialog.STATISTIC_DIALOG_BUTTON_MENU);
		assertEquals(GameWindow.STATUS_MENU, w.status);
	}
}
