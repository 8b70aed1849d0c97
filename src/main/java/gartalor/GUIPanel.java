/*
 * A double-buffered JPanel with null layout, black background and default cursor that takes its
 * bounds and preferred size from the given offset and size and adds itself to the given parent.
 */
package gartalor;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;

public class GUIPanel extends JPanel {

	private int panel_x_offset, panel_y_offset;
	private int panel_width, panel_height;
	private Container parent_component;

	public GUIPanel(Container p, int x, int y, int width, int height) {
		// Passing true makes the panel double-buffered.
		super(true);

		panel_x_offset = x;
		panel_y_offset = y;
		panel_width = width;
		panel_height = height;
		parent_component = p;
		/* init panel */
		setLayout(null);
		setBackground(ResourceManager.getResource().getColor("color_black"));
		setBounds(panel_x_offset, panel_y_offset, panel_width, panel_height);
		setPreferredSize(new Dimension(panel_width, panel_height));
		setCursor(ResourceManager.getResource().getCursor("cursor_default"));
		parent_component.add(this);
	}

	public Container getParentComponent() {
		return parent_component;
	}
}
