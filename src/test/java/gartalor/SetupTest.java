/*
 * Drives the battle setup through mouse clicks on showing components, the way a player does.
 * Before each test a fresh window is started and the start button is clicked, so every test begins
 * on the settings page; after each test the window is stopped. The tests walk the pages in order:
 * settings, then player 1, then player 2, which starts the battle. The helpers look up components
 * by button id among the showing ones only, so the list sizes they return describe the page shown
 * at that moment.
 */
package gartalor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The battle setup, driven through its buttons from the main menu. */
class SetupTest
{
	/**
	 * Replaced before each test and disposed after it, so no test sees another's pages or
	 * purchases.
	 */
	GameWindow w;

	@BeforeEach
	void start() throws Exception
	{
		w = Gui.start();
		Gui.clickButton(w, MainMenu.MENU_BUTTON_START);
	}

	@AfterEach
	void stop() throws Exception
	{
		Gui.stop(w);
	}

	/**
	 * Hidden components are filtered out by Gui.all, so army and unit buttons from other pages
	 * never count.
	 */
	List<GUIClickButton> buttons(int id)
	{
		return Gui.all(w, GUIClickButton.class, b -> b.getButtonID() == id);
	}

	GUIToggleButton toggle(int id, int index)
	{
		// The index selects among showing toggles with the same id, in component-tree order; it
		// throws if fewer are showing.
		return Gui.all(w, GUIToggleButton.class, b -> b.getButtonID() == id).get(index);
	}

	void name(String text) throws Exception
	{
		// The first editable text field is taken as the player's name field.
		GUITextField field = Gui.all(w, GUITextField.class, f -> f.isEditable()).get(0);
		Gui.edt(() -> field.setText(text));
	}

	String points()
	{
		// Returns the whole text of the first showing label that starts with "Punkte", so callers
		// compare the full sentence.
		return Gui.all(w, javax.swing.JLabel.class, l -> l.getText().startsWith("Punkte")).get(0).getText();
	}

	/** A named player with one unit of the first kind, then "Weiter". */
	void player(String name) throws Exception
	{
		// Setting the name and buying one unit is what the forward button needs; the other test
		// shows it refusing an empty name or an empty army.
		name(name);
		Gui.click(buttons(Setup.SETUP_BUTTON_UNIT).get(0));
		Gui.clickButton(w, Setup.SETUP_BUTTON_FORWARD);
	}

	@Test
	void settingsPage() throws Exception
	{
		Setup s = w.getSetup();
		assertTrue(Gui.shows(w, "Schlachteinstellungen"));
		assertEquals(2500, s.getGameconfigSliderArmyPoints().getValue());
		assertFalse(s.getGameconfigSliderRounds().isActive());

		// Toggle 1 of the size group raises the army points from 2500 to 3500, and toggle 0 sets
		// them back.
		Gui.click(toggle(Setup.SETUP_TOGGLE_SIZE, 1));
		assertEquals(3500, s.getGameconfigSliderArmyPoints().getValue());
		Gui.click(toggle(Setup.SETUP_TOGGLE_SIZE, 0));
		assertEquals(2500, s.getGameconfigSliderArmyPoints().getValue());
		Gui.click(toggle(Setup.SETUP_TOGGLE_LIMITED, 0));
		assertTrue(s.getGameconfigSliderRounds().isActive());
		Gui.click(toggle(Setup.SETUP_TOGGLE_UNLIMITED, 0));
		assertFalse(s.getGameconfigSliderRounds().isActive());

		Gui.clickButton(w, Setup.SETUP_BUTTON_BACK);
		assertEquals(GameWindow.STATUS_MENU, w.status);
		Gui.clickButton(w, MainMenu.MENU_BUTTON_START);
		// Going back to the menu and starting again keeps the same Setup object, unlike ending a
		// battle.
		assertSame(s, w.getSetup());
		Gui.clickButton(w, Setup.SETUP_BUTTON_FORWARD);
		assertTrue(Gui.shows(w, "Spieler 1"));
	}

	@Test
	void playerPageBuysRefundsAndChecks() throws Exception
	{
		Gui.clickButton(w, Setup.SETUP_BUTTON_FORWARD);
		// Soldknechte are selected at first and offer 18 unit buttons, Ottomans 14.
		assertEquals(18, buttons(Setup.SETUP_BUTTON_UNIT).size(), "Soldknechte first");
		Gui.click(toggle(Setup.SETUP_TOGGLE_OTTOMANS, 0));
		assertEquals(14, buttons(Setup.SETUP_BUTTON_UNIT).size());
		assertEquals(1, Gui.all(w, GUIIcon.class, i -> i.getResourceID().equals("heraldry_ottomans")).size());

		GUIClickButton mehmet = buttons(Setup.SETUP_BUTTON_UNIT).get(0);
		Gui.hover(mehmet);
		assertTrue(Gui.shows(w, "Mehmet") && Gui.shows(w, "Kosten: 290") && Gui.shows(w, "Männer: 10"));
		assertTrue(Gui.all(w, GUITextArea.class, a -> a.getText().length() > 20).size() == 1, "its description");

		// Each unit costs 290. Eight fit into 2500 points (8 × 290 = 2320, leaving 180), so the
		// ninth click is refused with a message.
		for (int i = 0; i < 9; i++)
			Gui.click(mehmet);
		assertEquals(8, buttons(Setup.SETUP_BUTTON_ARMY).size(), "2500 points buy eight");
		assertEquals("Punkte übrig: 180", points());
		assertTrue(Gui.shows(w, "Nicht genug Punkte für Mehmet (290)"));

		// Removing one army entry refunds its cost: 180 + 290 = 470.
		Gui.click(buttons(Setup.SETUP_BUTTON_ARMY).get(3));
		assertEquals(7, buttons(Setup.SETUP_BUTTON_ARMY).size());
		assertEquals("Punkte übrig: 470", points());
		Gui.clickButton(w, Setup.SETUP_BUTTON_CLEAR);
		assertEquals(0, buttons(Setup.SETUP_BUTTON_ARMY).size());
		assertEquals("Punkte übrig: 2500", points());

		// One unit is bought first, so the later check shows that switching fraction really
		// empties a filled army.
		Gui.click(mehmet);
		Gui.click(toggle(Setup.SETUP_TOGGLE_SOLDKNECHTE, 0));
		assertEquals(0, buttons(Setup.SETUP_BUTTON_ARMY).size(), "another fraction empties the army");

		Gui.clickButton(w, Setup.SETUP_BUTTON_FORWARD);
		// With no name, forward shows the message and stays on player 1; the empty-army check
		// follows once a name is given.
		assertTrue(Gui.shows(w, "Bitte einen Namen eingeben") && Gui.shows(w, "Spieler 1"));
		name("Ulrich");
		Gui.clickButton(w, Setup.SETUP_BUTTON_FORWARD);
		assertTrue(Gui.shows(w, "Die Armee ist leer") && Gui.shows(w, "Spieler 1"));
	}

	@Test
	void lastPageStartsTheBattle() throws Exception
	{
		// Limited rounds are switched on without moving the slider, so the 10 rounds checked below
		// are the slider's starting value.
		Gui.click(toggle(Setup.SETUP_TOGGLE_LIMITED, 0));
		Gui.clickButton(w, Setup.SETUP_BUTTON_FORWARD);
		player("Ulrich");
		assertTrue(Gui.shows(w, "Spieler 2"));
		// Going back from player 2 keeps the name entered on player 1.
		Gui.clickButton(w, Setup.SETUP_BUTTON_BACK);
		assertEquals("Ulrich", Gui.all(w, GUITextField.class, f -> f.isEditable()).get(0).getText());
		Gui.clickButton(w, Setup.SETUP_BUTTON_FORWARD);
		Gui.click(toggle(Setup.SETUP_TOGGLE_SOLDKNECHTE, 0));
		player("Haug");

		assertEquals(GameWindow.STATUS_GAME, w.status);
		Game g = w.game;
		assertEquals(10, g.getGameConfig()[Setup.SETUP_GAMECONFIG_ROUNDS]);
		assertEquals(2500, g.getGameConfig()[Setup.SETUP_GAMECONFIG_POINTS]);
		for (int i = 0; i < 2; i++)
		{
			assertEquals(i, g.getPlayer(i).getIndex());
			assertEquals(UnitPool.UNIT_FRACTION_SOLDKNECHTE, g.getPlayer(i).getFraction());
			assertEquals("heraldry_soldknechte", g.getPlayer(i).getHeraldryResourceID());
			assertEquals("Panzerreiter", ((Unit) g.getPlayer(i).getArmy().get(0)).getName());
		}
		assertEquals("Haug", g.getPlayer(1).getName());
		// Both players bought the same unit kind but hold different Unit objects.
		assertNotSame(g.getPlayer(0).getArmy().get(0), g.getPlayer(1).getArmy().get(0));
	}

	@Test
	void afterABattleTheSetupIsNew() throws Exception
	{
		Setup old = w.getSetup();
		// The battle is started straight through Gui.battle; 0 rounds means no limit.
		Gui.battle(w, 0, Gui.army(UnitPool.newS101()), Gui.army(UnitPool.newO101()));
		Gui.clickButton(w, InfoPanel.INFO_GAMEMENU);
		Gui.clickButton(w, MenuDialog.MENU_DIALOG_BUTTON_END);
		assertEquals(GameWindow.STATUS_MENU, w.status);
		Gui.clickButton(w, MainMenu.MENU_BUTTON_START);
		// Ending a battle leaves a new Setup behind, with the default points shown again.
		assertNotSame(old, w.getSetup());
		assertTrue(Gui.shows(w, "Schlachteinstellungen"));
		assertEquals(2500, w.getSetup().getGameconfigSliderArmyPoints().getValue());
	}
}
