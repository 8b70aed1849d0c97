package gartalor;

import java.awt.Font;

import javax.swing.SwingConstants;

/**
 * Dieses Dialogfenster öffnet sich, wenn der Spieler das Menü öffnet. Es beinhaltet Funktionen
 * wie das Fortsetzen, Wiederholen und Beenden der Schlacht sowie Spielstatistik und Spielregeln.
 *
 */
public class MenuDialog extends GUIDialog
{
	/**Menü Konstante: Schlacht wiederholen.*/
	public static final int		MENU_DIALOG_BUTTON_NEW						= 601;
	/**Menü Konstante: Spielstatistik.*/
    public static final int		MENU_DIALOG_BUTTON_STATISTIC				= 602;
    /**Menü Konstante: Schlacht beenden.*/
    public static final int		MENU_DIALOG_BUTTON_END						= 603;
    /**Menü Konstante: Zurück zum Spiel.*/
    public static final int		MENU_DIALOG_BUTTON_BACK						= 604;
    /**Menü Konstante: Spielregeln.*/
    public static final int		MENU_DIALOG_BUTTON_RULES					= 605;
	
    private GUIClickButton     	button_new;
    private GUIClickButton     	button_statistic;
    private GUIClickButton     	button_rules;
    private GUIClickButton      button_end;
    private GUIClickButton      button_back;
    
    private GUILabel			label_new;
    private GUILabel			label_statistic;
    private GUILabel			label_end;
	private GUILabel			label_back;
	private GUILabel			label_rules;
    
    
    
    /**Konstruktor für neue MenuDialog-Objekte.
     * 
     * @param game das Spiel, welches im Hintergrund läuft
     * @param x x-position relativ zum MapPanel
     * @param y y-position relativ zum MapPanel
     */
	public MenuDialog(Game game, int x, int y) {
		// Only the background is set up here. The buttons and labels do not exist until init()
		// runs.
		super(game, x, y, "dialog_background");
	}
	
	
	
	/**Initialisiert die Komponenten des MenüDialogs.
	 * Muss explizit aufgerufen werden.
	 * 
	 */
	public void init()
	{
		/* Button für zurück zum Spiel */
		label_back       	= new GUILabel(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+32, 158, 36, "Schlacht fortsetzen", ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), true);
		// Each label is laid over its button at the same x offset 119 and 2 px higher. The pairs
		// are 50 px apart, and the end pair sits lower at 245 to leave a larger gap.
		label_back.setHorizontalAlignment( SwingConstants.CENTER );
		label_back.setForeground( ResourceManager.getResource().getColor("color_dialog_buttontext") );
		// Labels and buttons are added to the map panel, not to the dialog. Their positions rely
		// only on the dialog offsets.
		button_back       	= new GUIClickButton(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+34, "dialog_button_big", "dialog_button_big_select", MENU_DIALOG_BUTTON_BACK);
		
		/* Button für Statistik */
		label_statistic     = new GUILabel(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+82, 158, 36, "Spielstatistik", ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), true);
		label_statistic.setHorizontalAlignment( SwingConstants.CENTER );
        label_statistic.setForeground( ResourceManager.getResource().getColor("color_dialog_buttontext") );
		button_statistic    = new GUIClickButton(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+84, "dialog_button_big", "dialog_button_big_select", MENU_DIALOG_BUTTON_STATISTIC);
		
		/* Button für Spielregeln */
		label_rules     	= new GUILabel(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+132, 158, 36, "Spielregeln", ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), true);
		label_rules.setHorizontalAlignment( SwingConstants.CENTER );
        label_rules.setForeground( ResourceManager.getResource().getColor("color_dialog_buttontext") );
		button_rules    	= new GUIClickButton(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+134, "dialog_button_big", "dialog_button_big_select", MENU_DIALOG_BUTTON_RULES);
		
		/* Button für neue Schlacht */
		label_new       	= new GUILabel(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+182, 158, 36, "Schlacht wiederholen", ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), true);
		label_new.setHorizontalAlignment( SwingConstants.CENTER );
        label_new.setForeground( ResourceManager.getResource().getColor("color_dialog_buttontext") );
		button_new       	= new GUIClickButton(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+184, "dialog_button_big", "dialog_button_big_select", MENU_DIALOG_BUTTON_NEW);
		
		/* Button für Spiel beenden (Hauptmenü) */
		label_end       	= new GUILabel(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+245, 158, 36, "Schlacht beenden", ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), true);
		label_end.setHorizontalAlignment( SwingConstants.CENTER );
        label_end.setForeground( ResourceManager.getResource().getColor("color_dialog_buttontext") );
		button_end       	= new GUIClickButton(getGame().getMapPanel(), getDialogXOffset()+119, getDialogYOffset()+247, "dialog_button_big", "dialog_button_big_select", MENU_DIALOG_BUTTON_END);
		
		/* Dialog erzeugen und erstmal verstecken */
		initGUIDialog();
		// Hiding here also reports the dialog as closed to the game through setMenuDialogOpen.
		setVisible(false);
	}
	
	
	
	/**Damit wird der Dialog ein- oder ausgeblendet.
	 * 
	 * @param visible true = Dialogfenster wird sichtbar
	 */
	public void setVisible(boolean visible) {
		// The game flag is updated first, on every call, so it always matches the last requested
		// visibility.
		getGame().setMenuDialogOpen(visible);
		setGUIDialogVisible(visible);
		
		// Requires init() to have run. Before that all labels and buttons are null and this throws
		// a NullPointerException.
		label_new.setVisible(visible);
		label_statistic.setVisible(visible);
		label_end.setVisible(visible);
		label_back.setVisible(visible);
		label_rules.setVisible(visible);
		
		button_new.setVisible(visible);
		button_statistic.setVisible(visible);
		button_end.setVisible(visible);
		button_back.setVisible(visible);
		button_rules.setVisible(visible);
	}
	
	
	
}
