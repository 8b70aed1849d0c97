/*
 * A map building drawn as a Swing component on a Hexagon, holding health and four bonus values:
 * attack, defense, range and move. The constructor only stores data; init must run before
 * painting, kill or enter, because those use the hexagon, which stays null until then.
 * decrementHealth lowers health and kills the building once it would reach zero. kill detaches the
 * building from its hexagon and kills any unit standing there. enter posts a randomly chosen
 * building event text to the game's status panel.
 */
package gartalor;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class Building extends JComponent {
	
	private ImageIcon icon; // Gebaeude Icon
	
	private String icon_id; // Unique Gebaeude Icon ID
	private String original_resource_id; // Resource ID des Gebaeudes
	private String portrait_id; // Unique Gebaeude Portrait ID
	
	private Hexagon hexagon;
	
	private int image_width;
	private int image_height;
	
	private String name;
	private int type;
	private int fraction; // Fraktion des Gebaeudes
	
	private String description;
	
	private int initial_health; // Max Gesundheit
	private int health; // Gesundheit des Gebaeudes
	private int attack; // Angriffsbonus
	private int defense; // Verteidigungsbonus
	private int range; // Reichweitenbonus 
	private int move; // Bewegungsbonus
	
	private boolean killed; // Gebaeude gestorben ?
	
	private boolean attack_sendable;
	private boolean attack_receivable;
	
	private GUIPercentBar health_bar;
	
	/**
	 * portrait_id gets the prefix "building_portrait_", while original_resource_id keeps the raw
	 * id for event text keys; "tower" gives portrait "building_portrait_tower" and event keys
	 * "tower_events", "tower_event_1" and so on. The health bar starts at the origin with the
	 * initial health as its value and is placed in init.
	 */
	public Building(String icon_id, String portrait_id, String name, int type, int fraction, String description, int health, int attack,
					int defense, int range, int move, boolean attack_sendable, boolean attack_receivable)
	{
		this.icon_id = icon_id;
		original_resource_id = portrait_id;
		this.portrait_id = "building_portrait_" + portrait_id;
		this.name = name;
		this.type = type;
		this.fraction = fraction;
		this.description = description;
		initial_health = health;
		this.health = health;
		this.attack = attack;
		this.defense = defense;
		this.move = move;
		this.range = range;
		hexagon = null;
		killed = false;
		this.attack_sendable = attack_sendable;
		this.attack_receivable = attack_receivable;
		health_bar = new GUIPercentBar(this, 0, 0, Globals.GLOBALS_SMALL_HEALTH_BAR_WIDTH, Globals.GLOBALS_SMALL_HEALTH_BAR_HEIGHT, health);
	}
	
	/**
	 * Loads the icon and sizes the component to the whole hexagon image, so the icon can be
	 * centered on the hex. The health bar sits 14 px left of the hex center and 18 px below it.
	 */
	public void init(Hexagon hex)
	{
		hexagon = hex;
		icon = ResourceManager.getResource().getImageIcon(icon_id);
		image_width = icon.getImage().getWidth(icon.getImageObserver());
		image_height = icon.getImage().getHeight(icon.getImageObserver());
		setBounds(0, 0, hexagon.getImageWidth(), hexagon.getImageHeight());
		setDoubleBuffered(true);
		health_bar.setXCoord(hexagon.getRelativeXCenter()-14);
		health_bar.setYCoord(hexagon.getRelativeYCenter()+5+13);
		health_bar.updateBounds();
		hexagon.add(this);
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		// Centers the icon on the hexagon center using Globals.getCenterAlign of the image width
		// and height; a killed building draws nothing.
		if (!killed)
			icon.paintIcon(this, g, hexagon.getRelativeXCenter()-Globals.getCenterAlign(image_width),
					hexagon.getRelativeYCenter()-Globals.getCenterAlign(image_height));
	}
	
	/**
	 * Clears the hexagon's building reference and removes the component first. Any unit on the hex
	 * dies with the building. The hexagon then redetermines its terrain characteristic without the
	 * building.
	 */
	public void kill()
	{
		killed = true;
		hexagon.setBuilding(null);
		hexagon.remove(this);
		if (hexagon.hasUnit())
			hexagon.getUnit().kill();
		hexagon.determineTerrainCharacteristic();
	}
	
	public void decrementHealth(int value)
	{
		// A hit that would bring health to 0 or below kills the building without updating health
		// or the bar. With health 30, a value of 30 kills it; a value of 20 leaves 10.
		if (health-value <= 0)
			kill();
		else
		{
			health-=value;
			health_bar.setValue(health);
		}
	}
	
	public void enter(Unit u)
	{
		hexagon.getParentComponent().getGame().getStatusPanel().writeMessage(pickRandomBuildingEvent(), StatusPanel.MESSAGE_INFO);
	}
	
	private String pickRandomBuildingEvent()
	{
		// The event count is read as text under original_resource_id + "_events"; text that is not
		// a number counts as 0. The index is floor(random * count) + 1, so a count of 3 yields 1,
		// 2 or 3, and a count of 0 always yields 1.
		int anz_events;
		try {
			anz_events = Integer.parseInt(ResourceManager.getResource().getText(original_resource_id+"_events", ResourceManager.RM_TEXT_BUILDING_EVENT));
		} catch (NumberFormatException nfe) { anz_events = 0; }
		System.out.println("anz events: " + anz_events);
		// Events sind ab 1 nummeriert
		int random_index = (int)(Math.random()*anz_events)+1;
		System.out.println("random_index: " + random_index);
		return ResourceManager.getResource().getText(original_resource_id+"_event_"+random_index, ResourceManager.RM_TEXT_BUILDING_EVENT);
	}

	public int getImageWidth() {
		return image_width;
	}

	public int getImageHeight() {
		return image_height;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getFraction() {
		return fraction;
	}

	public String getDescription() {
		return description;
	}
	
	public Hexagon getHexagon() {
		return hexagon;
	}

	public String getPortraitResourceID() {
		return portrait_id;
	}
	
	public String getOriginalResourceID() {
		return original_resource_id;
	}
	
	public String getIconResourceID() {
		return icon_id;
	}
	
	/**
	 * Negative bonuses also count as values, such as the bridge's attack of -1.
	 */
	public boolean hasAttackValue()
	{
		return attack != 0;
	}
	
	public boolean hasDefenseValue()
	{
		return defense != 0;
	}
	
	public boolean hasRangeValue()
	{
		return range != 0;
	}
	
	public boolean hasMoveValue()
	{
		return move != 0;
	}
	
	public int getAttack()
	{
		return attack;
	}
	
	public int getDefense()
	{
		return defense;
	}
	
	public int getRange()
	{
		return range;
	}
	
	public int getMove()
	{
		return move;
	}
	
	public int getHealth()
	{
		return health;
	}
	
	public int getInitialHealth()
	{
		return initial_health;
	}
	
	public boolean isKilled()
	{
		return killed;
	}
	
	public boolean isAttackSendable()
	{
		return attack_sendable;
	}
	
	public boolean isAttackReceivable()
	{
		return attack_receivable;
	}
	
	public String getAttackText()
	{
		// Zero and positive values get a "+" sign, so 0 shows as "+0" and -1 shows as "-1".
		return (attack > -1) ? "+" + Integer.toString(attack) : Integer.toString(attack);
	}
	
	public String getDefenseText()
	{
		return (defense > -1) ? "+" + Integer.toString(defense) : Integer.toString(defense);
	}
	
	public String getRangeText()
	{
		return (range > -1) ? "+" + Integer.toString(range) : Integer.toString(range);
	}
	
	public String getMoveText()
	{
		return (move > -1) ? "+" + Integer.toString(move) : Integer.toString(move);
	}
	
	public GUIPercentBar getHealthBar()
	{
		return health_bar;
	}
	
	public String getTypeName()
	{
		// Maps the BuildingPool type codes to German display names; any other type gives an empty
		// string.
		switch (type)
		{
			case BuildingPool.BUILDING_TYPE_DEFENSE: return "Verteidigungsanlage"; 
			case BuildingPool.BUILDING_TYPE_BUILDING: return "Gebäude"; 
			case BuildingPool.BUILDING_TYPE_BUILDING_SOLDKNECHTE: return "Soldknechte Gebäude";
			case BuildingPool.BUILDING_TYPE_BUILDING_OTTOMANS: return "Osmanen Gebäude"; 
			default: return ""; 
		}
	}
	
	public int[] getBoni()
	{
		// Returns a new array on each call, always in the order attack, defense, range, move.
		int[] values = new int[4];
		values[0] = attack;
		values[1] = defense;
		values[2] = range;
		values[3] = move;
		return values;
	}
	
	/**
	 * Sets health and the bar directly, without the zero check that decrementHealth performs.
	 */
	public void setHealth(int h)
	{
		health = h;
		health_bar.setValue(health);
	}

	public void setKilled(boolean b)
	{
		killed = b;
	}

}
