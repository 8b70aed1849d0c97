/*
 * Creates each kind of map building with fixed stats and its text description from the
 * ResourceManager. The Building arguments after the description are health, attack, defense,
 * range, move, attack_sendable and attack_receivable. The German title goes in as the building's
 * name, and the second string becomes its portrait and event resource id.
 */
package gartalor;

public class BuildingPool {
	
	/**
	 * Type codes stored in Building.type; Building.getTypeName turns them into display names.
	 */
	public static final int BUILDING_TYPE_DEFENSE = 1;
	public static final int BUILDING_TYPE_BUILDING = 2;
	public static final int BUILDING_TYPE_BUILDING_SOLDKNECHTE = 3;
	public static final int BUILDING_TYPE_BUILDING_OTTOMANS = 4;
	
	/**
	 * Tower: 100 health, +1 defense and +1 range.
	 */
	public static Building newTower()
	{
		return new Building("bta", "tower", "Turm", BUILDING_TYPE_DEFENSE, 0,
							ResourceManager.getResource().getText("tower", ResourceManager.RM_TEXT_BUILDING),
							100, 0, 1, 1, 0, true, true);
	}
	
	/**
	 * Castle: 200 health, +1 attack and +2 defense, with no range bonus.
	 */
	public static Building newCastle()
	{
		return new Building("bca", "castle", "Burg", BUILDING_TYPE_DEFENSE, 0,
							ResourceManager.getResource().getText("castle", ResourceManager.RM_TEXT_BUILDING),
							200, 1, 2, 0, 0, true, true);
	}
	
	/**
	 * The caller supplies the icon id, while the portrait id stays "bridge". The bridge has 80
	 * health and lowers both attack and move by 1.
	 */
	public static Building newBridge(String id)
	{
		return new Building(id, "bridge", "Brücke", BUILDING_TYPE_BUILDING, 0,
				ResourceManager.getResource().getText("bridge", ResourceManager.RM_TEXT_BUILDING),
				80, -1, 0, 0, -1, true, true);
	}
	
	/**
	 * The church is the only building here with both attack_sendable and attack_receivable set to
	 * false.
	 */
	public static Building newChurch()
	{
		return new Building("bha", "church", "Kirche", BUILDING_TYPE_BUILDING, 0,
				ResourceManager.getResource().getText("church", ResourceManager.RM_TEXT_BUILDING),
				100, 0, 0, 0, 0, false, false);
	}
	
	/**
	 * Farm: the lowest health here at 50, with a +1 move bonus.
	 */
	public static Building newFarm()
	{
		return new Building("bfa", "farm", "Bauernhof", BUILDING_TYPE_BUILDING, 0,
				ResourceManager.getResource().getText("farm", ResourceManager.RM_TEXT_BUILDING),
				50, 0, 0, 0, 1, true, true);
	}
	
	public static Building newCave()
	{
		return new Building("baa", "cave", "Höhle", BUILDING_TYPE_BUILDING, 0,
				ResourceManager.getResource().getText("cave", ResourceManager.RM_TEXT_BUILDING),
				90, 0, 1, 0, 0, true, true);
	}
	
	public static Building newVillage()
	{
		return new Building("bva", "village", "Dorf", BUILDING_TYPE_BUILDING, 0,
				ResourceManager.getResource().getText("village", ResourceManager.RM_TEXT_BUILDING),
				140, 0, 1, 0, 1, true, true);
	}

	public static Building newCampOttomans()
	{
		// Only the two camps belong to a fraction; all other buildings use 0.
		return new Building("boa", "camp_ottomans", "Zeltlager", BUILDING_TYPE_BUILDING_OTTOMANS, UnitPool.UNIT_FRACTION_OTTOMANS,
				ResourceManager.getResource().getText("camp_ottomans", ResourceManager.RM_TEXT_BUILDING),
				120, 1, 0, 0, 0, true, true);
	}
	
	public static Building newCampSoldknechte()
	{
		return new Building("bsa", "camp_soldknechte", "Zeltlager", BUILDING_TYPE_BUILDING_SOLDKNECHTE, UnitPool.UNIT_FRACTION_SOLDKNECHTE,
				ResourceManager.getResource().getText("camp_soldknechte", ResourceManager.RM_TEXT_BUILDING),
				120, 1, 0, 0, 0, true, true);
	}

}
