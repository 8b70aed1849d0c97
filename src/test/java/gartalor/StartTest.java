/*
 * Checks the start, the main menu and its pages, and the theme music, using one window that is
 * started once for all tests and stopped at the end. Because the window is shared, the tests that
 * open the rules or the credits return to the menu, so that later tests find the menu buttons
 * showing. The end button is tried in a separate JVM that runs this class's main. If the click
 * ends that program, the exit code is 0; if the program is still running after its sleep, main
 * exits with 3.
 */
package gartalor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Start, main menu, rules, credits, exit and the theme music. */
class StartTest
{
	static GameWindow w;
	/**
	 * Time taken by Gui.start, which returns only after GameWindow.main has returned, so the load
	 * screen's wait is included.
	 */
	static long start_millis;

	@BeforeAll
	static void start() throws Exception
	{
		long t = System.currentTimeMillis();
		w = Gui.start();
		start_millis = System.currentTimeMillis() - t;
	}

	@AfterAll
	static void stop() throws Exception
	{
		Gui.stop(w);
	}

	@Test
	void startShowsLoadScreenThenMainMenu()
	{
		assertEquals("Soldknechte - Medieval Wars v1.2", w.getTitle());
		assertTrue(start_millis >= 3000, "the load screen stays about three seconds");
		assertEquals(GameWindow.STATUS_MENU, w.status);
		assertTrue(Gui.all(w, GUIIcon.class, i -> i.getResourceID().equals("loader_screen")).isEmpty(), "load screen gone");
		assertEquals(1, Gui.all(w, GUIIcon.class, i -> i.getResourceID().equals("menu_title")).size());
		// Each button with an id from 501 to 504 must be showing and 250 wide; Gui.button throws
		// if one is missing.
		for (int id = 501; id <= 504; id++)
			assertEquals(250, Gui.button(w, GUIClickButton.class, id).getWidth());
		assertTrue(Gui.shows(w, "v1.2"));
		assertTrue(Gui.all(w, GUITextArea.class, a -> a.getText().contains("Alle Rechte vorbehalten")).size() == 1);
		assertEquals(1, Gui.all(w, GUIIcon.class, i -> i.getResourceID().startsWith("menu_background_")).size());
	}

	@Test
	void rulesAndBack() throws Exception
	{
		Gui.clickButton(w, MainMenu.MENU_BUTTON_RULES);
		assertEquals(GameWindow.STATUS_RULES, w.status);
		assertTrue(Gui.shows(w, "Spielregeln"));
		assertTrue(Gui.all(w, GUITextArea.class, a -> a.getText().contains("Zug beenden")).size() == 1, "the rules text");
		Gui.clickButton(w, Rules.RULES_BUTTON_BACK);
		assertEquals(GameWindow.STATUS_MENU, w.status);
		// Gui.button throws if the start button is not showing, so this line is enough to check
		// that the menu is back.
		assertNotNull(Gui.button(w, GUIClickButton.class, MainMenu.MENU_BUTTON_START));
		assertFalse(Gui.shows(w, "Spielregeln"));
	}

	@Test
	void creditsAndBack() throws Exception
	{
		Gui.clickButton(w, MainMenu.MENU_BUTTON_CREDITS);
		assertEquals(1, Gui.all(w, GUIIcon.class, i -> i.getResourceID().equals("credits_image")).size());
		Gui.clickButton(w, Credits.CREDITS_BUTTON_BACK);
		assertEquals(GameWindow.STATUS_MENU, w.status);
		assertTrue(Gui.all(w, GUIIcon.class, i -> i.getResourceID().equals("credits_image")).isEmpty());
	}

	@Test
	void themePlaysToItsEndAndStartsAgain() throws Exception
	{
		// The theme object may not exist yet, so this waits up to 5 seconds for it.
		Gui.waitUntil(() -> w.getMainTheme() != null, 5000);
		AudioTrack first = w.getMainTheme();
		assertTrue(first.isAlive(), "the theme plays");
		// Waits up to 20 seconds for the first track to end, then expects a different track object
		// in its place, because the theme starts again outside a battle.
		Gui.waitUntil(() -> !first.isAlive(), 20000);
		Gui.waitUntil(() -> w.getMainTheme() != null && w.getMainTheme() != first, 5000);
	}

	/** "Spiel beenden" ends the program: tried in a JVM of its own, see main below. */
	@Test
	void endButtonEndsTheProgram() throws Exception
	{
		// The same java executable and class path as the running tests, with this class's main as
		// the entry point.
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), StartTest.class.getName());
		pb.inheritIO();
		Process p = pb.start();
		// waitFor returns false if the child is still running after 60 seconds.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the program ends");
		assertEquals(0, p.exitValue());
	}

	/** Starts the game, clicks "Spiel beenden" and would exit with 3 if the program went on. */
	public static void main(String[] args) throws Exception
	{
		GameWindow window = Gui.start();
		Gui.clickButton(window, MainMenu.MENU_BUTTON_END);
		// If the click did not end the program, this sleep runs out and exit code 3 makes the
		// parent's check for 0 fail.
		Thread.sleep(10000);
		System.exit(3);
	}
}
