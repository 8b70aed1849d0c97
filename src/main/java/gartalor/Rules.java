package gartalor;

import java.awt.Font;

import javax.swing.SwingConstants;

/**
 * Dieses Panel repräsentiert das Menü der <b>Spielregeln</b>.
 * Es gibt einen Rückbezug zum GameWindow und wird ansonsten sehr nahe
 * in diesem verwendet.
 * 
 */
public class Rules 
{
	/**Menü Konstante: Zurück.*/
	public static final int     RULES_BUTTON_BACK							= 801;
    /**Referenz auf das GameWindow Spiele-Fenster.*/
    private GameWindow     		game_window;

    /* GUI-Elemente */
	private GUIPanel			rules_area;
	/**
	 * Created after all other elements, using the same full-size panel as the title and text.
	 */
	private GUIIcon				rules_background;
    private GUILabel			rules_title;
    /**
     * Filled once in the constructor from key "rules" of the rules group. A missing key gives an
     * empty string, so the area stays blank and is never reloaded.
     */
    private GUITextArea			rules_textarea;
    private GUIClickButton		rules_back;
    private GUILabel			rules_back_label;
    
    
    
    /**Standard-Konstruktor für Rules-Objekte.
     * 
     * @param window der Spiele-Frame 
     */
    public Rules(GameWindow window)
    {
    	/* Übergebenes zuordnen */
    	this.game_window	 	= window;
    	
    	/* Grundelemente */
    	rules_area  		 	= new GUIPanel(game_window, 0, 0, window.getDisplayWidth(), window.getDisplayHeight());
    	
    	/* Hauptelemente */
    	rules_title				= new GUILabel(rules_area, 130, 60, 770, 40, "Spielregeln", ResourceManager.getResource().getFont("font_corsiva", 30, Font.PLAIN), false);
        rules_title.setHorizontalAlignment(SwingConstants.CENTER);
    	// The label lies over the button, 2 px higher at the same x, so the text sits on the
    	// button image.
    	rules_back_label		= new GUILabel(rules_area, 477, 673, 112, 32, "Zurück", ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), true);
        rules_back_label.setHorizontalAlignment(SwingConstants.CENTER);
        rules_back_label.setForeground( ResourceManager.getResource().getColor("color_dialog_buttontext") );
    	// RULES_BUTTON_BACK is the only action id of this screen, at 801.
    	rules_back				= new GUIClickButton(rules_area, 477, 675, "dialog_button", "dialog_button_select", RULES_BUTTON_BACK);
        
        /* Textarea */
        rules_textarea          = new GUITextArea(rules_area, 141, 96, 759, 560, ResourceManager.getResource().getText("rules", ResourceManager.RM_TEXT_RULES),
			  									  ResourceManager.getResource().getFont("font_corsiva", 16, Font.PLAIN));
        
        /* Hintergrund */
        rules_background		= new GUIIcon(rules_area, 0, 0, "icon_setup_pergament");
    }
    
    
    
    /**Setzt das Rules-Panel auf sichtbar oder unsichtbar.
     * 
     * @param show true = Spielregeln sichtbar, false = Spielregeln unsichtbar
     */
    public void show(boolean show)
    {
    	/* Hauptpanel */
        rules_area.setVisible(show);
    }
    
    
    
	/**Gibt den Spiele-Frame dieses Menüs zurück.
	 * 
	 * @return Referenz auf das GameWindow
	 */
	public GameWindow getGameWindow()
	{
		return game_window;
	}
}
