package gartalor;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Absolutely placed component with an optional tooltip, shown either in the status panel or as a
 * delayed popup field.
 */
public abstract class GUIElement extends JComponent {

	/* tooltip location id's */
	public static final int TOOLTIP_STATUSPANEL = 1;
	public static final int TOOLTIP_POPUP = 2;
	/* tooltip popup directions */
	public static final int TOOLTIP_DIRECTION_STATUS = 0;
	public static final int TOOLTIP_DIRECTION_RIGHT = 1;
	public static final int TOOLTIP_DIRECTION_LEFT = 2;

	String tooltiptext;
	int tooltip_location_id;
	private int tooltip_direction;
	TooltipThread tooltip_thread;
	GUITextField tooltip_field;

	private boolean active;
	private Container parent_component;
	private int x_coord, y_coord;
	int tooltip_x_coord, tooltip_y_coord;

	public GUIElement(Container p, int x, int y) {
		parent_component = p;
		x_coord = x;
		y_coord = y;
		tooltiptext = null;
		tooltip_location_id = 0;
		tooltip_direction = 0;
		tooltip_thread = null;
		// Every element creates a hidden tooltip field, even if no tooltip is ever added.
		tooltip_field = new GUITextField(getParentComponent(), 0, 0, 0, 0, 0);
		tooltip_field.setForeground(ResourceManager.getResource().getColor("color_black"));
		tooltip_field.setVisible(false);
		tooltip_x_coord = 0;
		tooltip_y_coord = 0;
		active = true;

		setLayout(null);
		setDoubleBuffered(true);
	}

	/**
	 * Change GUIToolTipText without changing positon.
	 * @param text The new Tooltiptext.
	 */
	public void changeGUIToolTipText(String text) {
		tooltiptext = text;

		// With no tooltip added (id 0), the text is only stored.
		switch (tooltip_location_id) {
		case (TOOLTIP_STATUSPANEL):
			/* tooltiptext is used in the listeners directly (see addGUIToolTipText) */
			break;
		case (TOOLTIP_POPUP):
			tooltip_field.setText(text);
			/* field size and position are set during the thread */
			break;
		}
	}

	/**
	 * Adds a Tooltip to a GUIElement Component.
	 * They are shown in the StatusPanel or in a Popup near the mouse position.
	 * @param text The tooltiptext as String.
	 * @param id The id for location (the StatusPanel or Popup) ("GUIElement.TOOLTIP_" String).
	 * @param direction The Direction the popup is drawn (only used for id "TOOLTIP_POPUP" ("GUIElement.TOOLTIP_DIRECTION_" String).
	 */
	public void addGUIToolTipText(String text, int id, int direction) {
		tooltiptext = text;
		tooltip_location_id = id;
		tooltip_direction = direction;

		switch (tooltip_location_id) {
		case (TOOLTIP_STATUSPANEL):
			break;

		case (TOOLTIP_POPUP):
			/* show popup tooltip with tooltiptext */
			tooltip_field.setFont(ResourceManager.getResource().getFont("font_corsiva", 14.0F, Font.PLAIN));
			tooltip_field.setBackground(ResourceManager.getResource().getColor("color_dialog_buttontext"));
			tooltip_field.setBorder(BorderFactory.createLineBorder(ResourceManager.getResource().getColor("color_black")));
			tooltip_field.setEditable(false);
			tooltip_field.setHorizontalAlignment(JTextField.CENTER);
			tooltip_field.setText(tooltiptext);
			break;
		}

		addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) { }
			public void mousePressed(MouseEvent e) { }
			public void mouseReleased(MouseEvent e) { }

			public void mouseEntered(MouseEvent e) {
				// tooltiptext must not be null here, or equals throws. An empty string disables
				// the tooltip.
				if (!tooltiptext.equals("")) {
					switch (tooltip_location_id) {
					// The status panel variant requires the parent to be an InfoPanel.
					case (TOOLTIP_STATUSPANEL):
						((InfoPanel) getParentComponent()).getGame().getStatusPanel().writeMessage(tooltiptext, 1);
						break;
					case (TOOLTIP_POPUP):
						tooltip_x_coord = getX() + e.getX();
						tooltip_y_coord = getY() + e.getY();
						// Any running popup timer is interrupted first, so each element has at
						// most one.
						if (tooltip_thread != null) {
							tooltip_thread.interrupt();
							tooltip_thread = null;
						}
						tooltip_thread = new TooltipThread(GUIElement.this, tooltip_field);
						tooltip_thread.start();
						break;
					default: break;
					}
				}
			}

			public void mouseExited(MouseEvent e) {
				/* stop the tooltip thread and hide the popup */
				if (tooltip_thread != null) {
					tooltip_thread.interrupt();
					tooltip_thread = null;
					tooltip_x_coord = 0;
					tooltip_y_coord = 0;
					tooltip_field.setVisible(false);
				}
			}
		});
		addMouseMotionListener(new MouseMotionListener() {
			public void mouseMoved(MouseEvent e) {
				tooltip_x_coord = getX() + e.getX();
				tooltip_y_coord = getY() + e.getY();
			}

			public void mouseDragged(MouseEvent e) { }
		});
	}

	/**
	 * Class for the tooltip display thread.
	 */
	private static class TooltipThread extends Thread {
		private GUITextField tooltip_field;
		private final GUIElement element;

		public TooltipThread(GUIElement element, GUITextField tooltip_field) {
			this.element = element;
			this.tooltip_field = tooltip_field;
		}

		/**
		 * Waits 1.5 s, shows the field, then hides it after 3 s. Size is text width + 10 by
		 * ceil(height) + 6. For example, 80 × 16.2 px gives 90 × 23. RIGHT places it at (x+12,
		 * y+12), LEFT at (x−98, y+12).
		 */
		public void run() {
			while (!isInterrupted()) {
				try {
					/* thread sleep time */
					Thread.sleep(1500);
					/* determine field width and height */
					FontMetrics fm = tooltip_field.getFontMetrics(tooltip_field.getFont());
					Rectangle2D rect = fm.getStringBounds(tooltip_field.getText(), tooltip_field.getParentComponent().getGraphics());
					/* set field position and dimensions */
					switch (element.tooltip_direction) {
					case (TOOLTIP_DIRECTION_RIGHT):
						tooltip_field.setBounds(element.tooltip_x_coord + 12, element.tooltip_y_coord + 12, (int) rect.getWidth() + 10, (int) (Math.ceil(rect.getHeight()) + 6));
						break;
					case (TOOLTIP_DIRECTION_LEFT):
						tooltip_field.setBounds(element.tooltip_x_coord - ((int) rect.getWidth() + 10) - 8, element.tooltip_y_coord + 12, (int) rect.getWidth() + 10, (int) (Math.ceil(rect.getHeight()) + 6));
						break;
					}
					tooltip_field.setText(element.tooltiptext);
					tooltip_field.setVisible(true);
					/* thread sleep time */
					Thread.sleep(3000);
					/* end of thread */
					tooltip_field.setVisible(false);
					// interrupt() ends the loop after one cycle. In the catch block it restores
					// the flag that sleep clears, which would otherwise let the loop run again.
					interrupt();
				} catch (InterruptedException e) {
					// The field may have been shown after mouseExited hid it, so it is hidden here too.
					tooltip_field.setVisible(false);
					interrupt();
				}
			}
		}
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean b) {
		active = b;
	}

	public void setXCoord(int i) {
		x_coord = i;
	}
	public void setYCoord(int i) {
		y_coord = i;
	}

	public Container getParentComponent() {
		return parent_component;
	}
	public int getXCoord() {
		return x_coord;
	}
	public int getYCoord() {
		return y_coord;
	}
}
