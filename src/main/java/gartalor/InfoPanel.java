package gartalor;

import java.awt.Font;
import javax.swing.SwingConstants;

/**
 * The Info Panel containing Information about the last Hex clicked on, GUI-Buttons 
 * and other Controls.
 */
public class InfoPanel extends GUIPanel
{
	// Public Constants
	public static final int INFO_ENDROUND = 301;
	public static final int INFO_GAMERULES = 302;
	public static final int INFO_ENDGAME = 303;
	public static final int INFO_GAMEMENU = 304;
	public static final int INFO_UNIT_ACTION = 311;
	public static final int INFO_UNIT_MARCH = 312;
	public static final int INFO_GRID = 313;
	public static final int INFO_UNIT_HISTORY = 314;
	/**
	 * Action states taken by setActionButton, kept apart from the button IDs above that are handed
	 * to the buttons.
	 */
	public static final int INFO_ACTION_NONE = 0;
	public static final int INFO_ACTION_MOVE = 1;
	public static final int INFO_ACTION_FIGHT = 2;
		
	// Private References
	private Game                         game;                          // Direct reference to the game


	// *** Components of InfoPanel ***
	GUILabel                             info_label_player_name;        // Label with Player's name
	GUILabel							 info_label_unit_name;          // Label with Unit's Name
	GUILabel 							 info_label_unit_title;         // Label with the Unit's Title 
	GUILabel							 info_label_unit_attack;        // Label with attack value of Unit
	GUILabel							 info_label_unit_defense;       // Label with defense value of Unit
	GUILabel                             info_label_unit_movement;      // Label with movement range of Unit
	GUILabel                             info_label_unit_range;         // Label with attack range of Unit
	GUILabel                             info_label_unit_men;           // Label with men value of Unit
	
	GUIClickButton                       info_button_endround;          // Button to end round
	GUIClickButton                       info_button_gamerules;         // Button to show game rules
	GUIClickButton                       info_button_endgame;           // Button to end the game
	
	GUIToggleButton                      info_unit_action;              // Button to toogle action
	GUIToggleButton                      info_unit_march;               // Button to toggle march
	GUIToggleButton                      info_grid;                     // Button to toggle grid
	GUIToggleButton                      info_unit_info;                // Button to show Unit details
	GUIClickButton                       info_gamemenu;                 // Button to show the ingame menu
	
	GUIIcon                              info_icon_player_heraldry;     // Icon showing Player's Heraldry
	GUIIcon                              info_icon_unit_portrait;       // Icon showing Unit's Portrait
	GUIIcon                              info_icon_unit_attack;         // Icon showing attack icon
	GUIIcon                              info_icon_unit_defense;        // Icon showing defense icon
	GUIIcon                              info_icon_unit_movement;       // Icon showing movement icon
	GUIIcon                              info_icon_unit_range;          // Icon showing attack range icon
	GUIIcon                              info_icon_unit_leader;         // Icon showing leader icon
	GUIIcon                              info_icon_unit_ranged;         // Icon showing ranged attack icon
	GUIIcon                              info_icon_unit_artillery;      // Icon showing artillery unit icon
	GUIIcon                              info_icon_unit_mounted;        // Icon showing mounted unit icon
	GUIIcon                              info_icon_unit_hitandrun;      // Icon showing hit and run (ambush) icon
	GUIIcon                              info_icon_unit_infantry;       // Icon showing infantry unit icon
	GUITextArea                          info_text_building;            // Text field for the building's description
        GUIPercentBar                        info_percent_building;         // Healthbar of building if there is a building on Hex
	
	// Image Components
	GUIIcon								 info_icon_unit_men;            // Icon showing men icon
	GUIIcon                              info_icon_building;            // The small icon of a building
        GUIIcon                              info_icon_building_health;            // The health sign of a building
        GUILabel                             info_label_building_health;   // Label with the Health value of the building
        GUIPercentBar                        info_bar_unit_men;             // The health bar of a unit
	GUIIcon								 gui_info_main;                 // The infopanel's main icon
        
        
        // Internal Variables to update details items
        private boolean                      first_bonus_empty;             // indicates whether first bonus slot is used
        private boolean                      second_bonus_empty;            // indicates whether second bonus slot is used
        
	
	/**
	 * The default constructor.
	 */
	public InfoPanel(Game game, int x, int y, int width, int height)
	{
		super(game.getGameArea(), x, y, width, height);
		this.game = game;
        // Both bonus slots start free; showInfoDetails(Building) frees them again on each call.
        this.first_bonus_empty = true;
        this.second_bonus_empty = true;
		setBackground(ResourceManager.getResource().getColor("color_black"));
		setVisible(true);
	}
	
	/**
	 * Must run once before any showInfoDetails, clear or show*Button call; until then every
	 * component field is null.
	 */
	public void init()
	{
		// Player Labels
		info_label_player_name = new GUILabel(this, -6, 3, 170, 50, "", ResourceManager.getResource()
				.getFont("font_gotic", 22.0f, Font.PLAIN), false);
		info_label_player_name.setHorizontalAlignment(SwingConstants.CENTER);
        
		// Player Heraldry
		info_icon_player_heraldry = new GUIIcon(this, 22, 55, "");

        // Icon for building health
        info_icon_building_health = new GUIIcon(this,100,523,"icon_info_building_strength");
        info_icon_building_health.addGUIToolTipText("Stabilit\u00E4t", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);

        // The health attribute value for the building
        info_label_building_health = new GUILabel(this, 128, 523, 30, 25, "", 
            ResourceManager.getResource().getFont("font_schwaben", 18.0f, Font.PLAIN), false);

		// Building description
		info_text_building = new GUITextArea(this,17,430,135,90,"",
		   ResourceManager.getResource().getFont("font_corsiva", 12.0f, Font.PLAIN));
        
		// Building health bar
		info_percent_building = new GUIPercentBar(this,40,523,Globals.GLOBALS_INFO_SMALL_HEALTH_BAR_WIDTH,Globals.GLOBALS_INFO_SMALL_HEALTH_BAR_HEIGHT,0);
                // The tooltip starts empty; showInfoDetails(Building) fills in the health
                // percentage.
                info_percent_building.addGUIToolTipText("", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_building = new GUIIcon(this, 68, 523, "");

                // Unit health bar
                info_bar_unit_men = new GUIPercentBar(this,80,513,Globals.GLOBALS_INFO_HEALTH_BAR_WIDTH,Globals.GLOBALS_INFO_HEALTH_BAR_HEIGHT,0);
                // The tooltip starts empty; showInfoDetails(Unit) fills in the percentage of men
                // left.
                info_bar_unit_men.addGUIToolTipText("", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
                
		// Unit Icons
		info_icon_unit_attack = new GUIIcon(this, 30, 420, "icon_info_unit_attack");
		// Stat icons stay hidden until a unit of the current player is shown.
		info_icon_unit_attack.setVisible(false);
		info_icon_unit_attack.addGUIToolTipText("Angriff", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_defense = new GUIIcon(this, 90, 420, "icon_info_unit_defense");
		info_icon_unit_defense.setVisible(false);
                info_icon_unit_defense.addGUIToolTipText("Verteidigung", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_movement = new GUIIcon(this, 30, 460, "icon_info_unit_movement");
		info_icon_unit_movement.setVisible(false);
                info_icon_unit_movement.addGUIToolTipText("Bewegung", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_range = new GUIIcon(this, 90, 460, "icon_info_unit_range");
		info_icon_unit_range.setVisible(false);
                info_icon_unit_range.addGUIToolTipText("Reichweite", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_infantry = new GUIIcon(this, 135, 285, "icon_info_unit_infantry_no");
                info_icon_unit_infantry.addGUIToolTipText("", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_mounted = new GUIIcon(this, 135, 305, "icon_info_unit_mounted_no");
                info_icon_unit_mounted.addGUIToolTipText("", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_ranged = new GUIIcon(this, 135, 325, "icon_info_unit_ranged_no");
                info_icon_unit_ranged.addGUIToolTipText("", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_artillery = new GUIIcon(this, 135, 345, "icon_info_unit_artilery_no");
                info_icon_unit_artillery.addGUIToolTipText("", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_hitandrun = new GUIIcon(this, 135, 365, "icon_info_unit_hitandrun_no");
                info_icon_unit_hitandrun.addGUIToolTipText("", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_leader = new GUIIcon(this, 135, 385, "icon_info_unit_leader_no");
                info_icon_unit_leader.addGUIToolTipText("", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_icon_unit_portrait = new GUIIcon(this, 10, 280, "");
		// Icon and men label start at the same spot (68, 493). showInfoDetails(Unit) either moves
		// them apart or puts the health bar beside the icon.
		info_icon_unit_men = new GUIIcon(this, 68, 493, "");
                info_icon_unit_men.addGUIToolTipText("Truppenst\u00E4rke", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		
		// Unit labels
		info_label_unit_name = new GUILabel(this, 0, 240, 174, 30, "", ResourceManager.getResource()
				.getFont("font_gotic", 24.0f, Font.PLAIN), false);
		info_label_unit_title = new GUILabel(this, 0, 265, 174, 20, "", ResourceManager.getResource()
				.getFont("font_corsiva", 14.0f, Font.PLAIN), false);
		info_label_unit_name.setHorizontalAlignment(SwingConstants.CENTER);
		info_label_unit_title.setHorizontalAlignment(SwingConstants.CENTER);
		info_label_unit_attack = new GUILabel(this, 60, 420, 25, 25, "", ResourceManager.getResource()
				.getFont("font_schwaben", 18.0f, Font.PLAIN), false);
		info_label_unit_defense = new GUILabel(this, 120, 420, 25, 25, "", ResourceManager.getResource()
				.getFont("font_schwaben", 18.0f, Font.PLAIN), false);
		info_label_unit_movement = new GUILabel(this, 60, 460, 25, 25, "", ResourceManager.getResource()
				.getFont("font_schwaben", 18.0f, Font.PLAIN), false);
		info_label_unit_range = new GUILabel(this, 120, 460, 25, 25, "", ResourceManager.getResource()
				.getFont("font_schwaben", 18.0f, Font.PLAIN), false);
		info_label_unit_men = new GUILabel(this, 68, 493, 25, 25, "", ResourceManager.getResource()
				.getFont("font_schwaben", 18.0f, Font.PLAIN), false);
		info_label_unit_men.setHorizontalAlignment(SwingConstants.CENTER);
		
		// GUIButtons
		info_unit_action = new GUIToggleButton(this, 1, 575, "icon_info_action_inactive", "icon_info_action_inactive"
				, INFO_UNIT_ACTION, false);
		info_unit_action.setActive(false);
                info_unit_action.addGUIToolTipText("Aktion", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_unit_march = new GUIToggleButton(this, 44, 575, "icon_info_march"
				, "icon_info_march_selected", INFO_UNIT_MARCH, true);
                info_unit_march.addGUIToolTipText("Marschieren", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		info_grid = new GUIToggleButton(this, 87, 575, "icon_info_grid"
				, "icon_info_grid_selected", INFO_GRID, true);
                info_grid.addGUIToolTipText("Gitter anzeigen", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
                info_gamemenu = new GUIClickButton(this, 130, 575, "icon_exit",
                        "icon_exit_selected", INFO_GAMEMENU);
                info_gamemenu.addGUIToolTipText("Spielmen\u00FC", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
                
		// The grid button starts in its selected state.
		info_grid.setSelected(true);
		info_button_endround = new GUIClickButton(this, 75, 629,"icon_endround"
				, "icon_endround", INFO_ENDROUND);
        info_button_endround.addGUIToolTipText("Zug beenden", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_LEFT);
		
		// Created last. The men row in showInfoDetails(Unit) centres itself on this icon's width,
		// so init must have run before a unit is shown.
		gui_info_main = new GUIIcon(this, 0, 0, "gui_infopanel_main");
	}
	

	/**
	 * Activates or deactivates this panel and all its child-components.
	 *
	 * @param b	The boolean value.
	 */
	public void setActive(boolean b)
	{
		// Each child is cast to GUIElement, then GUILabel, GUITextField and GUITextArea in turn,
		// moving on after each ClassCastException. A child of none of these types lets the last
		// exception leave this method. Buttons with ID INFO_ENDGAME are skipped before any cast,
		// so they keep their current state.
		for (int i = 0; i < getComponents().length; i++)
		{
			// Do NOT activate the "End game" Button
			if (getComponent(i) instanceof GUIClickButton &&
					((GUIClickButton)getComponent(i)).getButtonID() == InfoPanel.INFO_ENDGAME)
				continue;

			// If the component is a GUICompnent activate or deactivate it
			try
			{
				((GUIElement)getComponent(i)).setActive(b);
			} catch (ClassCastException cce) {
				// If the component is a GUILabel activate or deactivate it
				try
				{
					((GUILabel)getComponent(i)).setActive(b);	
				} catch (ClassCastException cce1) {
					// If the component is a GUITextField activate or deactivate it
					try
					{
						((GUITextField)getComponent(i)).setActive(b);
					} catch (ClassCastException cce2) {
						// If the component is a GUITextArea activate or deactivate it
						((GUITextArea)getComponent(i)).setActive(b);
					}
				}
			}
		}		
	}
	

	/**
	 * Sets the details for a specific Unit to Information panel
	 */
	public void showInfoDetails(Unit unit)
	{
		// Clearing first hides all stat and building items; the code below shows only what applies
		// to this unit.
		clearInfoDetails();
		
		// Set default Icon images
		info_icon_unit_attack.changeImage("icon_info_unit_attack");
		info_icon_unit_defense.changeImage("icon_info_unit_defense");
                info_icon_unit_range.changeImage("icon_info_unit_range");
		info_icon_unit_attack.setVisible(true);
		info_icon_unit_defense.setVisible(true);
		info_icon_unit_movement.setVisible(true);
		info_icon_unit_range.setVisible(true);
		
		// Undo the y=400 position used for building boni.
		info_icon_unit_attack.setYCoord(420);
		info_icon_unit_defense.setYCoord(420);
		info_label_unit_attack.setYCoord(420);
		info_label_unit_defense.setYCoord(420);
		
		info_icon_unit_attack.updateBounds();
		info_icon_unit_defense.updateBounds();
		info_label_unit_attack.updateBounds();
		info_label_unit_defense.updateBounds();

		// Set Unit's portrait
		info_icon_unit_portrait.setXCoord(10);
		info_icon_unit_portrait.updateBounds();
		info_icon_unit_portrait.changeImage(unit.getOriginalResourceID()+"_portrait");
		// Every class and leader icon is reset to its "_no" image and an empty tooltip before this
		// unit's flags are applied, so nothing carries over from the last unit shown.
		info_icon_unit_leader.changeImage("icon_info_unit_leader_no");
		info_icon_unit_ranged.changeImage("icon_info_unit_ranged_no");
		info_icon_unit_artillery.changeImage("icon_info_unit_artilery_no");
		info_icon_unit_mounted.changeImage("icon_info_unit_mounted_no");
		info_icon_unit_hitandrun.changeImage("icon_info_unit_hitandrun_no");
		info_icon_unit_infantry.changeImage("icon_info_unit_infantry_no");
                // Reset All Tooltips
                info_icon_unit_leader.changeGUIToolTipText("");
                info_icon_unit_ranged.changeGUIToolTipText("");
                info_icon_unit_artillery.changeGUIToolTipText("");
                info_icon_unit_mounted.changeGUIToolTipText("");
                info_icon_unit_hitandrun.changeGUIToolTipText("");
                info_icon_unit_infantry.changeGUIToolTipText("");

		// Set specific information for Unit depending on its unit class
		switch(unit.getType())
		{
			case UnitPool.UNIT_TYPE_ARTILLERY:
				info_icon_unit_artillery.changeGUIToolTipText("Artillerie");
				info_icon_unit_artillery.changeImage("icon_info_unit_artilery");
				break;
			case UnitPool.UNIT_TYPE_LIGHT_CAVALRY:
				info_icon_unit_mounted.changeGUIToolTipText("Kavallerie");
				info_icon_unit_mounted.changeImage("icon_info_unit_mounted");
				break;
			case UnitPool.UNIT_TYPE_LIGHT_INFANTRY:
				info_icon_unit_infantry.changeGUIToolTipText("Infanterie");
				info_icon_unit_infantry.changeImage("icon_info_unit_infantry");
				break;
			case UnitPool.UNIT_TYPE_HEAVY_CAVALRY:
				info_icon_unit_mounted.changeGUIToolTipText("Kavallerie");
				info_icon_unit_mounted.changeImage("icon_info_unit_mounted");
				break;
			case UnitPool.UNIT_TYPE_HEAVY_INFANTRY:
				info_icon_unit_infantry.changeGUIToolTipText("Infanterie");
				info_icon_unit_infantry.changeImage("icon_info_unit_infantry");
				break;
			case UnitPool.UNIT_TYPE_RANGED_INFANTRY:
				info_icon_unit_ranged.changeGUIToolTipText("Fernk\u00E4mpfer");
				info_icon_unit_ranged.changeImage("icon_info_unit_ranged");
				break;
		}
                // Set Leader info
                if(unit.isLeader()){
                    info_icon_unit_leader.changeGUIToolTipText("Anf\u00FChrer");
                    info_icon_unit_leader.changeImage("icon_info_unit_leader");
                }
                // Set Ambush info
                if(unit.getAttackRange() == 1)
                {
                    info_icon_unit_hitandrun.changeGUIToolTipText("Hinterhalt");
                    info_icon_unit_hitandrun.changeImage("icon_info_unit_hitandrun");
                }
		
		// Set labels with attributes of Unit
		info_label_unit_name.setText(unit.getName());
		info_label_unit_title.setText(unit.getTitle());
                // For units which belong to current Player show all information
		if(unit.isCurrentPlayerUnit())
		{
                    // Attack
			info_label_unit_attack.setForeground(Globals.getBonusColor(unit.getAttackBonus()));
			info_label_unit_attack.setText(""+unit.getAttack());
                    // Defense
			info_label_unit_defense.setForeground(Globals.getBonusColor(unit.getDefenseBonus()));
			info_label_unit_defense.setText(""+unit.getDefense());
                    // Range
                        info_label_unit_range.setForeground(Globals.getBonusColor(unit.getRangeBonus()));
                        
                        // A base attack range of 1 is displayed as 0
                        if(unit.getAttackRange()-unit.getRangeBonus() == 1)
                        {
                            info_label_unit_range.setText("0");
                        }
                        else
                        {
                            info_label_unit_range.setText(""+unit.getAttackRange());
                        }
                    // Move
                        if(unit.getMoveRange() != 0)
                        {
                            info_label_unit_movement.setForeground(Globals.getBonusColor(unit.getMoveBonus()));
                            info_label_unit_movement.setText(""+unit.getMoveRange());
                        }
                        else
                        {
                            info_label_unit_movement.setForeground(ResourceManager.getResource().
                                    getColor("color_black"));
                            info_label_unit_movement.setText(""+(unit.getMoveRange()-unit.getMoveBonus()));
                        }

		}
		// Do not show the attributes of other players' units
		else
		{
			info_icon_unit_attack.setVisible(false);
			info_icon_unit_defense.setVisible(false);
			info_icon_unit_movement.setVisible(false);
			info_icon_unit_range.setVisible(false);
			info_label_unit_attack.setText("");
			info_label_unit_defense.setText("");
			info_label_unit_movement.setText("");
			info_label_unit_range.setText("");
		}

	    // Set men	
                int unit_width = 0;
                info_icon_unit_men.changeImage(unit.getOriginalResourceID()+"_right_small");
                // Use health bar if unit has one
                if(unit.hasHealthBar())
                {
                    info_bar_unit_men.setInitialValue(unit.getInitialMen());
                    info_bar_unit_men.setValue(unit.getMen());
                    info_bar_unit_men.changeGUIToolTipText(""+Globals.calculatePercentage
                            (unit.getMen(), unit.getInitialMen())+"%");
                    info_bar_unit_men.setVisible(true);
                    // Set coordinates accordingly
                    info_icon_unit_men.setXCoord(30);
                    info_icon_unit_men.updateBounds();
                    info_bar_unit_men.setXCoord(75);
                    // The bar sits right of the icon and is centred on it vertically. Example: an
                    // icon at y=493 that is 24 high and a bar 7 high give 493 + 12 - 3 = 502,
                    // using integer division. The men label stays empty in this branch.
                    info_bar_unit_men.setYCoord(info_icon_unit_men.getYCoord() + 
                    info_icon_unit_men.getHeight()/2 - info_bar_unit_men.getHeight()/2);
                    info_bar_unit_men.updateBounds();
                }
                // Show number of men
		else
                {
                        // Colour depends on the men left against the initial count, with 50 and 20
                        // passed as the thresholds.
                        info_label_unit_men.setForeground(Globals.getPercentageColor(unit.getMen()
                                , unit.getInitialMen(), Globals.GLOBALS_PERCENTAGE_COLOR_ORANGE, Globals.GLOBALS_PERCENTAGE_COLOR_RED));
                        info_label_unit_men.setText(""+unit.getMen());
                        // Move icon and label to center
                        unit_width = info_icon_unit_men.getWidth() + 10 + info_label_unit_men.getWidth();
                        info_icon_unit_men.setXCoord(gui_info_main.getWidth()/2 - unit_width/2);
                        info_icon_unit_men.updateBounds();
                        info_label_unit_men.setXCoord(info_icon_unit_men.getXCoord() + 
                                info_icon_unit_men.getWidth() + 10);
                        info_label_unit_men.updateBounds();
                }
                // If Hex of Unit has a building add this one too.
		if(unit.getHexagon().hasBuilding()){
			// set small icon of building represented by hex
			info_icon_building.changeImage(unit.getHexagon().getBuilding().getIconResourceID()+"_small");
                        info_icon_building.setXCoord(30);
                        info_icon_building.updateBounds();
                        info_icon_building.setVisible(true);
			
			// show building strength
                        info_percent_building.setInitialValue(unit.getHexagon().getBuilding().getInitialHealth());
			info_percent_building.setValue(unit.getHexagon().getBuilding().getHealth());
                        info_percent_building.setWidth(Globals.GLOBALS_INFO_HEALTH_BAR_WIDTH);
                        info_percent_building.setXCoord(75);
                        info_percent_building.setYCoord(info_icon_building.getYCoord() +
                            info_icon_building.getHeight()/2 - 
                            info_percent_building.getHeight()/2);
                        info_percent_building.updateBounds();
                        info_percent_building.setVisible(true);
                }
	}

	/**
	 * Sets the details for a specific Hexagon to Information panel.
	 */
	public void showInfoDetails(Hexagon hex)
	{
		// The terrain view fills only the name and a portrait at x=20; all unit and building items
		// stay cleared.
		clearInfoDetails();
		
		// label will have the terrain name
		info_label_unit_name.setText(hex.getTerrainName());
		
		// Set portrait
		info_icon_unit_portrait.setXCoord(20);
		info_icon_unit_portrait.updateBounds();
		info_icon_unit_portrait.changeImage(hex.getTerrainPortraitID());
	}
        
   /**
    * Show details of the selected building.
    */
        public void showInfoDetails(Building building)
        {
            clearInfoDetails();
            
            // Name of building
            info_label_unit_name.setText(building.getName());
            info_label_unit_title.setText(building.getTypeName());
            // Description
            info_text_building.setText(ResourceManager.getResource().getText(
                    building.getOriginalResourceID(), ResourceManager.RM_TEXT_BUILDING));
            // Building Icon
            info_icon_building.changeImage(building.getIconResourceID()+"_small");
            // The icon sits at x=15 here with the bar at x=55, further left than in the unit view.
            info_icon_building.setVisible(true);
            // Building health
            info_percent_building.setInitialValue(building.getInitialHealth());
            info_percent_building.setValue(building.getHealth());
            // Width and height are set again because showInfoDetails(Unit) widens this bar to 58.
            info_percent_building.setWidth(Globals.GLOBALS_INFO_SMALL_HEALTH_BAR_WIDTH);
            info_percent_building.setHeight(Globals.GLOBALS_INFO_SMALL_HEALTH_BAR_HEIGHT);
            info_percent_building.updateBounds();
            // Set tooltip with actual percent
            info_percent_building.changeGUIToolTipText(""+
                    Globals.calculatePercentage(building.getHealth(), 
                        building.getInitialHealth())+"%");
            info_percent_building.setVisible(true);
            
            // Set coordinates properly
            info_icon_building.setXCoord(15);
            info_icon_building.updateBounds();
            info_percent_building.setXCoord(55);
            info_percent_building.setYCoord(info_icon_building.getYCoord() +
                    info_icon_building.getHeight()/2 - info_percent_building.getHeight()/2);
            info_percent_building.updateBounds();
            
            // Display health value
            info_icon_building_health.setVisible(true);
            info_label_building_health.setForeground(Globals.getPercentageColor(building.getHealth(), 
                    building.getInitialHealth(), Globals.GLOBALS_PERCENTAGE_COLOR_ORANGE, Globals.GLOBALS_PERCENTAGE_COLOR_RED));
            info_label_building_health.setText(""+building.getHealth());
            info_label_building_health.setVisible(true);

            
            // Set portrait
            info_icon_unit_portrait.setXCoord(20);
            info_icon_unit_portrait.updateBounds();
            info_icon_unit_portrait.changeImage(building.getPortraitResourceID());
            
            // Set boni display
            info_icon_unit_attack.setYCoord(400);
            info_icon_unit_attack.updateBounds();
            info_label_unit_attack.setYCoord(400);
            info_label_unit_attack.updateBounds();
            info_icon_unit_defense.setYCoord(400);
            info_icon_unit_defense.updateBounds();
            info_label_unit_defense.setYCoord(400);
            info_label_unit_defense.updateBounds();
            
            // The slot flags are not reset by clearInfoDetails, so they must be set here. If they
            // were left false from an earlier building, every bonus of this one would stay hidden.
            this.first_bonus_empty = true;
            this.second_bonus_empty = true;
            showBuildingBoni(building);
        }
        
        /**
         * Shows the boni for a building. Boni are only display when there is a non-zero value
         */
        private void showBuildingBoni(Building building)
        {
            // Show boni - if there is one - right with the description
            int[] values = building.getBoni();
            // Boni are read in index order (0 attack, 1 defense, 2 range, 3 movement) and only
            // non-zero ones take a slot. The first goes to the attack icon and label, the second
            // to the defense pair, and any further ones are not shown. For boni {0, 2, 0, 1} the
            // slots show the defense text, then the movement text.
            for(int i = 0; i < values.length; i++)
                if(values[i]!=0)
                    if(first_bonus_empty){
                        // Set back to black because showInfoDetails(Unit) colours this same label
                        // by the unit's attack bonus.
                        info_label_unit_attack.setForeground(ResourceManager.getResource()
                            .getColor("color_black"));
                        determineBuildingBonus(building, i, info_icon_unit_attack, 
                                info_label_unit_attack);
                        info_icon_unit_attack.setVisible(true);
                        first_bonus_empty = false;
                    }
                    else if(second_bonus_empty){
                        info_label_unit_defense.setForeground(ResourceManager.getResource()
                            .getColor("color_black"));
                        determineBuildingBonus(building, i, info_icon_unit_defense, 
                                info_label_unit_defense);
                        info_icon_unit_defense.setVisible(true);
                        second_bonus_empty = false;
                    }
                    // no further boni are displayed in the infopanel
        }
        
        /**
         * Populates the passed building boni GUI elements with the appropriate label and
         * image based on the selected building and specific boni index
         * 
         * @param building The selected building
         * @param index The boni-index to specifiy which boni is displayed
         * @param icon Icon which should hold the respective image
         * @param label Label which should hold the respective text
         */
        private void determineBuildingBonus(Building building, int index,
                GUIIcon icon, GUILabel label)
        {
            switch(index)
            {
                case 0: // attack
                    icon.changeImage("icon_info_unit_attack");
                    label.setText(building.getAttackText());
                    break;
                case 1: // defense
                    icon.changeImage("icon_info_unit_defense");
                    label.setText(building.getDefenseText());
                    break;
                case 2: // range
                    icon.changeImage("icon_info_unit_range");
                    label.setText(building.getRangeText());
                    break;
                case 3: // movement
                    icon.changeImage("icon_info_unit_movement");
                    label.setText(building.getMoveText());
                    break;
            }
        }
	
	/**
	 * Clears all the Info details
	 */
	public void clearInfoDetails()
	{
		info_icon_unit_attack.setVisible(false);
		info_icon_unit_defense.setVisible(false);
		info_icon_unit_movement.setVisible(false);
		info_icon_unit_range.setVisible(false);
		// Class icons get an empty image here, not their "_no" images; only showInfoDetails(Unit)
		// puts those back.
		info_icon_unit_leader.changeImage("");
		info_icon_unit_ranged.changeImage("");
		info_icon_unit_artillery.changeImage("");
		info_icon_unit_mounted.changeImage("");
		info_icon_unit_hitandrun.changeImage("");
		info_icon_unit_infantry.changeImage("");
		info_icon_unit_portrait.changeImage("");
		info_icon_unit_men.changeImage("");
		info_label_unit_name.setText("");
		info_label_unit_title.setText("");
		info_label_unit_attack.setText("");
		info_label_unit_defense.setText("");
		info_label_unit_movement.setText("");
		info_label_unit_range.setText("");
		info_label_unit_men.setText("");
		
		// Building clearing
		info_text_building.setText("");
                info_percent_building.setVisible(false);
                info_bar_unit_men.setVisible(false);
		info_icon_building.setVisible(false);
                info_icon_building_health.setVisible(false);
                info_label_building_health.setVisible(false);
	}
	
	/**
	 * Loads player details.
	 *
	 */
	public void showPlayerDetails(Player p)
	{
		info_label_player_name.setText(p.getName());
		info_icon_player_heraldry.changeImage(p.getHeraldryResourceID());
	}
	

	/**
	 * Player details are cleared.
	 *
	 */
	public void clearPlayerDetails()
	{
		info_label_player_name.setText("");
		info_icon_player_heraldry.changeImage("");
	}
	
	/**
	 * Sets the selection state of the March Button
	 */
	public void showMarchButton(boolean action)
	{
		info_unit_march.setSelected(action);
	}
	
	/**
	 * Sets the Icon of the Action Button
	 */
	public void setActionButton(int id)
	{
		// INFO_ACTION_MOVE and INFO_ACTION_FIGHT share the move and combat images and differ only
		// in selection: unselected for move, selected for fight. Any other id leaves the button as
		// it was.
		switch(id)
		{
			case InfoPanel.INFO_ACTION_NONE:
				info_unit_action.setActive(false);
				info_unit_action.changeImage("icon_info_action_inactive", "icon_info_action_inactive");
				break;
			case InfoPanel.INFO_ACTION_MOVE:
				info_unit_action.setActive(true);
				info_unit_action.changeImage("icon_info_move", "icon_info_combat");
				info_unit_action.setSelected(false);
				break;
			case InfoPanel.INFO_ACTION_FIGHT:
				info_unit_action.setActive(true);
				info_unit_action.changeImage("icon_info_move", "icon_info_combat");
				info_unit_action.setSelected(true);
				break;
		}
	}
	
	/**
	 * Toggles the Grid Button
	 */
	public void showGridButton(boolean action)
	{
		info_grid.setSelected(action);
	}
	
	/**
	 * Returns the Game object.
	 */
	public Game getGame()
	{
		return game;
	}
	
}
