package gartalor;

import java.awt.Cursor;

/**
 * Base for overlay dialogs drawn on the map panel. setGUIDialogVisible holds the shared handling
 * of the background, the panels and the cursor.
 */
public abstract class GUIDialog {

	private Game game;

	private int dialog_x_offset, dialog_y_offset;
	private int dialog_width, dialog_height;
	protected boolean visible;
	private Cursor saved_cursor;

	private GUIIcon background;
	private String background_resource_id;

	public GUIDialog(Game g, int x, int y, String background_resource_id) {
		game = g;
		dialog_x_offset = x;
		dialog_y_offset = y;
		dialog_width = 0;
		dialog_height = 0;

		this.background_resource_id = background_resource_id;

		saved_cursor = null;
	}

	/**
	 * Must run before setGUIDialogVisible, because background stays null until then. Width and
	 * height stay 0 until then.
	 */
	public void initGUIDialog() {
		/* init background */
		background = new GUIIcon(game.getMapPanel(), dialog_x_offset, dialog_y_offset, background_resource_id);
		dialog_width = background.getWidth();
		dialog_height = background.getHeight();
	}

	protected abstract void setVisible(boolean visible);

	public void setGUIDialogVisible(boolean visible) {
		this.visible = visible;

		/* activate background */
		background.setVisible(visible);

		/* deactivate info panel and map panel */
		if (visible || (!visible && !game.isAnyDialogOpen())) {
			game.getInfoPanel().setActive(!visible);
			game.getMapPanel().setActive(!visible);
		}
		/* set cursor state */
		if (visible) {
			// The cursor is saved on show and restored once on hide. Showing twice without hiding
			// saves the default cursor set by the first show.
			saved_cursor = game.getMapPanel().getCursor();
			game.getMapPanel().setCursor(ResourceManager.getResource().getCursor("cursor_default"));
		} else if (saved_cursor != null) {
			game.getMapPanel().setCursor(saved_cursor);
			saved_cursor = null;
		}
	}

	public void toggleVisible() {
		setVisible(!visible);
	}

	/** 
	 * Returns the x offset.
	 * @return int The x offset.
	 */
	public int getDialogXOffset() {
		return dialog_x_offset;
	}

	/** 
	 * Returns the y offset.
	 * @return int The y offset.
	 */
	public int getDialogYOffset() {
		return dialog_y_offset;
	}

	/** 
	 * Returns the width.
	 * @return int The width.
	 */
	public int getDialogWidth() {
		return dialog_width;
	}

	/** 
	 * Returns the height.
	 * @return int The height.
	 */
	public int getDialogHeight() {
		return dialog_height;
	}

	public Game getGame() {
		return game;
	}
}
