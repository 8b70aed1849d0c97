package gartalor;

import java.awt.Container;
import java.awt.Font;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JTextPane;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Transparent, read-only HTML pane at fixed bounds that adds itself to its parent.
 */
public class GUIHtmlTextArea extends JTextPane {

	private Container parent_component;
	private int x_coord, y_coord;
	private int width, height;
	private String html_text;
	private HTMLEditorKit editor_kit;
	
	public GUIHtmlTextArea(Container parent, int x, int y, int width, int height, Font font) {
		parent_component = parent;
		x_coord = x;
		y_coord = y;
		this.width = width;
		this.height = height;
		/* init display */
		setBounds(x_coord, y_coord, width, height);
		setOpaque(false);
		setEditable(false);
		setBorder(null);
		setFont(font);
		setCursor(ResourceManager.getResource().getCursor("cursor_default"));
		editor_kit = new HTMLEditorKit();
		html_text = "";
		parent_component.add(this);
	}
	
	/**
	 * Show the html text by using the editor kit.
	 */
	private void showText() {
		// The kit is set before the insert so that getDocument() is an HTMLDocument for the cast.
		// Setting the kit also replaces the document, so only the new text is shown.
		setContentType("text/html");
		setEditorKit(editor_kit);
				
		/* set html text to display screen */
		try {
			// Errors are printed and the pane is left with the empty document.
			editor_kit.insertHTML((HTMLDocument) getDocument(), 0, html_text, 0, 0, HTML.Tag.HTML);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Read html text from a String and display it.
	 * @param text The String.
	 */
	public void readHTMLFromString(String text) {
		html_text = text;
		showText();
	}
	
	/**
	 * Read html text from a file and display it.
	 * @param filename The filename.
	 */
	public void readHTMLFromFile(String filename) {
		html_text = getHTMLFromFile(filename);
		showText();
	}
	
	/**
	 * Read html text from a file and return it as a String.
	 * @param filename The filename.
	 */
	private String getHTMLFromFile(String filename) {
		String html = "", s;
		
		/* read html text from file */
		try (InputStream ins = new FileInputStream(filename);
				BufferedReader in = new BufferedReader(new InputStreamReader(ins))) {
			while ((s = in.readLine()) != null) {
				// The line break is kept, so the last word of a line and the first of the next
				// stay apart.
				html = html + s + "\n";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return html;
	}
}
