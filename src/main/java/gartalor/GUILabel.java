/*
 * A JLabel that places itself at fixed bounds in its parent, adds itself there and paints its text
 * with anti-aliasing. Coordinates live in fields, so setXCoord and setYCoord take effect only
 * after updateBounds. Labels marked as button text show a hand cursor while active.
 */
package gartalor;

import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

public class GUILabel extends JLabel {

	private Container parent_component;
	private int x_coord, y_coord;
	private int width, height;
	private boolean buttontext, active;

	public GUILabel(Container p, int x, int y, int width, int height, String text, Font font, boolean buttontext) {
		super(text);
		parent_component = p;
		x_coord = x;
		y_coord = y;
		this.width = width;
		this.height = height;
		this.buttontext = buttontext;
		/* init display */
		setLayout(null);
		setBounds(x, y, width, height);
		setDoubleBuffered(true);
		parent_component.add(this);
		setForeground(ResourceManager.getResource().getColor("color_black"));
		setFont(font);
		// Runs last so the cursor matches the buttontext flag from the start.
		setActive(true);
	}

	public void updateBounds() {
		setBounds(x_coord, y_coord, width, height);
	}
	
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		
		/* use anti aliasing */
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The hint is set on the Graphics before super paints, so the label text is drawn
		// smoothed.
		super.paintComponent(g);
	}

	public Container getParentComponent() {
		return parent_component;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean b) {
		active = b;
		if (buttontext && active) {
			setCursor(ResourceManager.getResource().getCursor("cursor_hand"));
		} else {
			// A null cursor makes the label use its parent's cursor.
			setCursor(null);
		}
	}

	public int getXCoord() {
		return x_coord;
	}
	public int getYCoord() {
		return y_coord;
	}
	public void setXCoord(int x) {
		x_coord = x;
	}
	public void setYCoord(int y) {
		y_coord = y;
	}
}
