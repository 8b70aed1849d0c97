/*
 * Defines the integer codes for unit types, bonus kinds, hit results and fractions, and builds
 * units from fixed stat lines. Each newXnnn factory returns a new Soldier or Artillery, so no two
 * calls share a unit. newSoldknechtArmy and newOttomansArmy call a fixed set of those factories in
 * order and return the units in a raw ArrayList. Factory arguments follow the parameter order of
 * Unit's constructor: icon id, name, title, attack, defense, move, fire range, men, fraction,
 * type, bonus, costs and leader flag.
 */
package gartalor;

import java.util.ArrayList;

/**
 * The UnitPool creates the units and the armies of each fraction.
 *
 */

public class UnitPool {

    
    /**
     * Type codes checked by Unit: only 6 gets a health bar in place of the men label, units of
     * type 5 or 6 cannot both move and attack in one turn, and a code outside 1 to 6 gets an empty
     * type icon id.
     */
    public static final int UNIT_TYPE_LIGHT_INFANTRY = 1;
    public static final int UNIT_TYPE_HEAVY_INFANTRY = 2;
    public static final int UNIT_TYPE_LIGHT_CAVALRY = 3;
    public static final int UNIT_TYPE_HEAVY_CAVALRY = 4;
    public static final int UNIT_TYPE_RANGED_INFANTRY = 5;
    public static final int UNIT_TYPE_ARTILLERY = 6;


    /**
     * Bonus codes are only passed through here; Unit stores them and returns them from getBonus.
     */
    public static final int UNIT_BONUS_NONE = 0;
    public static final int UNIT_BONUS_INFANTRY = 1;
    public static final int UNIT_BONUS_CAVALRY = 2;
    public static final int UNIT_BONUS_RANGED_INFANTRY = 3;
    public static final int UNIT_BONUS_ALL = 4;
    
    public static final int UNIT_HIT_FULL = 1;
    public static final int UNIT_HIT_NORMAL = 2;
    public static final int UNIT_HIT_WEAK = 3;
    public static final int UNIT_HIT_MISSED = 4;
    public static final int UNIT_HIT_MALFUNCTION = 5;

    /**
     * The Soldknecht units carry 1, the Ottoman units 2 and the C-coded units 3.
     */
    public static final int UNIT_FRACTION_ALL = 0;
    public static final int UNIT_FRACTION_SOLDKNECHTE = 1;
    public static final int UNIT_FRACTION_OTTOMANS = 2;
    public static final int UNIT_FRACTION_NPC = 3;
    
    /**
     * Holds no state; every member is static, so no instance is needed.
     */
    public UnitPool() {

    }

    // Ottomans units

    public static Soldier newO001() {
        // Leader with fire range 0: Unit.getDrawAttackRange reports 1 for it, and a building never
        // adds range, because moveTo grants range_bonus only when the base range is above 0.
        return new Soldier("unit_icon_mehmet","Mehmet","der Eroberer",5,3,3,0,10,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,290,true);
    }

    public static Soldier newO002() {
        return new Soldier("unit_icon_ibrahim","Ibrahim","der Wahnsinnige",4,5,2,0,10,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_HEAVY_INFANTRY,
                UnitPool.UNIT_BONUS_INFANTRY,320,true);
    }

    /**
     * Cheapest Ottoman unit at 180; it has 1 attack and 1 defense but 40 men, the largest count in
     * this army.
     */
    public static Soldier newO101() {
        return new Soldier("unit_icon_yaya","Yaya","Wehrpflichtige",1,1,2,0,40,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,180,false);
    }

    public static Soldier newO102() {
        return new Soldier("unit_icon_azep","Azep","Soldaten",2,2,2,0,25,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,205,false);
    }

    public static Soldier newO103() {
        return new Soldier("unit_icon_deli","Delis","Sappeure",3,1,2,0,20,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,190,false);
    }

    public static Soldier newO104() {
        // Fire range 1 makes Unit.hasAmbush return true; as light infantry it may still move and
        // attack in the same turn.
        return new Soldier("unit_icon_akinci","Akinci","St\u00fcrmer",2,1,3,1,20,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,195,false);
    }

    public static Soldier newO105() {
        return new Soldier("unit_icon_janitschar","Janitschari","Leibgarde",3,3,2,0,18,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_INFANTRY,270,false);
    }

    public static Soldier newO301() {
        // Move 4 is the highest base move among Ottoman units; getMoveRange adds any building move
        // bonus, so 4 plus a bonus of 1 gives 5.
        return new Soldier("unit_icon_goenuellue","G\u00f6n\u00fcll\u00fc","Freiwillige",2,1,4,0,30,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_LIGHT_CAVALRY,
                UnitPool.UNIT_BONUS_NONE,240,false);
    }

    public static Soldier newO302() {
        return new Soldier("unit_icon_cebeli","Cebeli","Berittene Soldaten",2,2,3,0,22,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_LIGHT_CAVALRY,
                UnitPool.UNIT_BONUS_RANGED_INFANTRY,235,false);
    }

    public static Soldier newO303() {
        // Cavalry with fire range 2: it is neither type 5 nor 6, so it may move and attack in one
        // turn, and a building's range bonus applies because its base range is above 0.
        return new Soldier("unit_icon_sipahi","Sipahis","Elite Reiter",3,3,3,2,15,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_LIGHT_CAVALRY,
                UnitPool.UNIT_BONUS_INFANTRY,340,false);
    }

    public static Soldier newO401() {
        // getUnitTypeIconResourceID maps heavy cavalry to the same mounted icon as light cavalry.
        return new Soldier("unit_icon_silahdar","Silahdar","Waffentr\u00e4ger",4,4,2,0,15,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_HEAVY_CAVALRY,
                UnitPool.UNIT_BONUS_ALL,365,false);
    }

    public static Soldier newO501() {
        // Ranged infantry: once it has attacked it can no longer move, and once it has moved it
        // can no longer attack.
        return new Soldier("unit_icon_solak","Solaks","Bogensch\u00fctzen",2,1,2,4,25,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_RANGED_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,250,false);
    }

    public static Soldier newO502() {
        return new Soldier("unit_icon_sungur","Sungur","Kriegsfalkner",3,1,2,3,20,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_RANGED_INFANTRY,
                UnitPool.UNIT_BONUS_ALL,270,false);
    }

    /**
     * Type 6 makes Unit build a percent bar from the 4 men and draw that in place of the men
     * label, and setMen keeps the bar updated. Both arrays come from initializers inside the
     * method, so each call hands a new pair to the Artillery.
     */
    public static Artillery newO601() {
        int[] shoot = {5,5,4,4,3,3,2,2,2,1};
        int[] damage = {90,75,65,55,45,30};
        return new Artillery("unit_icon_topcu","Topcu","Bombarde",90,1,1,5,4,
                UnitPool.UNIT_FRACTION_OTTOMANS,UnitPool.UNIT_TYPE_ARTILLERY,
                UnitPool.UNIT_BONUS_NONE,730,false,
                shoot, damage);
    }

    //Soldknechte units
    public static Soldier newS001() {
        // The Soldknecht leaders are the five S00x units; the Ottomans have two, O001 and O002.
        return new Soldier("unit_icon_panzerreiter","Panzerreiter","Hauptmann Ulrich Grafenecker",5,4,3,0,10,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_HEAVY_CAVALRY,
                UnitPool.UNIT_BONUS_INFANTRY,350,true);
    }

    public static Soldier newS002() {
        return new Soldier("unit_icon_trossweiber","Trossweiber","Knappenf\u00fchrerin Dragona",3,3,3,1,10,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,225,true);
    }

    public static Soldier newS003() {
        return new Soldier("unit_icon_pikeniere","Pikeniere","T. Krautmann von Fridhoff",3,4,2,0,10,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_HEAVY_INFANTRY,
                UnitPool.UNIT_BONUS_CAVALRY,225,true);
    }

    public static Soldier newS004() {
        return new Soldier("unit_icon_bannertraeger","Bannertr\u00e4ger","F\u00e4hnrich Veit",4,3,3,0,10,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_ALL,280,true);
    }

    public static Soldier newS005() {
        return new Soldier("unit_icon_mordaxtkaempfer","Mordaxtk\u00e4mpfer","Gamaret, die Schlange",4,5,2,0,10,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_HEAVY_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,300,true);
    }

    public static Soldier newS101() {
        return new Soldier("unit_icon_bauern","Bauern","Haug",1,1,2,0,40,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,180,false);
    }

    public static Soldier newS102() {
        // Fire range 1, so hasAmbush is true, as for O104 and the leader S002.
        return new Soldier("unit_icon_plaenkler","Pl\u00e4nkler","Flink Rosenkreuzer",2,1,3,1,20,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_RANGED_INFANTRY,195,false);
    }

    public static Soldier newS103() {
        return new Soldier("unit_icon_spiesstraeger","Spie\u00dftr\u00e4ger","Syml vom Gauglerhof",2,2,2,0,25,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_CAVALRY,220,false);
    }

    public static Soldier newS104() {
        return new Soldier("unit_icon_schwertknechte","Schwertknechte","Valentin von Gr\u00fcnb\u00fchel",3,2,2,0,20,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_RANGED_INFANTRY,230,false);
    }

    public static Soldier newS105() {
        return new Soldier("unit_icon_trossjungen","Trossjungen","Trati, Alpha, Tristan, Gareth",1,2,3,0,35,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,230,false);
    }

    public static Soldier newS106() {
        return new Soldier("unit_icon_kampfhunde","Kampfhunde","Kompaniehund Knecht",2,1,4,0,25,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,210,false);
    }

    public static Soldier newS201() {
        // Move 1 makes this the only non-artillery unit here with the lowest base move.
        return new Soldier("unit_icon_axtkaempfer","Axtk\u00e4mpfer","Maximillian Kurpfuscher",4,4,1,0,15,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_HEAVY_INFANTRY,
                UnitPool.UNIT_BONUS_INFANTRY,335,false);
    }

    public static Soldier newS202() {
        return new Soldier("unit_icon_doppelsoeldner","Doppels\u00f6ldner","Hemml Wittowec",3,3,2,0,20,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_HEAVY_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,300,false);
    }

    public static Soldier newS203() {
        return new Soldier("unit_icon_keulentraeger","Keulentr\u00e4ger","Oswald vom Jauchfeld",4,2,2,0,20,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_HEAVY_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,315,false);
    }

    public static Soldier newS301() {
        return new Soldier("unit_icon_schwarzreiter","Schwarzreiter","Radulf von Austein",2,2,4,0,22,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_LIGHT_CAVALRY,
                UnitPool.UNIT_BONUS_RANGED_INFANTRY,245,false);
    }

    public static Soldier newS501() {
        return new Soldier("unit_icon_bogenschuetzen","Bogensch\u00fctzen","Severin Fronauer",2,1,2,4,25,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_RANGED_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,250,false);
    }

    public static Soldier newS502() {
        return new Soldier("unit_icon_armbrustschuetzen","Armbrustsch\u00fctzen","Sirius Wallheim",3,1,2,3,20,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_RANGED_INFANTRY,
                UnitPool.UNIT_BONUS_ALL,270,false);
    }

    public static Artillery newS601() {
        int[] shoot = {5,4,4,3,3,3,2,2,2,1};
        int[] damage = {65,55,50,50,40,35,25};
        // Same shape as newO601, but the damage table has seven entries against six there, with
        // attack 65, fire range 6 and 3 men.
        return new Artillery("unit_icon_trebuchet","Trebuchet","Hartwig Sebald",65,1,1,6,3,
                UnitPool.UNIT_FRACTION_SOLDKNECHTE,UnitPool.UNIT_TYPE_ARTILLERY,
                UnitPool.UNIT_BONUS_NONE,685,false,
                shoot, damage);
    }

    // NPC units

    public static Soldier newC001() {
        // These C-coded units cost 0, have a single man and no leader flag, and neither army
        // method adds them.
        return new Soldier("unit_icon_einsiedler","Haug","der verr\u00fcckte Einsiedler",3,1,3,0,1,
                UnitPool.UNIT_FRACTION_NPC,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,0,false);
    }

    public static Soldier newC002() {
        return new Soldier("","Hexe","Brigida von der Grube",3,1,3,0,1,
                UnitPool.UNIT_FRACTION_NPC,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_INFANTRY,0,false);
    }

    public static Soldier newC003() {
        return new Soldier("","R\u00e4uber","",3,1,3,0,1,
                UnitPool.UNIT_FRACTION_NPC,UnitPool.UNIT_TYPE_LIGHT_INFANTRY,
                UnitPool.UNIT_BONUS_NONE,0,false);
    }



    // create the player armies ............................................

    public static ArrayList newSoldknechtArmy() {

        // Raw list holding Soldier and Artillery elements, so callers must cast when reading. It
        // has eighteen units, with the leaders first and S601 last, and their costs add up to
        // 5045. Each call builds new units, so two armies never share an instance.
        ArrayList ret = new ArrayList();
        ret.add(UnitPool.newS001());
        ret.add(UnitPool.newS002());
        ret.add(UnitPool.newS003());
        ret.add(UnitPool.newS004());
        ret.add(UnitPool.newS005());
        ret.add(UnitPool.newS101());
        ret.add(UnitPool.newS102());
        ret.add(UnitPool.newS103());
        ret.add(UnitPool.newS104());
        ret.add(UnitPool.newS105());
        ret.add(UnitPool.newS106());
        ret.add(UnitPool.newS201());
        ret.add(UnitPool.newS202());
        ret.add(UnitPool.newS203());
        ret.add(UnitPool.newS301());
        ret.add(UnitPool.newS501());
        ret.add(UnitPool.newS502());
        ret.add(UnitPool.newS601());
        return ret;
    }

    public static ArrayList newOttomansArmy() {

        // Fourteen units, with the two leaders first and O601 last; their costs add up to 4080,
        // which is 965 less than the Soldknecht army.
        ArrayList ret = new ArrayList();
        ret.add(UnitPool.newO001());
        ret.add(UnitPool.newO002());
        ret.add(UnitPool.newO101());
        ret.add(UnitPool.newO102());
        ret.add(UnitPool.newO103());
        ret.add(UnitPool.newO104());
        ret.add(UnitPool.newO105());
        ret.add(UnitPool.newO301());
        ret.add(UnitPool.newO302());
        ret.add(UnitPool.newO303());
        ret.add(UnitPool.newO401());
        ret.add(UnitPool.newO501());
        ret.add(UnitPool.newO502());
        ret.add(UnitPool.newO601());
        return ret;

    }
}
