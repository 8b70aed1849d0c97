/*
 * A JScrollPane with fixed bounds and matching preferred size, black background and default
 * cursor, which adds itself to the given parent when built. Both scroll bar policies are set to
 * never, so no scroll bar is shown however large the view is.
 */
package gartalor;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;

public class GUIScrollPane extends JScrollPane {

	private int panel_x_offset, panel_y_offset;
	private int panel_width, panel_height;
	private Container parent_component;

	public GUIScrollPane(Container p, int x, int y, int width, int height) {		
		panel_x_offset = x;
		panel_y_offset = y;
		panel_width = width;
		panel_height = height;
		parent_component = p;
		/* init panel */
		setLayout(new ScrollPaneLayout());
		setBackground(ResourceManager.getResource().getColor("color_black"));
		setBounds(panel_x_offset, panel_y_offset, panel_width, panel_height);
		setPreferredSize(new Dimension(panel_width, panel_height));
		setCursor(ResourceManager.getResource().getCursor("cursor_default"));
		setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		parent_component.add(this);
	}

	public Container getParentComponent() {
		return parent_component;
	}
}
