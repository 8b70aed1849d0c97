package gartalor;

import java.awt.Container;

import javax.swing.JTextField;

/**
 * Text field at fixed bounds that adds itself to its parent. GUIElement uses one as its popup
 * tooltip, and the setup screen uses one as the name entry.
 */
public class GUITextField extends JTextField {

	private Container parent_component;

	/**
	 * @param columns the column count of the JTextField
	 */
	public GUITextField(Container p, int x, int y, int width, int height, int columns) {
		super(columns);
		parent_component = p;
		setLayout(null);
		setBounds(x, y, width, height);
		parent_component.add(this);
	}

	public void setActive(boolean b) {
		setEnabled(b);
	}

	public Container getParentComponent() {
		return parent_component;
	}
}
