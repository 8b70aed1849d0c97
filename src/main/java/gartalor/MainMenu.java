package gartalor;

import java.awt.Font;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Dieses Panel repräsentiert das Hauptmenü, welches
 * die Wahl der Menüfunktionen 'Spiel starten, Spielregeln,
 * Credits und das Beenden des Spiels' anbietet.
 * Es gibt einen Rückbezug zum GameWindow und wird ansonsten sehr nahe
 * in diesem verwendet.
 * 
 */
public class MainMenu 
{
	/**
	 * Action ids handed to the menu buttons. They sit in the 5xx range, apart from the 6xx ids of
	 * MenuDialog and the 801 of Rules, so one handler can tell all of them apart.
	 */
	public static final int     MENU_BUTTON_START							= 501;
    public static final int     MENU_BUTTON_RULES							= 502;
    public static final int     MENU_BUTTON_CREDITS							= 503;
    public static final int     MENU_BUTTON_END								= 504;
    /**Referenz auf das GameWindow Spiele-Fenster.*/
    private GameWindow     		game_window;

	private GUIPanel			menu_area;
    private GUIIcon				menu_background;
    private GUIIcon				game_title;
    private GUILabel			game_version;
    private GUIClickButton		button_start;
    private GUIClickButton		button_rules;
    private GUIClickButton		button_credits;
    private GUIClickButton      button_end;
    private GUITextArea			copy_text;
    private String				copyright_text;
    
    private GregorianCalendar	calendar;
    private int					hour;
    
    
    
    /**Konstruktor für ein MainMenu-Objekt.
     * 
     * @param window den übergeordneten Frame
     */
    public MainMenu(GameWindow window)
    {
    	/* Übergebenes zuordnen */
    	this.game_window  = window;
    	
    	/* Grundelemente */
    	menu_area         = new GUIPanel(game_window, 0, 0, window.getDisplayWidth(), window.getDisplayHeight());
    	
    	/* Sonstiges */
        copyright_text    = "Soldknechte - Medieval Wars © Tin Lantern Studio, " +
        					"2006. Ein Projekt des Studiengangs Medientechnik und -design " +
        					"der Fachhochschule Hagenberg, Oberösterreich, AUSTRIA. " +
        					"Dieses Programm darf ausschließelich zu nicht-kommerziellen Zwecken " +
        					"genutzt werden. Alle Rechte vorbehalten. Tin Lantern und das " +
        					"Tin Lantern Logo © Tin Lantern Studio. Soldknechte und das " +
        					"Soldknechte Wappen sind rechtlich geschützte Vereinszeichen der " +
        					"Soldknechte - Compania Carantania, Kärnten. Titelmusik \"Söldnerschwein\" " +
        					"von \"Die Streuner\" Copyright © 1997-2006 Musik und Tanz GbR www.streuner.de.";
        
        /* Titel, Version und Buttons für Spielstart, Spielregeln, Credits und Spielende */
        game_title        	= new GUIIcon(menu_area, 123, 30, "menu_title");
        // The version label is placed near the bottom right corner at a fixed 930/730. It does not
        // follow the display size the panel was built with.
        game_version        = new GUILabel(menu_area, 930, 730, 120, 25, game_window.getVersion(), ResourceManager.getResource().getFont("font_corsiva", 20, Font.BOLD), false);
        button_start      	= new GUIClickButton(menu_area, 387, 270, "menu_button_start", "menu_button_start_select", MENU_BUTTON_START);
        button_rules      	= new GUIClickButton(menu_area, 387, 370, "menu_button_rules", "menu_button_rules_select", MENU_BUTTON_RULES);
        button_credits    	= new GUIClickButton(menu_area, 387, 470, "menu_button_credits", "menu_button_credits_select", MENU_BUTTON_CREDITS);
        button_end      	= new GUIClickButton(menu_area, 387, 570, "menu_button_end", "menu_button_end_select", MENU_BUTTON_END);
        
        copy_text			= new GUITextArea(menu_area, 200, 700, 624, 68, copyright_text,
        									  ResourceManager.getResource().getFont("font_verdana_bold", 8, Font.PLAIN));
        copy_text.setForeground(ResourceManager.getResource().getColor("color_black"));
        
        /* Hintergrund */
        menu_background   	= new GUIIcon(menu_area, 0, 0, "");
        // menu_background must already exist when this runs, because changeBackgroundImage calls
        // changeImage on it. The empty id given above is replaced here at once.
        changeBackgroundImage();
    }
    
    
    
    /**Liest die Tages- und Uhrzeit vom System aus und lädt das entsprechende Hintergrundbild für
     * einen schönen Effekt.
     */
    private void changeBackgroundImage()
    {
    	/* Tageszeit auslesen */
    	calendar  = new GregorianCalendar();
    	calendar.setTime(new Date(System.currentTimeMillis()));
    	
    	/* Stunde */
    	hour      = calendar.get(GregorianCalendar.HOUR);
    	// HOUR counts 0 to 11, with noon and midnight both 0. Adding 12 for PM gives 0 to 23. For
    	// example, 3 PM gives HOUR 3, plus 12, so 15. 12 noon gives HOUR 0, plus 12, so 12.
    	if( calendar.get(GregorianCalendar.AM_PM) == GregorianCalendar.PM )
    		hour += 12;
    	
    	// Hours are grouped in pairs starting at 8: 8 and 9 use _8, 10 and 11 use _10, up to 20
    	// and 21 using _20. Every hour from 22 to 7 falls to the default, so 23:00 and 5:00 both
    	// use menu_background_0.
    	switch(hour)
    	{
    		case 8: menu_background.changeImage("menu_background_8");
    			break;
    			
    		case 9: menu_background.changeImage("menu_background_8");
    			break;
    			
    		case 10: menu_background.changeImage("menu_background_10");
    			break;
    			
    		case 11: menu_background.changeImage("menu_background_10");
    			break;
    			
    		case 12: menu_background.changeImage("menu_background_12");
    			break;
    			
    		case 13: menu_background.changeImage("menu_background_12");
    			break;
    			
    		case 14: menu_background.changeImage("menu_background_14");
    			break;
    			
    		case 15: menu_background.changeImage("menu_background_14");
    			break;
    			
    		case 16: menu_background.changeImage("menu_background_16");
    			break;
    			
    		case 17: menu_background.changeImage("menu_background_16");
    			break;
    			
    		case 18: menu_background.changeImage("menu_background_18");
    			break;
    			
    		case 19: menu_background.changeImage("menu_background_18");
    			break;
    			
    		case 20: menu_background.changeImage("menu_background_20");
    			break;

    		case 21: menu_background.changeImage("menu_background_20");
    			break;
    			
    		default: menu_background.changeImage("menu_background_0");
    	}
    }
    
    
    
    /**Setzt das MainMenu-Panel auf sichtbar oder unsichtbar.
     * 
     * @param show true = Menü sichtbar, false = Menü unsichtbar
     */
    public void show(boolean show) 
    {
    	/* Hauptpanel */
        menu_area.setVisible(show);
        
        /* Tageszeit ändern, falls das Menü sichtbar wird, ansonsten nicht. */
        if( show )
        {
        	// The clock is read again on every show, so after a longer game the menu background
        	// matches the current time of day.
        	changeBackgroundImage();
        	
        	// The theme is only started when none exists. Showing the menu again while the music
        	// is running does not start a second copy.
        	if( game_window.getMainTheme() == null )
        	{
        		game_window.startMainTheme();
        	}
        }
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
