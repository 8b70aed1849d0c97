/*
 * Drives fights through the real Swing window: each test builds a battle, places units on hexes,
 * selects an attacker, puts it in attack mode, clicks a target and presses a fight dialog button.
 * The helpers attack, close and results work on the fields w and g set before each test. results
 * reads labels that remain on the map panel, so it is called after close has dismissed the dialog.
 * Checks compare men, attacked flags, building health and the end-of-battle dialog with the
 * numbers the dialog showed.
 */
package gartalor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Attacks, the fight dialog, losses and the end of a battle by a destroyed army. */
class FightTest
{
	/**
	 * Created fresh for each test; tests that call Gui.battle again replace g, and the helpers
	 * then act on that newer battle in the same window.
	 */
	GameWindow w;
	Game g;
	/**
	 * knight and trebuchet form army 0 (Ulrich), yaya and yaya2 army 1 (Mehmet).
	 */
	Unit knight, trebuchet, yaya, yaya2;

	/** Ulrich: Panzerreiter at 0|0, Trebuchet at 1|0; Mehmet: Yaya next to them at 0|1, another at 0|4. */
	@BeforeEach
	void start() throws Exception
	{
		w = Gui.start();
		knight = UnitPool.newS001();
		trebuchet = UnitPool.newS601();
		yaya = UnitPool.newO101();
		yaya2 = UnitPool.newO101();
		g = Gui.battle(w, 0, Gui.army(knight, trebuchet), Gui.army(yaya, yaya2));
		// Moving both Yaya away from their start hexes puts the first next to the knight at 0|0
		// and the second at 0|4, which only the trebuchet reaches.
		Gui.place(yaya, Gui.hex(g, 0, 1));
		Gui.place(yaya2, Gui.hex(g, 0, 4));
	}

	@AfterEach
	void stop() throws Exception
	{
		// Closes the window so the next test's Gui.start begins from a new one.
		Gui.stop(w);
	}

	/** Selects the unit, switches its action button to fight and clicks the target, if given. */
	void attack(Unit attacker, Hexagon target) throws Exception
	{
		// Clicking the attacker's hexagon selects it.
		Gui.clickHex(g, attacker.getHexagon());
		// The action toggle is pressed only outside attack mode, so calling attack for a unit
		// already in that mode leaves the mode as it is.
		if (g.getMoveStatus() != Game.GAME_ATTACK_SOURCE)
			Gui.click(Gui.button(g.getInfoPanel(), GUIToggleButton.class, InfoPanel.INFO_UNIT_ACTION));
		// With a null target the test stops with the targets marked, as
		// attackModeMarksWhatTheUnitMayAttack needs.
		if (target != null)
			Gui.clickHex(g, target);
	}

	/** The close button, until the results are all shown and the fight dialog closes. */
	void close() throws Exception
	{
		// Polls for up to 10000 ms. Each pass clicks the first close button it finds and reports
		// not done, so a dialog that offers close again after showing more results is clicked
		// until no close button is left.
		Gui.waitUntil(() -> {
			List<GUIClickButton> b = Gui.all(w, GUIClickButton.class, x -> x.getButtonID() == FightPanel.FIGHT_PANEL_BUTTON_CLOSE);
			if (b.isEmpty())
				return true;
			// The predicate cannot throw checked exceptions, so a failed click is rethrown
			// unchecked.
			try { Gui.click(b.get(0)); } catch (Exception e) { throw new RuntimeException(e); }
			return false;
		}, 10000);
	}

	/** The numbers behind a result text, attacker's column first; they stay after the dialog closed. */
	List<Integer> results(String prefix)
	{
		List<JLabel> labels = new ArrayList<>();
		for (Component c : g.getMapPanel().getComponents())
			if (c instanceof JLabel && ((JLabel) c).getText().startsWith(prefix))
				labels.add((JLabel) c);
		// Sorting by x puts the left column first. For example, "Verluste: 3" at x 100 and
		// "Verluste: 7" at x 400 give [3, 7].
		labels.sort(Comparator.comparingInt(Component::getX));
		List<Integer> n = new ArrayList<>();
		for (JLabel l : labels)
			n.add(Integer.parseInt(l.getText().substring(prefix.length())));
		return n;
	}

	@Test
	void attackModeMarksWhatTheUnitMayAttack() throws Exception
	{
		attack(knight, null);
		// The knight reaches only the hex next to it, so yaya2 at 0|4 is not marked.
		assertEquals(List.of(Gui.hex(g, 0, 1)), Gui.marked(g), "only the enemy next to it");
		// Hovering a marked enemy switches the map cursor to the attack cursor.
		Gui.mouse(g.getMapPanel(), java.awt.event.MouseEvent.MOUSE_MOVED, yaya.getHexagon().getXCenter(), yaya.getHexagon().getYCenter());
		assertSame(ResourceManager.getResource().getCursor("cursor_attack"), g.getMapPanel().getCursor());
		// Selecting another own unit replaces the knight's marks with the trebuchet's.
		attack(trebuchet, null);
		List<Hexagon> marked = Gui.marked(g);
		assertTrue(marked.contains(Gui.hex(g, 0, 1)) && marked.contains(Gui.hex(g, 0, 4)), "enemies in range");
		assertTrue(marked.contains(Gui.hex(g, 4, 3)) && marked.contains(Gui.hex(g, 1, 6)), "empty buildings");
		assertFalse(marked.contains(Gui.hex(g, 1, 4)), "not the church, which receives no attacks");
		assertFalse(marked.contains(knight.getHexagon()), "not its own");
		// Checked for every marked hex: each one holds an enemy unit or an empty building.
		for (Hexagon h : marked)
			assertTrue(h.hasEnemyPlayerUnit() || h.hasEmptyBuilding());
	}

	@Test
	void cancelLeavesEverythingAsItWas() throws Exception
	{
		attack(knight, Gui.hex(g, 0, 1));
		// While the fight dialog is open the map takes no clicks.
		assertTrue(g.isAnyDialogOpen() && !g.getMapPanel().isActive());
		assertTrue(Gui.shows(w, "Panzerreiter") && Gui.shows(w, "Yaya") && Gui.shows(w, "Männer: 10") && Gui.shows(w, "Männer: 40"));
		assertEquals(1, Gui.all(w, GUIIcon.class, i -> i.getResourceID().equals("heraldry_ottomans_fight")).size());
		assertEquals(1, Gui.all(w, GUIIcon.class, i -> i.getResourceID().equals("unit_icon_yaya_portrait")).size());
		// The knight gets no ambush button; ambushHasNoCounterstrike uses a unit that does.
		assertTrue(Gui.all(w, GUIClickButton.class, b -> b.getButtonID() == FightPanel.FIGHT_PANEL_BUTTON_AMBUSH).isEmpty(), "no ambush");
		Gui.clickButton(w, FightPanel.FIGHT_PANEL_BUTTON_CANCEL);
		assertFalse(g.isAnyDialogOpen());
		assertTrue(g.getMapPanel().isActive());
		assertEquals(10, knight.getMen());
		assertEquals(40, yaya.getMen());
		assertFalse(knight.hasAttacked());
	}

	@Test
	void fightsApplyTheShownLosses() throws Exception
	{
		attack(knight, Gui.hex(g, 0, 1));
		Gui.clickButton(w, FightPanel.FIGHT_PANEL_BUTTON_FIGHT);
		close();
		// Two loss columns mean the defender struck back.
		List<Integer> losses = results("Verluste: ");
		assertEquals(2, losses.size(), "melee: the defender strikes back");
		List<Integer> hits = results("Treffer: "), saves = results("Abgewehrt: ");
		int[] men = {10, 40};
		// A column adds up as hits minus saves, unless the losses equal all the side's men. For
		// example, 14 hits and 2 saves against the knight's 10 men may show 10 losses, not 12.
		for (int s = 0; s < 2; s++)
			assertTrue(hits.get(s) - saves.get(s) == losses.get(s) || losses.get(s) == men[s], "each column adds up");
		assertEquals(10 - losses.get(0), knight.getMen());
		assertEquals(40 - losses.get(1), yaya.getMen());
		assertTrue(knight.hasAttacked());

		// After attacking, clicking the knight selects it for a move, not an attack.
		Gui.clickHex(g, knight.getHexagon());
		assertEquals(Game.GAME_MOVE_SOURCE, g.getMoveStatus(), "it may still move, not attack");

		// The building is taken before the fight because it may be removed from its hex when
		// destroyed.
		Building bridge = Gui.hex(g, 1, 6).getBuilding();
		attack(trebuchet, Gui.hex(g, 1, 6));
		assertTrue(Gui.shows(w, "Brücke"), "the bridge defends");
		Gui.clickButton(w, FightPanel.FIGHT_PANEL_BUTTON_FIGHT);
		close();
		int damage = results("Schaden: ").get(0);
		// The check assumes the bridge starts at 80. A damage of 30 leaves 50, and 80 or more
		// destroys it.
		if (damage >= 80)
			assertTrue(bridge.isKilled());
		else
			assertEquals(80 - damage, bridge.getHealth());
		assertTrue(trebuchet.hasAttacked());
		assertTrue(Gui.all(w, JLabel.class, l -> l.getText().endsWith("!") || l.getText().equals("Schwacher Treffer")).isEmpty(), "hidden again");
	}

	@Test
	void ambushHasNoCounterstrike() throws Exception
	{
		Unit skirmisher = UnitPool.newS102();
		// A new battle in the same window, with a skirmisher that offers an ambush.
		g = Gui.battle(w, 0, Gui.army(skirmisher), Gui.army(yaya));
		Gui.place(yaya, Gui.hex(g, 0, 1));
		attack(skirmisher, Gui.hex(g, 0, 1));
		Gui.clickButton(w, FightPanel.FIGHT_PANEL_BUTTON_AMBUSH);
		close();
		List<Integer> losses = results("Verluste: ");
		// Only one loss column, and the skirmisher keeps all 20 men.
		assertEquals(1, losses.size());
		assertEquals(20, skirmisher.getMen());
		assertEquals(40 - losses.get(0), yaya.getMen());
	}

	@Test
	void lastUnitFallenEndsTheBattle() throws Exception
	{
		// Changed on the Swing event thread. With yaya2 dead and yaya at 1 man, any loss destroys
		// Mehmet's whole army.
		Gui.edt(() -> { yaya2.kill(); yaya.setMen(1); });
		attack(knight, Gui.hex(g, 0, 1));
		Gui.clickButton(w, FightPanel.FIGHT_PANEL_BUTTON_FIGHT);
		close();
		assertTrue(yaya.isKilled());
		assertNull(Gui.hex(g, 0, 1).getUnit());
		// Index 1 is Mehmet's army.
		assertEquals(1, g.getDeadArmyIndex());
		assertTrue(Gui.shows(w, "Ulrich hat die Schlacht gewonnen"));
		assertTrue(Gui.shows(w, "Hauptmenü") && Gui.shows(w, "Wiederholen"));
	}

	/** An attack bonus lowers the defender's save, but against defense 0 saves still fail. */
	@Test
	void attackBonusAgainstDefenseZero() throws Exception
	{
		// Built with the Soldier constructor rather than from UnitPool. It starts with 40 men, the
		// count the last check must fall below.
		Unit recruits = new Soldier("unit_icon_yaya", "Rekruten", "", 1, 0, 2, 0, 40, UnitPool.UNIT_FRACTION_OTTOMANS,
									UnitPool.UNIT_TYPE_LIGHT_INFANTRY, UnitPool.UNIT_BONUS_NONE, 100, false);
		g = Gui.battle(w, 0, Gui.army(knight), Gui.army(recruits));
		Gui.place(recruits, Gui.hex(g, 0, 1));
		attack(knight, Gui.hex(g, 0, 1));
		Gui.clickButton(w, FightPanel.FIGHT_PANEL_BUTTON_FIGHT);
		close();
		assertTrue(recruits.getMen() < 40);
	}

	/** One Fight serves fight after fight, each against its own defender. */
	@Test
	void aFightAfterAnotherTakesItsOwnDefender() throws Exception
	{
		// The Fight is driven directly, without the dialog. The third init argument is the
		// distance: 1 next to the unit, the measured distance for the bridge.
		Fight fight = new Fight(g);
		Hexagon river = Gui.hex(g, 1, 6);
		Gui.edt(() -> { fight.init(knight, yaya, 1); fight.start(); });
		assertSame(yaya, fight.getDefenderUnit());
		Gui.edt(() -> { fight.init(trebuchet, river.getBuilding(), trebuchet.getHexagon().distanceTo(river)); fight.start(); });
		// A building defender leaves getDefenderUnit null.
		assertNull(fight.getDefenderUnit(), "the bridge, not the last fight's unit");
	}

	/** An artillery that falls on a building gives the building's bar back. */
	@Test
	void artilleryFallenOnABuildingShowsItsBar() throws Exception
	{
		Building village = Gui.hex(g, 4, 3).getBuilding();
		// While the trebuchet stands in the village, the village's health bar is hidden.
		Gui.place(trebuchet, village.getHexagon());
		assertFalse(village.getHealthBar().isVisible());
		Gui.edt(trebuchet::kill);
		assertTrue(village.getHealthBar().isVisible());
	}

	/** On the tower the trebuchet reaches 7 fields, one past its damage table. */
	@Test
	void artilleryOnATowerFiresAtItsLongestReach() throws Exception
	{
		Gui.place(trebuchet, Gui.hex(g, 6, 7));
		Gui.place(yaya2, Gui.hex(g, 6, 0));
		assertEquals(7, trebuchet.getHexagon().distanceTo(yaya2.getHexagon()));
		// Fight results are random, so up to 12 fights are tried and the loop stops at the first
		// hit or weak hit.
		boolean by_distance = false;
		for (int i = 0; i < 12 && !by_distance; i++)
		{
			// Restored before every try so that each fight starts alike, neither side dies and the
			// trebuchet may fire again.
			Gui.edt(() -> { trebuchet.setAttacked(false); trebuchet.setMen(3); yaya2.setMen(40); });
			attack(trebuchet, yaya2.getHexagon());
			Gui.clickButton(w, FightPanel.FIGHT_PANEL_BUTTON_FIGHT);
			close();
			// A hit or a weak hit takes its damage by distance.
			by_distance = List.of(g.getMapPanel().getComponents()).stream().anyMatch(c -> c instanceof JLabel
						&& (((JLabel) c).getText().equals("Treffer!") || ((JLabel) c).getText().equals("Schwacher Treffer")));
		}
		assertTrue(by_distance);
	}

	/** What Fight reports through playAnimation reaches the right side when the dialog closes. */
	@Test
	void reportedLossesReachTheirSide() throws Exception
	{
		FightPanel panel = g.getFightPanel();
		attack(knight, Gui.hex(g, 0, 1));
		// Calls playAnimation directly instead of running a Fight. The checks show the last number
		// is the side's loss: side 2 reports 7, so yaya goes from 40 to 33, and side 1 reports 3,
		// so the knight goes from 10 to 7.
		Gui.edt(() -> { panel.setAnimationElementsVisible(); panel.playAnimation(2, -1, 10, 3, 7); panel.playAnimation(1, -1, 4, 1, 3); });
		close();
		assertEquals(33, yaya.getMen());
		assertEquals(7, knight.getMen());

		attack(trebuchet, Gui.hex(g, 0, 1));
		// A malfunction with a loss of 1 on side 1 costs the trebuchet one man, and side 2 loses
		// nothing.
		Gui.edt(() -> { panel.setAnimationElementsVisible(); panel.playAnimation(1, UnitPool.UNIT_HIT_MALFUNCTION, 0, 0, 1); panel.playAnimation(2, UnitPool.UNIT_HIT_MALFUNCTION, 0, 0, 0); });
		close();
		assertEquals(2, trebuchet.getMen(), "a malfunction costs one man");
		assertEquals(33, yaya.getMen());

		// The trebuchet has already attacked this turn, so it is reset to attack again.
		Gui.edt(() -> trebuchet.setAttacked(false));
		attack(trebuchet, Gui.hex(g, 0, 1));
		// A loss of 33 equals yaya's remaining men, so it is killed and leaves its hex. yaya2
		// survives, so the battle goes on.
		Gui.edt(() -> { panel.setAnimationElementsVisible(); panel.playAnimation(2, UnitPool.UNIT_HIT_FULL, 40, 7, 33); });
		close();
		assertTrue(yaya.isKilled(), "all men lost");
		assertEquals(0, yaya.getMen());
		assertNull(Gui.hex(g, 0, 1).getUnit());

		Gui.edt(() -> trebuchet.setAttacked(false));
		Hexagon river = Gui.hex(g, 1, 6);
		attack(trebuchet, river);
		// A loss of 80 matches the bridge's health in fightsApplyTheShownLosses, so the bridge
		// falls. No army dies, so the dead army index stays -1.
		Gui.edt(() -> { panel.setAnimationElementsVisible(); panel.playAnimation(2, UnitPool.UNIT_HIT_FULL, 40, 0, 80); });
		close();
		assertFalse(river.hasBuilding(), "the bridge falls");
		assertFalse(river.isPassable(), "and the river blocks again");
		assertEquals(-1, g.getDeadArmyIndex());
	}
}
