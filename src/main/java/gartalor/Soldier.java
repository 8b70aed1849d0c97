package gartalor;

/**
 * Diese nicht abstrakte Unterklasse von Unit repräsentiert den
 * Soldaten.
 *
 */
public class Soldier extends Unit {
	/**Konstruktor für ein neues Soldier-Objekt.
	 * 
	 * @param icon_id die Ressourcen-ID für das Icon
	 * @param name der Name der Einheit
	 * @param title der zusätzliche Hinweis
	 * @param at Einheitenangriff
	 * @param def Einheitenverteidigung
	 * @param move Bewegungsreichweite
	 * @param rng Angriffsreichweite
	 * @param lp Anzahl an Lebenspunkten
	 * @param fraction die Fraktionsnummer
	 * @param type      der Einheitentyp
	 * @param bonus      Veteranen oder Rekruten Bonus 
	 * @param costs      Erstellungskosten
	 * @param isLeader true -> Einheit ist ein Anführer
	 * @see Unit
	 */
	public Soldier(String icon_id, String name, String title, int at, int def, int move, int rng, int lp, int fraction, int type, int bonus, int costs, boolean isLeader) {
		// All values are passed to Unit unchanged and in the same order.
		super(icon_id, name, title, at, def, move, rng, lp, fraction, type, bonus, costs, isLeader);
	}
	
	/**
	 * Unit mit Nullwerten
	 * @param icon_id die Ressourcen-ID für das Icon
	 */
	public Soldier(String icon_id)
	{
		// Only the icon id is set. The texts are empty, every number is 0 and the unit is not a
		// leader.
		super(icon_id, "", "", 0, 0, 0, 0, 0, 0, 0, 0, 0, false);
	}
}
