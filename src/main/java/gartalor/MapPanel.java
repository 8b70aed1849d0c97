package gartalor;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Properties;

/**
 * Das MapPanel stellt die Basisklasse für alle Karten dar.
 * Es verwaltet alle darauf befindliche Hexagons, welche wiederum
 * die Haupt-GUI-Elemente im Spiel sind.
 * 
 */
public class MapPanel extends GUIPanel {
	/**
	 * Raw list of Hexagon objects. It is the very list passed to the constructor, so the hexagons
	 * added by initHexagons are visible to the caller as well.
	 */
	private ArrayList hexagons;
	
	private int map_rows;
	private int map_columns;
	private int hex_x_offset;
	private int hex_y_offset;
	private int img_width;
	private int img_height;
	
	private GUIIcon infoborder;
	private GUIIcon statusborder;
	
	private boolean grid;
	
	private boolean active;
	
	private String[] base_row;          // In der Datei mit ',' getrennt
	
	private String[] top_row;
	
	private String[] building_row;
	
	private Game game;                  // Referenz auf Game
	
	
	
	/**Standard-Konstruktor für ein MapPanel-Objekt.
	 * 
	 * @param game das Game, zu dem diese Karte gehört
	 * @param x die x-Position
	 * @param y die y-Position
	 * @param width die Breite der Karte in Pixel
	 * @param height die Höhe der Karte in Pixel
	 * @param rows die Anzahl der Reihen
	 * @param columns die Anzahl der Spalten
	 * @param x_offset das unsichtbare x-Offset am Rand, um zentrieren zu können
	 * @param y_offset das unsichtbare y-Offset am Rand, um zentrieren zu können
	 * @param i_width die Breite der verwendeten Hexagon-Images
	 * @param i_height die Höhe der verwendeten Hexagon-Images
	 * @param hex ArrayList, welche alle Hexagons der Karte beinhaltet
	 */
	public MapPanel(Game game, int x, int y, int width, int height, int rows, int columns, int x_offset, int y_offset, int i_width, int i_height, ArrayList hex) {
		super(game.getGameArea(), x, y, width, height);
		this.map_rows = rows;
		this.map_columns = columns;
		this.img_width = i_width;
		this.img_height = i_height;
		this.hex_x_offset = x_offset;
		this.hex_y_offset = y_offset;
		this.game = game;
		this.hexagons = hex;
		this.grid = true;                                                  //Grid standardmäßig sichtbar
		this.active = true;
	}
	
	
	
	/**Erzeugt alle Hexagons dieser Karte. Diese Funktion wird explizit aufgerufen,
	 * damit die Hexagons in einem Loop vollkommen fertig erzeugt werden können.
	 *
	 * @param prop die Karteneigenschaften mit den Layer-Zeilen
	 */
	public void initHexagons(Properties prop) {
		// Running number of each cell in row-major order, starting at 1. With 10 columns, row 1
		// column 0 gets number 11.
		int count = 1;                                           //Reihenfolge der Hexagons
		
		/* Alle Reihen durchgehen */
		for(int j=0; j<map_rows; j++) {
			// Layer keys are 1-based, so row j=0 reads base_layer_1. A missing key makes split
			// throw a NullPointerException. A line with fewer than map_columns entries throws an
			// ArrayIndexOutOfBoundsException.
			base_row = prop.getProperty("base_layer_"+(j+1)).split(",");
			// Each row moves down by img_height minus 1, so neighbouring rows overlap by one
			// pixel. Odd columns are shifted down by half a height. With img_height 40, row 2 in
			// an odd column gets y = offset + 20 + 80 - 2 = offset + 98.
			top_row = prop.getProperty("top_layer_"+(j+1)).split(",");
			
			/* Alle Spalten DIESER Reihe durchgehen */
			for(int i=0; i<map_columns; i++) {
				/* Ungerade Spaltennummern, bzw. um eine halbe Höhe versetzte Felder */
				if (i%2 == 1)
					hexagons.add(new Hexagon(this, j, i, hex_x_offset+i*img_width, hex_y_offset+img_height/2+j*img_height-j, count, base_row[i], top_row[i]));
				
				/* Gerade Spaltennummern, normaler Offset */
				else
					hexagons.add(new Hexagon(this, j, i, hex_x_offset+i*img_width, hex_y_offset+j*img_height-j, count, base_row[i], top_row[i]));
				count++;
			}
		}
	}
	
	
	
	/**Setzt die Karte auf aktiv bzw. inaktiv.
	 * 
	 * @param active true: Karte ist aktiv
	 */
	public void setActive(boolean active) {
		this.active = active;
		
		// Every hexagon receives the same flag as the map.
		ListIterator it = hexagons.listIterator();
		while(it.hasNext()) {
			((Hexagon)it.next()).setActive(active);                  //Hexagons werden entsprechend bearbeitet
		}
	}
	
	
	
	/**Initialisiert den Rand um dieses MapPanel.
	 * 
	 * @see InfoPanel
	 * @see StatusPanel
	 */
	public void initBorder() {
		// Fixed pixel positions inside the map panel. The status border starts at x -15, so it
		// reaches past the left edge.
		infoborder = new GUIIcon(this, 811, 0, "gui_infopanel_border");
		statusborder = new GUIIcon(this, -15, 608, "gui_statuspanel_border");
	}
	
	
	
	/**Ermöglicht den Zugriff auf das Game-Objekt, zu dem diese Karte gehört.
	 * 
	 * @return das Game
	 */
	public Game getGame() {
		return game;
	}
	
	
	
	/**Erlaubt das Einblenden des Grids.
	 * 
	 * @param grid true: Grid wird angezeigt
	 */
	public void setGrid(boolean grid) {
		this.grid = grid;
		// Repaint at once, so the grid appears or disappears without waiting for another change.
		repaint();
	}
	
	
	
	/**Erlaubt das Abfragen, ob ein Grid auf dieser Karte angezeigt wird oder nicht.
	 * 
	 * @return true: Grid wird angezeigt
	 */
	public boolean hasGrid() {
		return grid;
	}
	
	
	
	/**Erlaubt das Abfragen, ob diese Karte aktiv ist, d.h. wo der Benutzer etwas machen kann oder nicht.
	 * 
	 * @return Karte aktiv -> true
	 */
	public boolean isActive() {
		return active;
	}
}
