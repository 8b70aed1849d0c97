package gartalor;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * Base of every board unit. It holds the base stats plus bonuses from the building it stands on,
 * the moved and attacked flags for the turn, and draws itself onto its hexagon.
 */
public abstract class Unit extends JComponent {

    public static final String DIRECTION_LEFT = "left";
    public static final String DIRECTION_RIGHT = "right";

    private ImageIcon icon;
    private ImageIcon icon_leader;
    private GUIPercentBar health_bar;

    private String icon_id;
    /**
     * original_id keeps the base icon id, and icon_id gets the direction suffix in init. Calling
     * init again therefore does not stack suffixes.
     */
    private String original_id;

    private int image_width;
    private int image_height;

    private int label_width;
    private int label_height;

    private Hexagon hexagon;
    private int player_index;
    private String direction;

    private String name;

    private String title;

    private int fraction;
    private int type;

    private int attack;
    private int defense;
    private int men;
    /**
     * initial_men is the reference for colouring the men count in paintComponent.
     */
    private int initial_men;
    private int move_range;
    private int attack_range;
    private int bonus;
    private int costs;

    private boolean is_leader;

    /**
     * Building bonuses, added on top of the base values by the stat getters. moveTo and
     * setBuildingBoni set them.
     */
    private int attack_bonus;
    private int defense_bonus;
    private int range_bonus;
    private int move_bonus;


    private boolean moved;
    private boolean attacked;
    private boolean killed;

    /**
     * Constructor of class Unit
     *
     * @param icon_id The name of the icon.
     * @param name The name of the unit.
     * @param title The title of the unit.
     * @param at The attack of the unit.
     * @param def The defense of the unit.
     * @param move The movement range of the unit.
     * @param fire The fire range of the unit.
     * @param lp The amount of lifepoints (number of men) of the unit.
     * @param fraction The fraction of the unit.
     * @param type The military type of the unit.
     * @param bonus The bonus type of the unit.
     * @param costs The costs of the unit.
     * @param is_leader Determines if unit is leader.
     */

    
    public Unit(String icon_id, String name, String title, int at, int def,
            int move, int fire, int lp,  int fraction, int type, int bonus,
            int costs, boolean is_leader) {
        
        this.icon_id = icon_id;
        this.original_id = icon_id;
        this.name = name;
        this.title = title;

        this.attack = at;
        this.defense = def;
        this.move_range = move;
        this.attack_range = fire;
        this.men = lp;
        this.initial_men = lp;

        this.fraction = fraction;
        this.type = type;
        this.bonus = bonus;
        this.costs = costs;

        this.is_leader = is_leader;

        this.attack_bonus = 0;
        this.defense_bonus = 0;
        this.range_bonus = 0;
        this.move_bonus = 0;

        this.icon_leader = null;

        this.moved = false;
        this.attacked = false;
        this.killed = false;

        this.hexagon = null;

        // Only artillery gets a health bar, 28 by 5 px, built from the starting men. All other
        // types show their men as a number instead.
        if (this.type == UnitPool.UNIT_TYPE_ARTILLERY) {
            this.health_bar = new GUIPercentBar(this, 0,0,Globals.GLOBALS_SMALL_HEALTH_BAR_WIDTH,Globals.GLOBALS_SMALL_HEALTH_BAR_HEIGHT,this.men);
        } else {
            this.health_bar = null;
        }
    }

    /**
     * init method of class Unit
     */
    
    public void init(Hexagon hex, int index) {

        // referencing this to this Hexagon object
        this.hexagon = hex;
        
        // get player index of the unit
        this.player_index = index;

        // add player index dependent right and left direction id
        switch (player_index) {
            // Player 0 faces right and player 1 faces left. Any other index leaves direction null
            // and icon_id without a suffix, and painting then uses the right-facing layout.
            case 0:
                this.direction = DIRECTION_RIGHT;
                this.icon_id = this.original_id + "_right";
                break;
            case 1:
                this.direction = DIRECTION_LEFT;
                this.icon_id = this.original_id + "_left";
                break;
        }

        // get image icon
        icon = ResourceManager.getResource().getImageIcon(this.icon_id);

        // The image size is measured once here and used to centre the icon on the hexagon centre.
        image_width = icon.getImage().getWidth(icon.getImageObserver());
        image_height = icon.getImage().getHeight(icon.getImageObserver());

        if (this.is_leader) {
            this.icon_leader = ResourceManager.getResource().getImageIcon
                    ("icon_info_unit_leader");
        }

        // set label height and width
        label_width = 16;
        // The men label box is 16 by 11 px.
        label_height = 11;

        
        this.setLayout(null);
        // The component covers the whole hexagon image, so it can draw anywhere in it using the
        // hexagon's relative centre.
        this.setBounds(0, 0, this.hexagon.getImageWidth(),
                this.hexagon.getImageHeight());
        this.setDoubleBuffered(true);

        if (this.health_bar != null) {
            // The 28 px bar starts 14 px left of the centre so it is centred, with its top 18 px
            // below the centre.
            this.health_bar.setXCoord( (this.hexagon.getRelativeXCenter()-14));
            this.health_bar.setYCoord( 
                    (this.hexagon.getRelativeYCenter()+5)
                    +13);
            this.health_bar.updateBounds();
        }

        // Adding to the hexagon makes the unit visible. Until init runs, hexagon is null and
        // paintComponent draws nothing.
        hexagon.add(this);
    }
    
    public void paintComponent(Graphics g) {

        if (this.hexagon != null) {

            icon.paintIcon(this, g, this.hexagon.getRelativeXCenter()
                    - Globals.getCenterAlign(image_width),
                    this.hexagon.getRelativeYCenter()
                    - Globals.getCenterAlign(image_height));

            if (this.is_leader) {

                // Reference comparison works because direction only ever holds one of the two
                // constants, or null.
                if (this.direction == DIRECTION_LEFT) {
                    // The leader badge sits 9 px below the centre: from the centre rightwards for
                    // left-facing units, from 20 px left of the centre for right-facing ones.
                    this.icon_leader.paintIcon(this, g,
                        this.hexagon.getRelativeXCenter(),
                        this.hexagon.getRelativeYCenter() + 9);
                } else {
                    this.icon_leader.paintIcon(this, g,
                        this.hexagon.getRelativeXCenter() - 20,
                        this.hexagon.getRelativeYCenter() + 9);
                }
            }

            if (this.health_bar == null) {

                g.setColor(ResourceManager.getResource().getColor
                        ("color_unit_white"));

                if (this.direction == DIRECTION_LEFT) {
                    // Left-facing units get the box from centre-14 to centre+2, right-facing ones
                    // from centre-2 to centre+14. Its top is at centre+12.
                    g.fillRect(this.hexagon.getRelativeXCenter() - (label_width-
                            2),
                            this.hexagon.getRelativeYCenter()
                            + label_height+1,
                            label_width, label_height);

                    g.setColor(ResourceManager.getResource().getColor
                            ("color_black"));

                    // drawRect covers one pixel more to the right and bottom than fillRect of the
                    // same size, so the border wraps the filled box.
                    g.drawRect(this.hexagon.getRelativeXCenter()
                            - (label_width-2),
                            this.hexagon.getRelativeYCenter()
                            + label_height+1,
                            label_width, label_height);
                } else {

                    g.fillRect(this.hexagon.getRelativeXCenter()
                            -2,
                            this.hexagon.getRelativeYCenter()
                            + label_height+1,
                            label_width, label_height);

                    g.setColor(ResourceManager.getResource().getColor
                            ("color_black"));

                   g.drawRect(this.hexagon.getRelativeXCenter()
                            -2,
                            this.hexagon.getRelativeYCenter()
                            + label_height+1,
                            label_width, label_height);
                }

                // set green color for healthy units, or red if the unit is
                // nearly dead

                g.setColor(Globals.getPercentageColor(men,initial_men,Globals.GLOBALS_PERCENTAGE_COLOR_ORANGE,Globals.GLOBALS_PERCENTAGE_COLOR_RED));

                g.setFont(ResourceManager.getResource().getFont(
                        "font_verdana_bold", 9, Font.PLAIN));

                if (this.direction == DIRECTION_LEFT) {
                    // The text starts 3 px inside the box (centre-11 against centre-14, centre+1
                    // against centre-2). Its baseline at centre+21 lies within the box rows
                    // centre+12 to centre+23.
                    g.drawString(Integer.toString(men),
                        this.hexagon.getRelativeXCenter() - 11,
                        this.hexagon.getRelativeYCenter() + 21);
                } else {
                    g.drawString(Integer.toString(men),
                        this.hexagon.getRelativeXCenter() + 1,
                        this.hexagon.getRelativeYCenter() + 21);
                }
            }
        }
    }

    /**
     * Moves the unit to given destination hexagon.
     *
     * @param dest The new position of the unit.
     */

    public void moveTo(Hexagon dest) {

        // When unit is moved to next hexagon, remove the boni from the
        // current building

        if (this.hexagon.hasBuilding()) {
            // Bonuses are reset only when leaving a hexagon with a building. The building's bar is
            // shown again because it may have been hidden while a unit with a health bar stood
            // there.
            this.attack_bonus = 0;
            this.defense_bonus = 0;
            this.range_bonus = 0;
            this.move_bonus = 0;

            this.hexagon.getBuilding().getHealthBar().setVisible(true);

        }

        if (dest.hasBuilding()) {
            this.attack_bonus = dest.getBuilding().getAttack();
            this.defense_bonus = dest.getBuilding().getDefense();
            this.move_bonus = dest.getBuilding().getMove();
            // Units with base range 0 never receive a range bonus, so they keep attacking at range
            // 0.
            if (this.attack_range > 0) {
                this.range_bonus = dest.getBuilding().getRange();
            }

            // A unit with its own health bar hides the building's bar while it stands there.
            if ( this.hasHealthBar()) {
                dest.getBuilding().getHealthBar().setVisible(false);
            }

            Building building = dest.getBuilding();

            // We have to reenter the building first to keep
            // the rendering order correct.
            dest.remove(building);
            dest.setUnit(this);
            dest.add(this);
            dest.add(building);

        } else {
            dest.setUnit(this);
            dest.add(this);
        }

        // The origin is released only after dest holds the unit. Until the next line, hexagon
        // still points to the origin.
        hexagon.setUnit(null);
        hexagon.remove(this);

        // This must come before the info panel call below, which reaches the game through the
        // unit's new hexagon.
        hexagon = dest;
        // Create the info entry
        this.getHexagon().getParentComponent().getGame().getInfoPanel().
                showInfoDetails(this);
    }

    /**
     * Kills a unit instance by deleting it from the hexagon.
     */
    
    public void kill() {
        
        // The hexagon field is kept; only the hexagon no longer holds or shows the unit. A
        // building's bar, hidden while a unit with a health bar stood there, is shown again.
        killed = true;
        if (this.hexagon.hasBuilding()) {
            this.hexagon.getBuilding().getHealthBar().setVisible(true);
        }
        hexagon.setUnit(null);
        hexagon.remove(this);

    }

    /**
     * Gets the distance to the given unit.
     *
     */
    
    public int distanceTo(Unit other_unit) {
        // Both units must have been placed by init, because the distance is taken between their
        // hexagons.
        return hexagon.distanceTo(other_unit.hexagon);
    }

    /**
     * Returns the icon resource id depending on the unit type.
     *
     * @return The icon resource id of the unit type.
     */
    
    public String getUnitTypeIconResourceID() {
        
        // Light and heavy variants share an icon. An unknown type gives an empty id.
        switch (this.type) {
            case UnitPool.UNIT_TYPE_LIGHT_INFANTRY:
                return "icon_info_unit_infantry";
            case UnitPool.UNIT_TYPE_HEAVY_INFANTRY:
                return "icon_info_unit_infantry";
            case UnitPool.UNIT_TYPE_HEAVY_CAVALRY:
                return "icon_info_unit_mounted";
            case UnitPool.UNIT_TYPE_LIGHT_CAVALRY:
                return "icon_info_unit_mounted";
            case UnitPool.UNIT_TYPE_RANGED_INFANTRY:
                return "icon_info_unit_ranged";
            case UnitPool.UNIT_TYPE_ARTILLERY:
                return "icon_info_unit_artilery";
        }
        return "";
    }

    /**
     * Checks if the unit is allowed to move.
     *
     * @return True when move is allowed.
     */

    public boolean isMoveAllowed() {

        // Artillery and ranged infantry may do only one thing per turn, move or attack. Other
        // types may move once and attack once.
        if (this.type == UnitPool.UNIT_TYPE_ARTILLERY
                || this.type == UnitPool.UNIT_TYPE_RANGED_INFANTRY) {
            if (this.moved || this.attacked) {
                return false;
            } else {
                return true;
            }
        } else {
            if (this.moved) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Checks if the unit is allowed to attack.
     *
     * @return True when attack is allowed.
     */

    public boolean isAttackAllowed() {

        // Same rule as isMoveAllowed: ranged types lose their attack once they have moved.
        if (this.type == UnitPool.UNIT_TYPE_ARTILLERY
                || this.type == UnitPool.UNIT_TYPE_RANGED_INFANTRY) {
            if (this.moved || this.attacked) {
                return false;
            } else {
                return true;
            }
        } else {
            if (this.attacked) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int getImageWidth() {
        return this.image_width;
    }

    public int getImageHeight() {
        return this.image_height;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public int getMen() {
        return this.men;
    }

    /**
     * Gets the fraction index where unit belongs to.
     * 
     * @return The fraction index
     */

    public int getFraction() {
        return this.fraction;
    }

    public int getType() {
        return this.type;
    }

    public int getAttack() {
        // Every stat getter returns base plus building bonus. Use the get...Bonus methods to split
        // them.
        return attack + attack_bonus;  // the sum is calculated here!!
    }

    public int getDefense() {
        return defense + defense_bonus; // the sum is calculated here
    }

    public int getAttackRange() {
        return attack_range + range_bonus; // the sum is calculated here!
    }

    public int getMoveRange() {
        return move_range + move_bonus; // the sum is calculated here
    }

    public int getBonus() {
        return bonus;
    }

    public int getCosts() {
        return costs;
    }

    public int getInitialMen() {
        return initial_men;
    }

    public Hexagon getHexagon() {
        return hexagon;
    }

    public int getPlayerIndex() {
        return player_index;
    }

    public boolean isLeader() {
        return is_leader;
    }

    public boolean hasMoved() {
        return this.moved;
    }

    public boolean hasAttacked() {
        return this.attacked;
    }

    public boolean isKilled() {
        return this.killed;
    }

    public void setKilled(boolean killed) {
        this.killed = killed;
    }

    public String getIconResourceID() {
        return this.icon_id;
    }

    public String getOriginalResourceID() {
        return this.original_id;
    }

    public int getAttackBonus() {
        return this.attack_bonus;
    }

    public int getDefenseBonus() {
        return this.defense_bonus;
    }

    public int getRangeBonus() {
        return this.range_bonus;
    }

    public int getMoveBonus() {
        return this.move_bonus;
    }

    public boolean hasHealthBar() {
        return (this.health_bar != null);
    }

    public boolean isCurrentPlayerUnit() {
       if (this.player_index == this.hexagon.getParentComponent().getGame().
               getCurrentPlayer().getIndex()) {
           return true;
       }
       return false;
    }

    public boolean hasAmbush() {
        // True exactly when the base range is 1; building range bonuses are ignored.
        return this.attack_range == 1;
    }

    public int getDrawAttackRange() {
        // Units with range 0 are drawn as reaching range 1, the adjacent hexagons.
        if (this.getAttackRange() == 0) {
            return 1;
        } else {
            return this.getAttackRange();
        }
    }

    public void setBuildingBoni(int[] boni) {
        try {
            // The expected order is attack, defense, range, move. A shorter array throws partway,
            // and its stack trace is printed. Example: {2, 1} sets attack and defense, then leaves
            // range and move at their old values.
            this.attack_bonus = boni[0];
            this.defense_bonus = boni[1];
            this.range_bonus = boni[2];
            this.move_bonus = boni[3];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMen(int m) {
        this.men = m;
        // Only artillery has a bar; it is kept equal to the men count.
        if (this.health_bar != null) {
            this.health_bar.setValue(m);
        }
    }

    public void setAttacked(boolean attacked) {
        this.attacked = attacked;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }
}
