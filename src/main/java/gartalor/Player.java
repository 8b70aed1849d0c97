package gartalor;

import java.util.ArrayList;

/**
 * Diese Klasse dient als Container für alle
 * Spieler-Einstellungen und -Informationen, die sich im Spiel ändern können.
 * 
 *
 */
public class Player {
	private String name;                 // Spielername
	private int fraction;                // Fraktionsnummer
	private ArrayList army;              // Gesammte aktuelle Spielarmee
	/**
	 * The default constructor never assigns this, so it keeps the Java default of 0 until setIndex
	 * is called.
	 */
	private int index;                   // Spielernummer
	
	private String heraldry_resource_id; // Ressource ID des Wappens
	private boolean initialized;         // Haben die Spielerwerte ihren Standardwert oder nicht?
	
	
	
	/**Standard-Konstruktor für ein Player-Objekt. Alle Werte werden auf ihre Standardwerte gesetzt.
	*
	*/
	public Player() {
		// An empty player: name, army and heraldry are null, so getArmy returns null until setArmy
		// is called.
		this.name = null;
		this.fraction = 0;
		this.army = null;
		this.heraldry_resource_id = null;
		this.initialized = false;
	}
	
	
	
	/**Erzeugt ein komplettes Player-Objekt.
	 * 
	 * @param name der Spielername
	 * @param fraction die Fraktionsnummer
	 * @param army die komplette, zum Spielbeginn vorhandene Armee
	 * @param index die Spielernummer
	 * @param heraldry_resource_id die ID des Wappens
	 */
	public Player(String name, int fraction, ArrayList army, int index, String heraldry_resource_id) {
		this.name = name;
		this.fraction = fraction;
		// The list is stored as given. Changes the caller makes to it later are seen through
		// getArmy.
		this.army = army;
		this.index = index;
		this.heraldry_resource_id = heraldry_resource_id;
		// Only this constructor marks the player as filled. The setters below leave the flag
		// unchanged.
		initialized = true;
	}
	
	
	
	/**Erlaubt das Auslesen der gesamten Spielerarmee.
	 * 
	 * @return die gesamte Armee
	 * @see Unit
	 */
	public ArrayList getArmy() {
		return army;
	}
	
	
	
	/**Erlaubt das Auslesen des Spielernamens.
	 * 
	 * @return Spielername
	 */
	public String getName() {
		return name;
	}
	
	
	
	/**Erlaubt das Auslesen der Fraktionsnummer.
	 *
	 * @return Fraktionsnummer
	 */
	public int getFraction() {
		return fraction;
	}
	
	
	
	/**Erlaubt das Auslesen der Spielernummer.
	 * 
	 * @return Spielernummer
	 */
	public int getIndex() {
		return index;
	}
	
	
	
	/**Erlaubt das Auslesen der Ressourcen ID des Wappens, nicht des ganzen ImageIcon.
	 * 
	 * @return Ressourcen ID des Wappens
	 */
	public String getHeraldryResourceID() {
		return heraldry_resource_id;
	}
	
	
	
	/**Überprüft, ob dieses Player-Objekt noch mit dem Standard-Konstruktor erstellt wurde
	 * oder ob es schon mit den Spieler-Werten erzeugt wurde.
	 * 
	 * @return true wenn ja
	 */
	public boolean isInitialized() {
		return initialized;
	}
	
	
	
	/**Erlaubt das Überschreiben der Spielarmee.
	 * 
	 * @param army die neue, veränderte Spielerarmee
	 */
	public void setArmy(ArrayList army) {
		this.army = army;
	}
	
	
	
	/**Erlaubt das Überschreiben des Spielernamens.
	 * 
	 * @param name der neue Spielername
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	
	
	/**Erlaubt das Überschreiben der Fraktionsnummer.
	 * 
	 * @param fraction die neue Fraktionsnummer
	 */
	public void setFraction(int fraction) {
		this.fraction = fraction;
	}
	
	
	
	/**Erlaubt das nachträgliche Setzen der Spielernummer.
	 * 
	 * @param index die Spielernummer
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	
	
	
	/**Zeigt an, ob diese Player-Instanz mit oder ohne Spieler-Werten erzeugt wurde.
	 * 
	 * @param initialized_value true = erzeugt mit Spieler-Werten
	 */
	public void setInitialized(boolean initialized_value) {
		// Must be set by hand when a default-built player is filled through the setters, because
		// they never touch this flag.
		initialized = initialized_value;
	}
	
	
	
	/**Erlaubt das Überschreiben der Wappen ID.
	 * 
	 * @param id neue Ressourcen ID für das Wappen
	 */
	public void setHeraldryResourceID(String id) {
		heraldry_resource_id = id;
	}
	
}
