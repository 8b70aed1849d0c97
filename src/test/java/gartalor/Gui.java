package gartalor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Test helper: starts the game as its main method does and works it as a player does, by mouse
 * events dispatched to its components on the event thread.
 */
final class Gui
{
	private Gui() { }

	/** GameWindow.main, then the new window. */
	static GameWindow start() throws Exception
	{
		List<Frame> before = Arrays.asList(Frame.getFrames());
		GameWindow.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof GameWindow && !before.contains(f))
				return (GameWindow) f;
		throw new AssertionError("no game window");
	}

	/** Stops the theme for good (it restarts outside a battle) and closes the window. */
	static void stop(GameWindow w) throws Exception
	{
		w.status = GameWindow.STATUS_GAME;
		AudioTrack theme = w.getMainTheme();
		if (theme != null)
			theme.stopTrack();
		edt(w::dispose);
	}

	static void edt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}

	static void mouse(Component c, int id, int x, int y) throws Exception
	{
		edt(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false)));
	}

	/** A click on the top left of a component; the placeholder pictures are opaque there. */
	static void click(Component c) throws Exception
	{
		mouse(c, MouseEvent.MOUSE_CLICKED, 2, 2);
	}

	static void hover(Component c) throws Exception
	{
		mouse(c, MouseEvent.MOUSE_ENTERED, 2, 2);
	}

	static void clickHex(Game g, Hexagon h) throws Exception
	{
		mouse(g.getMapPanel(), MouseEvent.MOUSE_CLICKED, h.getXCenter(), h.getYCenter());
	}

	/** Every showing component of this type below root that fits. */
	static <T> List<T> all(Container root, Class<T> type, Predicate<T> p)
	{
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c) && c.isShowing() && p.test(type.cast(c)))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type, p));
		}
		return found;
	}

	static <T extends GUIButton> T button(Container root, Class<T> type, int id)
	{
		List<T> b = all(root, type, x -> x.getButtonID() == id);
		if (b.isEmpty())
			throw new AssertionError("no showing button " + id);
		return b.get(0);
	}

	static void clickButton(Container root, int id) throws Exception
	{
		click(button(root, GUIClickButton.class, id));
	}

	static boolean shows(Container root, String text)
	{
		return !all(root, javax.swing.JLabel.class, l -> text.equals(l.getText())).isEmpty();
	}

	static void waitUntil(BooleanSupplier condition, long millis) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	/** A battle as Setup starts it, on the small map, without round limit unless given. */
	static Game battle(GameWindow w, int rounds, ArrayList army0, ArrayList army1) throws Exception
	{
		if (w.status == GameWindow.STATUS_MENU)
			clickButton(w, MainMenu.MENU_BUTTON_START);
		Player[] p = { new Player("Ulrich", UnitPool.UNIT_FRACTION_SOLDKNECHTE, army0, 0, "heraldry_soldknechte"),
					   new Player("Mehmet", UnitPool.UNIT_FRACTION_OTTOMANS, army1, 1, "heraldry_ottomans") };
		int[] config = { Setup.SETUP_SIZE_SMALL, 2500, rounds > 0 ? 1 : 0, rounds };
		edt(() -> w.runGame(config, p));
		return w.game;
	}

	static ArrayList army(Unit... units)
	{
		return new ArrayList(Arrays.asList(units));
	}

	/** The hexagon at row and column (both from 0). */
	static Hexagon hex(Game g, int row, int column)
	{
		for (Component c : g.getMapPanel().getComponents())
			if (c instanceof Hexagon && ((Hexagon) c).getRow() == row && ((Hexagon) c).getColumn() == column)
				return (Hexagon) c;
		throw new AssertionError("no hexagon " + row + " | " + column);
	}

	static List<Hexagon> marked(Game g)
	{
		List<Hexagon> m = new ArrayList<>();
		for (Component c : g.getMapPanel().getComponents())
			if (c instanceof Hexagon && ((Hexagon) c).isInRange())
				m.add((Hexagon) c);
		return m;
	}

	/** Puts a unit on a hexagon through the game's own move. */
	static void place(Unit u, Hexagon h) throws Exception
	{
		edt(() -> u.moveTo(h));
	}
}
