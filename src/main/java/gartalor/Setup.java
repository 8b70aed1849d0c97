package gartalor;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.SwingConstants;

/**
 * Dieses Panel repräsentiert die Schlachtvorbereitung: eine Seite mit den Schlachteinstellungen
 * und je eine Seite für Spieler 1 und Spieler 2 (Name, Fraktion, Armee). Beide Spielerseiten
 * teilen sich dieselben GUI-Elemente; die Werte jedes Spielers werden hier gehalten.
 */
public class Setup
{
	/**Armeepunkte einer kleinen Schlacht; Tick 4 ist 2500.*/
	public static final int[]	SETUP_GAMECONFIG_ARRAY_POINTS_SMALL			= {1000, 1500, 2000, 2500, 3000};
	/**Armeepunkte einer großen Schlacht; Tick 4 ist 3500.*/
	public static final int[]	SETUP_GAMECONFIG_ARRAY_POINTS_BIG			= {2000, 2500, 3000, 3500, 4000};
	/**Mögliche Rundenbegrenzungen.*/
	public static final int[]	SETUP_GAMECONFIG_ARRAY_ROUNDS				= {5, 10, 15, 20, 25, 30};

	/**Indizes der Spielkonfiguration, die an GameWindow.runGame übergeben wird.*/
	public static final int		SETUP_GAMECONFIG_SIZE						= 0;
	public static final int		SETUP_GAMECONFIG_POINTS						= 1;
	public static final int		SETUP_GAMECONFIG_LIMITED					= 2;
	public static final int		SETUP_GAMECONFIG_ROUNDS						= 3;
	/**Werte für SETUP_GAMECONFIG_SIZE.*/
	public static final int		SETUP_SIZE_SMALL							= 1;
	public static final int		SETUP_SIZE_BIG								= 2;

	/**Button-IDs, siehe GUIClickButton und GUIToggleButton.*/
	public static final int		SETUP_TOGGLE_UNLIMITED						= 102;
	public static final int		SETUP_TOGGLE_LIMITED						= 103;
	public static final int		SETUP_TOGGLE_SIZE							= 104;
	public static final int		SETUP_BUTTON_BACK							= 104;
	public static final int		SETUP_BUTTON_FORWARD						= 105;
	public static final int		SETUP_TOGGLE_SOLDKNECHTE					= 201;
	public static final int		SETUP_TOGGLE_OTTOMANS						= 202;
	public static final int		SETUP_BUTTON_UNIT							= 203;
	public static final int		SETUP_BUTTON_ARMY							= 204;
	public static final int		SETUP_BUTTON_CLEAR							= 205;

	/**Plätze für Truppen und Armee: die größte Fraktion hat 18 Truppen, und 4000 Punkte reichen
	 * für höchstens 22 Einheiten zu 180 Punkten.*/
	private static final int	SETUP_UNIT_SLOTS							= 18;
	private static final int	SETUP_ARMY_SLOTS							= 24;

	private GameWindow			game_window;

	/**0 = Schlachteinstellungen, 1 = Spieler 1, 2 = Spieler 2.*/
	private int					current_page;
	private String[]			player_name;
	private int[]				player_fraction;
	private ArrayList[]			player_army;
	/**Die Truppen der gewählten Fraktion, in der Reihenfolge der Truppen-Buttons.*/
	private ArrayList			current_units;

	/* GUI-Elemente */
	private GUIPanel			setup_area;
	private GUIIcon				setup_background;
	private GUILabel			setup_title;
	private GUILabel			setup_message;
	private GUIClickButton		button_back;
	private GUIClickButton		button_forward;
	private GUILabel			label_back;
	private GUILabel			label_forward;

	/* Seite 0: Schlachteinstellungen */
	private ArrayList			config_elements;
	private GUIButtonGroup		group_size;
	private GUIButtonGroup		group_rounds;
	private GUISlider			slider_rounds;
	private GUISlider			slider_army_points;

	/* Spielerseiten */
	private ArrayList			player_elements;
	private GUITextField		name_field;
	private GUIButtonGroup		group_fraction;
	private GUIIcon				heraldry;
	private GUIButtonGroup		group_units;
	private GUIButtonGroup		group_army;
	private GUILabel			label_points;
	private GUIClickButton		button_clear;
	private GUILabel[]			unit_details;
	private GUITextArea			unit_description;



	/**Konstruktor für ein Setup-Objekt. Das Panel ist danach sichtbar, aber noch leer.
	 * 
	 * @param window der Spiele-Frame
	 */
	public Setup(GameWindow window)
	{
		this.game_window	= window;
		setup_area			= new GUIPanel(game_window, 0, 0, window.getDisplayWidth(), window.getDisplayHeight());

		player_name			= new String[] {"", ""};
		player_fraction		= new int[] {UnitPool.UNIT_FRACTION_SOLDKNECHTE, UnitPool.UNIT_FRACTION_OTTOMANS};
		player_army			= new ArrayList[] {new ArrayList(), new ArrayList()};
		current_units		= new ArrayList();
	}



	/**Erzeugt alle Elemente und zeigt die erste Seite. Die Sichtbarkeit des Panels bleibt, wie sie ist.
	 */
	public void load()
	{
		Font label_font = ResourceManager.getResource().getFont("font_corsiva", 22, Font.PLAIN);
		Font button_font = ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN);

		setup_title			= new GUILabel(setup_area, 130, 40, 770, 40, "", ResourceManager.getResource().getFont("font_corsiva", 30, Font.PLAIN), false);
		setup_title.setHorizontalAlignment(SwingConstants.CENTER);
		setup_message		= new GUILabel(setup_area, 130, 630, 770, 30, "", label_font, false);
		setup_message.setHorizontalAlignment(SwingConstants.CENTER);
		setup_message.setForeground(ResourceManager.getResource().getColor("color_dialog_red"));

		/* Zurück und Weiter; die Beschriftung liegt wie im Regelmenü 2 px über dem Button */
		label_back			= new GUILabel(setup_area, 380, 673, 112, 32, "Zurück", button_font, true);
		label_back.setHorizontalAlignment(SwingConstants.CENTER);
		label_back.setForeground(ResourceManager.getResource().getColor("color_dialog_buttontext"));
		button_back			= new GUIClickButton(setup_area, 380, 675, "dialog_button", "dialog_button_select", SETUP_BUTTON_BACK);
		label_forward		= new GUILabel(setup_area, 532, 673, 112, 32, "Weiter", button_font, true);
		label_forward.setHorizontalAlignment(SwingConstants.CENTER);
		label_forward.setForeground(ResourceManager.getResource().getColor("color_dialog_buttontext"));
		button_forward		= new GUIClickButton(setup_area, 532, 675, "dialog_button", "dialog_button_select", SETUP_BUTTON_FORWARD);

		/* Seite 0: Schlachtgröße, Rundenbegrenzung, Armeepunkte */
		config_elements		= new ArrayList();
		config_elements.add(new GUILabel(setup_area, 200, 170, 220, 30, "Schlachtgröße", label_font, false));
		group_size			= new GUIButtonGroup();
		group_size.addButton(addToggle(config_elements, 450, 170, SETUP_TOGGLE_SIZE, "Klein", label_font));
		group_size.addButton(addToggle(config_elements, 640, 170, SETUP_TOGGLE_SIZE, "Groß", label_font));
		group_size.getButton(0).setAuxiliaryDataString1("small");
		group_size.getButton(1).setAuxiliaryDataString1("big");
		group_size.setSelectedButton(group_size.getButton(0));

		config_elements.add(new GUILabel(setup_area, 200, 260, 220, 30, "Rundenbegrenzung", label_font, false));
		group_rounds		= new GUIButtonGroup();
		group_rounds.addButton(addToggle(config_elements, 450, 260, SETUP_TOGGLE_UNLIMITED, "Keine", label_font));
		group_rounds.addButton(addToggle(config_elements, 640, 260, SETUP_TOGGLE_LIMITED, "Begrenzt", label_font));
		group_rounds.setSelectedButton(SETUP_TOGGLE_UNLIMITED);
		slider_rounds		= new GUISlider(setup_area, 450, 310, SETUP_GAMECONFIG_ARRAY_ROUNDS, 2);
		slider_rounds.setActive(false);
		config_elements.add(slider_rounds);

		config_elements.add(new GUILabel(setup_area, 200, 410, 220, 30, "Armeepunkte", label_font, false));
		slider_army_points	= new GUISlider(setup_area, 450, 410, SETUP_GAMECONFIG_ARRAY_POINTS_SMALL, 4);
		config_elements.add(slider_army_points);

		/* Spielerseiten: Name, Fraktion, Wappen */
		player_elements		= new ArrayList();
		player_elements.add(new GUILabel(setup_area, 40, 110, 100, 30, "Name", label_font, false));
		name_field			= new GUITextField(setup_area, 140, 110, 200, 30, 20);
		name_field.setFont(label_font);
		player_elements.add(name_field);
		player_elements.add(new GUILabel(setup_area, 40, 160, 100, 30, "Fraktion", label_font, false));
		group_fraction		= new GUIButtonGroup();
		group_fraction.addButton(addToggle(player_elements, 140, 160, SETUP_TOGGLE_SOLDKNECHTE, "Soldknechte", label_font));
		group_fraction.addButton(addToggle(player_elements, 140, 195, SETUP_TOGGLE_OTTOMANS, "Osmanen", label_font));
		heraldry			= new GUIIcon(setup_area, 110, 260, "");
		player_elements.add(heraldry);

		/* Truppen der Fraktion und gekaufte Armee */
		player_elements.add(new GUILabel(setup_area, 380, 95, 330, 30, "Truppen", label_font, false));
		group_units			= new GUIButtonGroup(SETUP_UNIT_SLOTS);
		for(int i = 0; i < SETUP_UNIT_SLOTS; i++)
			addSlot(group_units, 380 + (i % 6) * 55, 130 + (i / 6) * 55, SETUP_BUTTON_UNIT);
		player_elements.add(new GUILabel(setup_area, 380, 305, 330, 30, "Armee", label_font, false));
		group_army			= new GUIButtonGroup(SETUP_ARMY_SLOTS);
		for(int i = 0; i < SETUP_ARMY_SLOTS; i++)
			addSlot(group_army, 380 + (i % 6) * 55, 340 + (i / 6) * 55, SETUP_BUTTON_ARMY);
		label_points		= new GUILabel(setup_area, 380, 565, 220, 30, "", label_font, false);
		player_elements.add(label_points);
		GUILabel label_clear = new GUILabel(setup_area, 598, 563, 112, 32, "Leeren", button_font, true);
		label_clear.setHorizontalAlignment(SwingConstants.CENTER);
		label_clear.setForeground(ResourceManager.getResource().getColor("color_dialog_buttontext"));
		player_elements.add(label_clear);
		button_clear		= new GUIClickButton(setup_area, 598, 565, "dialog_button", "dialog_button_select", SETUP_BUTTON_CLEAR);
		player_elements.add(button_clear);

		/* Details der Einheit unter der Maus: Name, Titel, sechs Werte, Beschreibung */
		unit_details		= new GUILabel[8];
		unit_details[0]		= new GUILabel(setup_area, 740, 95, 250, 30, "", ResourceManager.getResource().getFont("font_gotic", 24, Font.PLAIN), false);
		unit_details[1]		= new GUILabel(setup_area, 740, 125, 250, 25, "", ResourceManager.getResource().getFont("font_corsiva", 14, Font.PLAIN), false);
		for(int i = 2; i < unit_details.length; i++)
			unit_details[i]	= new GUILabel(setup_area, 740, 160 + (i - 2) * 25, 250, 25, "", ResourceManager.getResource().getFont("font_schwaben", 18, Font.PLAIN), false);
		for(int i = 0; i < unit_details.length; i++)
			player_elements.add(unit_details[i]);
		unit_description	= new GUITextArea(setup_area, 740, 320, 250, 280, "", ResourceManager.getResource().getFont("font_corsiva", 16, Font.PLAIN));
		player_elements.add(unit_description);

		/* Hintergrund */
		setup_background	= new GUIIcon(setup_area, 0, 0, "icon_setup_pergament");

		showPage(0);
	}



	/**Erzeugt einen Umschalter mit Beschriftung rechts daneben.*/
	private GUIToggleButton addToggle(ArrayList elements, int x, int y, int id, String text, Font font)
	{
		GUIToggleButton toggle = new GUIToggleButton(setup_area, x, y, "icon_setup_toggle", "icon_setup_toggle_select", id, false);
		elements.add(toggle);
		elements.add(new GUILabel(setup_area, x + 35, y - 2, 150, 30, text, font, false));
		return toggle;
	}



	/**Erzeugt einen (noch verborgenen) Einheiten-Button in der Gruppe.*/
	private void addSlot(GUIButtonGroup group, int x, int y, int id)
	{
		GUIClickButton slot = new GUIClickButton(setup_area, x, y, "unit_icon_bauern_button", "unit_icon_bauern_button_select", id);
		slot.setVisible(false);
		group.addButton(slot);
	}



	/**Zeigt eine Seite: 0 = Schlachteinstellungen, 1 und 2 = Spieler.*/
	private void showPage(int page)
	{
		current_page = page;
		setup_message.setText("");
		for(int i = 0; i < config_elements.size(); i++)
			((Component)config_elements.get(i)).setVisible(page == 0);
		for(int i = 0; i < player_elements.size(); i++)
			((Component)player_elements.get(i)).setVisible(page != 0);

		if(page == 0)
		{
			setup_title.setText("Schlachteinstellungen");
			group_units.setVisible(false);
			group_army.setVisible(false);
		}
		else
		{
			setup_title.setText("Spieler " + page);
			name_field.setText(player_name[page - 1]);
			int toggle_id = (player_fraction[page - 1] == UnitPool.UNIT_FRACTION_SOLDKNECHTE) ? SETUP_TOGGLE_SOLDKNECHTE : SETUP_TOGGLE_OTTOMANS;
			group_fraction.setSelectedButton(toggle_id);
			loadUnits(toggle_id);
			changeHeraldries();
			clearUnitDetails();
			updateArmy();
		}
	}



	/**Zeigt die Truppen der Fraktion des Buttons und merkt sie als Fraktion des aktuellen Spielers.
	 * 
	 * @param button_id 201 = Soldknechte, 202 = Osmanen
	 */
	public void loadUnits(int button_id)
	{
		player_fraction[current_page - 1] = (button_id == SETUP_TOGGLE_SOLDKNECHTE) ? UnitPool.UNIT_FRACTION_SOLDKNECHTE : UnitPool.UNIT_FRACTION_OTTOMANS;
		current_units = newFractionArmy(player_fraction[current_page - 1]);
		showUnitButtons(group_units, current_units);
	}



	/**Zeigt das Wappen der Fraktion des aktuellen Spielers.
	 */
	public void changeHeraldries()
	{
		heraldry.changeImage(getHeraldryResourceID(player_fraction[current_page - 1]));
	}



	/**Kauft eine neue Einheit der Art des Truppen-Buttons, wenn die Punkte reichen.
	 * 
	 * @param index Index des Truppen-Buttons
	 * @param resource_id_plain Bild des Buttons; der Armee-Button zeigt dasselbe, aus der Einheit gebildet
	 * @param resource_id_select Bild des selektierten Buttons, ebenso
	 */
	public void addToArmy(int index, String resource_id_plain, String resource_id_select)
	{
		Unit unit = (Unit)newFractionArmy(player_fraction[current_page - 1]).get(index);
		if(unit.getCosts() > getPointsLeft())
		{
			setup_message.setText("Nicht genug Punkte für " + unit.getName() + " (" + unit.getCosts() + ")");
			return;
		}
		getCurrentArmy().add(unit);
		setup_message.setText("");
		updateArmy();
	}



	/**Nimmt die Einheit des Armee-Buttons aus der Armee und gibt ihre Punkte zurück.
	 * 
	 * @param button der geklickte Armee-Button
	 */
	public void armyButtonClicked(GUIButton button)
	{
		getCurrentArmy().remove(group_army.getButtonIndex(button));
		clearUnitDetails();
		updateArmy();
	}



	/**Leert die Armee des aktuellen Spielers.
	 */
	public void clearCurrentArmy()
	{
		getCurrentArmy().clear();
		clearUnitDetails();
		updateArmy();
	}



	/**Zeigt die Werte und die Beschreibung einer Einheit.
	 * 
	 * @param button_id 203 = Truppen-Button, 204 = Armee-Button
	 * @param index Index des Buttons in seiner Gruppe
	 */
	public void showUnitDetails(int button_id, int index)
	{
		Unit unit = (Unit)((button_id == SETUP_BUTTON_UNIT) ? current_units : getCurrentArmy()).get(index);
		unit_details[0].setText(unit.getName());
		unit_details[1].setText(unit.getTitle());
		unit_details[2].setText("Angriff: " + unit.getAttack());
		unit_details[3].setText("Verteidigung: " + unit.getDefense());
		unit_details[4].setText("Bewegung: " + unit.getMoveRange());
		unit_details[5].setText("Reichweite: " + unit.getAttackRange());
		unit_details[6].setText("Männer: " + unit.getMen());
		unit_details[7].setText("Kosten: " + unit.getCosts());
		unit_description.setText(ResourceManager.getResource().getText(unit.getOriginalResourceID(), ResourceManager.RM_TEXT_UNIT));
	}



	/**Löscht die Anzeige der Einheitendetails.
	 */
	public void clearUnitDetails()
	{
		for(int i = 0; i < unit_details.length; i++)
			unit_details[i].setText("");
		unit_description.setText("");
	}



	/**Zurück: vorige Seite, von der ersten Seite ins Hauptmenü.
	 */
	public void checkBackButton()
	{
		if(current_page == 0)
		{
			game_window.runMainMenu();
			return;
		}
		player_name[current_page - 1] = name_field.getText().trim();
		showPage(current_page - 1);
	}



	/**Weiter: nächste Seite; eine Spielerseite ohne Namen oder Armee bleibt stehen. Auf der Seite
	 * von Spieler 2 beginnt die Schlacht.
	 */
	public void checkForwardButton()
	{
		if(current_page == 0)
		{
			showPage(1);
			return;
		}
		player_name[current_page - 1] = name_field.getText().trim();
		if(player_name[current_page - 1].length() == 0)
			setup_message.setText("Bitte einen Namen eingeben");
		else if(getCurrentArmy().isEmpty())
			setup_message.setText("Die Armee ist leer");
		else if(getPointsLeft() < 0)
			setup_message.setText("Die Armee kostet mehr Punkte, als die Schlacht erlaubt");
		else if(current_page == 1)
			showPage(2);
		else
			startGame();
	}



	/**Übergibt Einstellungen und Spieler an das GameWindow.
	 */
	private void startGame()
	{
		int[] game_configuration = new int[4];
		game_configuration[SETUP_GAMECONFIG_SIZE] = "big".equals(group_size.getSelectedButton().getAuxiliaryDataString1()) ? SETUP_SIZE_BIG : SETUP_SIZE_SMALL;
		game_configuration[SETUP_GAMECONFIG_POINTS] = slider_army_points.getValue();
		game_configuration[SETUP_GAMECONFIG_LIMITED] = (group_rounds.getSelectedButtonID() == SETUP_TOGGLE_LIMITED) ? 1 : 0;
		game_configuration[SETUP_GAMECONFIG_ROUNDS] = game_configuration[SETUP_GAMECONFIG_LIMITED] * slider_rounds.getValue();

		Player[] player = new Player[2];
		for(int i = 0; i < player.length; i++)
			player[i] = new Player(player_name[i], player_fraction[i], player_army[i], i, getHeraldryResourceID(player_fraction[i]));
		game_window.runGame(game_configuration, player);
	}



	/**Zeigt die Armee des aktuellen Spielers und die verbleibenden Punkte.*/
	private void updateArmy()
	{
		showUnitButtons(group_army, getCurrentArmy());
		label_points.setText("Punkte übrig: " + getPointsLeft());
	}



	/**Gibt den ersten Buttons der Gruppe die Bilder der Einheiten und verbirgt die übrigen.*/
	private void showUnitButtons(GUIButtonGroup group, ArrayList units)
	{
		for(int i = 0; i < group.getButtonCount(); i++)
		{
			GUIButton button = group.getButton(i);
			if(i < units.size())
			{
				String id = ((Unit)units.get(i)).getOriginalResourceID();
				button.changeImage(id + "_button", id + "_button_select");
				button.setSelected(false);
			}
			button.setVisible(i < units.size());
		}
	}



	private ArrayList getCurrentArmy()
	{
		return player_army[current_page - 1];
	}



	/**Armeepunkte minus die Kosten der Armee des aktuellen Spielers.*/
	private int getPointsLeft()
	{
		int points = slider_army_points.getValue();
		for(int i = 0; i < getCurrentArmy().size(); i++)
			points -= ((Unit)getCurrentArmy().get(i)).getCosts();
		return points;
	}



	private static ArrayList newFractionArmy(int fraction)
	{
		return (fraction == UnitPool.UNIT_FRACTION_SOLDKNECHTE) ? UnitPool.newSoldknechtArmy() : UnitPool.newOttomansArmy();
	}



	private static String getHeraldryResourceID(int fraction)
	{
		return (fraction == UnitPool.UNIT_FRACTION_SOLDKNECHTE) ? "heraldry_soldknechte" : "heraldry_ottomans";
	}



	/**Setzt das Setup-Panel auf sichtbar oder unsichtbar.
	 * 
	 * @param show true = sichtbar
	 */
	public void show(boolean show)
	{
		setup_area.setVisible(show);
	}



	public GUISlider getGameconfigSliderRounds()
	{
		return slider_rounds;
	}



	public GUISlider getGameconfigSliderArmyPoints()
	{
		return slider_army_points;
	}



	public GameWindow getGameWindow()
	{
		return game_window;
	}
}
