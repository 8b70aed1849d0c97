/*
 * Builds the credits screen as a panel the size of the game window. The panel holds a background
 * image and a back button with a centered "Zurück" label. show toggles the whole panel at once.
 * The inner CreditItem class places a name, a work line and a quote as stacked, centered labels on
 * the same panel.
 */
package gartalor;

import java.awt.Font;

import javax.swing.SwingConstants;

public class Credits {

	/**
	 * Identifier passed to the back button's GUIClickButton.
	 */
	public static final int CREDITS_BUTTON_BACK = 901;
	
	private GameWindow game_window;
	
	private GUIPanel credits_area;
	private GUIIcon credits_background;
	private GUILabel credits_title;
	private GUITextArea credits_textarea;
	
	private GUIClickButton credits_back;
	private GUILabel credits_back_label;
	
	public Credits(GameWindow w)
	{
		game_window = w;
		
		credits_area = new GUIPanel(game_window, 0, 0, w.getDisplayWidth(), w.getDisplayHeight());
		
		// The 112 by 32 label sits at the button's x position, 2 px higher, with its text centered
		// horizontally so it reads as the button's caption.
		credits_back_label = new GUILabel(credits_area, 477, 673, 112, 32, "Zurück", ResourceManager.getResource().getFont("font_gotic", 22.0f, Font.PLAIN), true);
		credits_back_label.setHorizontalAlignment(SwingConstants.CENTER);
		credits_back_label.setForeground(ResourceManager.getResource().getColor("color_dialog_buttontext"));
		
		credits_back = new GUIClickButton(credits_area, 477, 675, "dialog_button", "dialog_button_select", CREDITS_BUTTON_BACK);
		// The background image covers the panel from the top-left corner.
		credits_background = new GUIIcon(credits_area, 0, 0, "credits_image");
	}
	
	public void show(boolean show)
	{
		credits_area.setVisible(show);
	}
	
	/**
	 * Stacks three 375 px wide labels at y, y+30 and y+60. The name uses the gotic font at 30 in
	 * black, and the work and quote use corsiva at 20 in brown and red. The quote label is 200 px
	 * tall with its text positioned at the top.
	 */
	private class CreditItem
	{
		private GUILabel text_name;
		private GUILabel text_work;
		private GUILabel text_quote;
		public CreditItem(int x, int y, String name, String work, String quote)
		{
			text_name = new GUILabel(credits_area, x, y, 375, 30, name,
					ResourceManager.getResource().getFont("font_gotic", 30.0f, Font.PLAIN), false);
			text_work = new GUILabel(credits_area, x, y+30, 375, 30, work,
					ResourceManager.getResource().getFont("font_corsiva", 20.0f, Font.PLAIN), false);
			text_quote = new GUILabel(credits_area, x, y+60, 375, 200, quote,
					ResourceManager.getResource().getFont("font_corsiva", 20.0f, Font.PLAIN), false);
			
			text_name.setForeground(ResourceManager.getResource().getColor("color_black"));
			text_work.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
			text_quote.setForeground(ResourceManager.getResource().getColor("color_dialog_red"));
			
			text_name.setHorizontalAlignment(SwingConstants.CENTER);
			text_work.setHorizontalAlignment(SwingConstants.CENTER);
			text_quote.setHorizontalAlignment(SwingConstants.CENTER);
			text_quote.setVerticalTextPosition(SwingConstants.TOP);
		}
	}
	
	public GameWindow getGameWindow()
	{
		return game_window;
	}

}
