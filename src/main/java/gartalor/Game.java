package gartalor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JComponent;

/**
 * Eine Schlacht: baut Karte, Info-, Status- und Dialogfenster auf, stellt Gebäude und Armeen auf
 * und führt Auswahl, Bewegung, Kampf, Züge und Runden bis zum Ende der Schlacht.
 */
public class Game
{
	/**Bewegungsstatus: nichts markiert, Bewegungsziele markiert, Angriffsziele markiert.*/
	public static final int		GAME_MOVE_NONE								= 0;
	public static final int		GAME_MOVE_SOURCE							= 1;
	public static final int		GAME_ATTACK_SOURCE							= 3;

	/**Hexagon-Bilder: Breite, Höhe und der waagrechte Überstand einer Schrägseite.*/
	private static final int	GAME_HEXAGON_WIDTH							= 60;
	private static final int	GAME_HEXAGON_HEIGHT							= 53;
	private static final int	GAME_HEXAGON_H								= 15;

	/**Größe der Karte, des Info- und des Statuspanels; die Ränder der Karte sind 39 und 12 px breit.*/
	private static final int	GAME_MAP_WIDTH								= 850;
	private static final int	GAME_MAP_HEIGHT								= 620;
	private static final int	GAME_MAP_BORDER_WIDTH						= 39;
	private static final int	GAME_MAP_BORDER_HEIGHT						= 12;

	private GameWindow			game_window;
	private int[]				game_configuration;
	private Player[]			player;

	private GUIPanel			game_area;
	private MapPanel			map_panel;
	private InfoPanel			info_panel;
	private StatusPanel			status_panel;
	private MenuDialog			menu_dialog;
	private StatisticDialog		statistic_dialog;
	private FightPanel			fight_panel;
	private Fight				fight;
	private ArrayList			hexagons;

	private int					current_player;
	private int					current_round;
	private int					dead_army_index;
	private int					move_status;
	private Hexagon				current_selected_hexagon;
	private Unit				attacking_unit;
	private JComponent			defending_object;
	private int					fight_distance;
	private boolean				marching;
	private boolean				menu_dialog_open;
	private boolean				statistic_dialog_open;
	private boolean				fight_dialog_open;



	/**Konstruktor für eine Schlacht; aufgebaut wird sie erst von init().
	 * 
	 * @param game_configuration die Einstellungen aus dem Setup (siehe Setup.SETUP_GAMECONFIG_*)
	 * @param player beide Spieler mit ihren Armeen
	 * @param window der Spiele-Frame
	 */
	public Game(int[] game_configuration, Player[] player, GameWindow window)
	{
		this.game_configuration	= game_configuration;
		this.player				= player;
		this.game_window		= window;
		fight					= new Fight(this);
		hexagons				= new ArrayList();
		current_player			= 0;
		current_round			= 1;
		dead_army_index			= -1;
		move_status				= GAME_MOVE_NONE;
	}



	/**Baut den Schlachtbildschirm auf. Dialoge und Rand entstehen vor den Hexagons, da Swing früher
	 * hinzugefügte Komponenten obenauf zeichnet.
	 */
	public void init()
	{
		Properties map = new Properties();
		String map_id = (game_configuration[Setup.SETUP_GAMECONFIG_SIZE] == Setup.SETUP_SIZE_BIG) ? "map_big" : "map_small";
		try
		{
			FileInputStream f = new FileInputStream(ResourceManager.getResource().getText(map_id, ResourceManager.RM_TEXT_CONFIG));
			map.load(f);
			f.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		int rows = Integer.parseInt(map.getProperty("rows"));
		int columns = Integer.parseInt(map.getProperty("columns"));

		game_area		= new GUIPanel(game_window, 0, 0, game_window.getDisplayWidth(), game_window.getDisplayHeight());
		map_panel		= new MapPanel(this, 0, 0, GAME_MAP_WIDTH, GAME_MAP_HEIGHT, rows, columns,
										Integer.parseInt(map.getProperty("x_offset")), Integer.parseInt(map.getProperty("y_offset")),
										getImgWidth() - getImgH(), GAME_HEXAGON_HEIGHT, hexagons);
		info_panel		= new InfoPanel(this, GAME_MAP_WIDTH, 0, game_window.getDisplayWidth() - GAME_MAP_WIDTH, game_window.getDisplayHeight());
		info_panel.init();
		status_panel	= new StatusPanel(this, 0, GAME_MAP_HEIGHT, GAME_MAP_WIDTH, game_window.getDisplayHeight() - GAME_MAP_HEIGHT);
		status_panel.init();

		menu_dialog			= new MenuDialog(this, getDialogX("dialog_background"), getDialogY("dialog_background"));
		menu_dialog.init();
		statistic_dialog	= new StatisticDialog(this, getDialogX("dialog_background"), getDialogY("dialog_background"), "dialog_background");
		statistic_dialog.init();
		fight_panel			= new FightPanel(this, getDialogX("dialog_fight_background"), getDialogY("dialog_fight_background"));
		fight_panel.init();
		map_panel.initBorder();

		map_panel.initHexagons(map);
		initBuildings(map, rows, columns);
		deployArmy(0, 0, 1, columns);
		deployArmy(1, columns - 1, -1, columns);

		map_panel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				Hexagon hex = getHexagonAt(e.getX(), e.getY());
				if(map_panel.isActive() && hex != null)
					hexagonClicked(hex);
			}
		});
		map_panel.addMouseMotionListener(new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
				Hexagon hex = getHexagonAt(e.getX(), e.getY());
				String cursor = "cursor_default";
				if(map_panel.isActive() && hex != null && hex.isInRange())
					cursor = (move_status == GAME_ATTACK_SOURCE) ? "cursor_attack" : "cursor_move";
				map_panel.setCursor(ResourceManager.getResource().getCursor(cursor));
			}
		});

		info_panel.clearInfoDetails();
		info_panel.showPlayerDetails(player[current_player]);
		status_panel.setCurrentRound(current_round);
		if(game_configuration[Setup.SETUP_GAMECONFIG_ROUNDS] > 0)
			status_panel.setLastRound(game_configuration[Setup.SETUP_GAMECONFIG_ROUNDS]);
		status_panel.writeMessage(player[current_player].getName() + " ist am Zug", StatusPanel.MESSAGE_INFO);
		// Die Escape-Taste erreicht das GameWindow nur, solange es selbst den Fokus hat.
		game_window.requestFocus();
	}



	/**Mittig auf der Karte innerhalb ihrer Ränder.*/
	private int getDialogX(String background_resource_id)
	{
		return (GAME_MAP_WIDTH - GAME_MAP_BORDER_WIDTH - ResourceManager.getResource().getImageIcon(background_resource_id).getIconWidth()) / 2;
	}

	private int getDialogY(String background_resource_id)
	{
		return (GAME_MAP_HEIGHT - GAME_MAP_BORDER_HEIGHT - ResourceManager.getResource().getImageIcon(background_resource_id).getIconHeight()) / 2;
	}



	/**Setzt die Gebäude der Zeilen building_layer_1 .. _rows auf ihre Hexagons.*/
	private void initBuildings(Properties map, int rows, int columns)
	{
		for(int j = 0; j < rows; j++)
		{
			String[] building_row = map.getProperty("building_layer_" + (j + 1)).split(",");
			for(int i = 0; i < columns; i++)
			{
				Building building = newBuilding(building_row[i]);
				if(building == null)
					continue;
				Hexagon hex = (Hexagon)hexagons.get(j * columns + i);
				hex.setBuilding(building);
				building.init(hex);
				hex.determineTerrainCharacteristic();
			}
		}
	}



	/**Das Gebäude zu einem Kartencode, null für keines.*/
	private static Building newBuilding(String code)
	{
		switch(code)
		{
			case "bta": return BuildingPool.newTower();
			case "bca": return BuildingPool.newCastle();
			case "bha": return BuildingPool.newChurch();
			case "bfa": return BuildingPool.newFarm();
			case "baa": return BuildingPool.newCave();
			case "bva": return BuildingPool.newVillage();
			case "boa": return BuildingPool.newCampOttomans();
			case "bsa": return BuildingPool.newCampSoldknechte();
			case "bba": return BuildingPool.newBridge(code);
			default: return null;
		}
	}



	/**Stellt die Armee eines Spielers Spalte für Spalte vom Kartenrand aus auf freie, passierbare Felder.
	 * 
	 * @param index Spielernummer
	 * @param first_column die Randspalte
	 * @param step +1 vom linken Rand nach rechts, -1 vom rechten Rand nach links
	 */
	private void deployArmy(int index, int first_column, int step, int columns)
	{
		ArrayList army = player[index].getArmy();
		int next = 0;
		for(int c = first_column; next < army.size() && c >= 0 && c < columns; c += step)
		{
			for(int k = c; next < army.size() && k < hexagons.size(); k += columns)
			{
				Hexagon hex = (Hexagon)hexagons.get(k);
				if(hex.hasUnit() || !hex.isPassable())
					continue;
				Unit unit = (Unit)army.get(next++);
				if(hex.hasBuilding())
				{
					hex.remove(hex.getBuilding());
					unit.init(hex, index);
					hex.add(hex.getBuilding());
					unit.setBuildingBoni(hex.getBuilding().getBoni());
					if(unit.hasHealthBar())
						hex.getBuilding().getHealthBar().setVisible(false);
				}
				else
					unit.init(hex, index);
				hex.setUnit(unit);
			}
		}
	}



	/**Das Hexagon, dessen Bild an diesem Punkt der Karte nicht durchsichtig ist, sonst null.*/
	private Hexagon getHexagonAt(int x, int y)
	{
		for(int i = 0; i < hexagons.size(); i++)
		{
			Hexagon hex = (Hexagon)hexagons.get(i);
			if(hex.getBounds().contains(x, y) && !hex.isTransparentPixel(x - hex.getX(), y - hex.getY()))
				return hex;
		}
		return null;
	}



	/**Ein Klick auf ein Hexagon: bewegt oder greift an, wenn es markiert ist, sonst wählt es aus.
	 */
	private void hexagonClicked(Hexagon hex)
	{
		if(hex.isInRange() && move_status == GAME_MOVE_SOURCE)
			moveUnit(hex);
		else if(hex.isInRange() && move_status == GAME_ATTACK_SOURCE)
			openFight(hex);
		else
			selectHexagon(hex);
	}



	/**Zeigt Einheit, Gebäude oder Gelände des Hexagons; eine Einheit des Spielers am Zug zeigt
	 * gleich ihre Bewegungs- oder Angriffsziele.
	 */
	private void selectHexagon(Hexagon hex)
	{
		resetMove();
		current_selected_hexagon = hex;
		info_panel.setActionButton(InfoPanel.INFO_ACTION_NONE);
		if(hex.hasUnit())
		{
			info_panel.showInfoDetails(hex.getUnit());
			if(hex.hasCurrentPlayerUnit() && hex.getUnit().isMoveAllowed())
			{
				info_panel.setActionButton(InfoPanel.INFO_ACTION_MOVE);
				setMoveSource(GAME_MOVE_SOURCE, hex);
			}
			else if(hex.hasCurrentPlayerUnit() && hex.getUnit().isAttackAllowed())
			{
				info_panel.setActionButton(InfoPanel.INFO_ACTION_FIGHT);
				setMoveSource(GAME_ATTACK_SOURCE, hex);
			}
		}
		else if(hex.hasBuilding())
			info_panel.showInfoDetails(hex.getBuilding());
		else
			info_panel.showInfoDetails(hex);
	}



	/**Markiert die Ziele der Einheit auf dem Hexagon.
	 * 
	 * @param mode 1 = Felder, die die Einheit erreicht; 3 = Ziele in ihrer Angriffsreichweite
	 * @param hex das Hexagon der Einheit
	 */
	public void setMoveSource(int mode, Hexagon hex)
	{
		Unit unit = hex.getUnit();
		move_status = mode;
		if(mode == GAME_MOVE_SOURCE && unit.isMoveAllowed())
		{
			// Breitensuche: jeder Schritt geht auf ein Nachbarfeld, das die Einheit passieren darf.
			int range = marching ? 2 * unit.getMoveRange() : unit.getMoveRange();
			ArrayList reached = new ArrayList();
			ArrayList front = new ArrayList();
			reached.add(hex);
			front.add(hex);
			for(int step = 0; step < range; step++)
			{
				ArrayList next = new ArrayList();
				for(int f = 0; f < front.size(); f++)
					for(int i = 0; i < hexagons.size(); i++)
					{
						Hexagon h = (Hexagon)hexagons.get(i);
						if(((Hexagon)front.get(f)).distanceTo(h) == 1 && h.isPassable() && !reached.contains(h))
						{
							reached.add(h);
							next.add(h);
						}
					}
				front = next;
			}
			for(int i = 1; i < reached.size(); i++)
				if(!((Hexagon)reached.get(i)).hasUnit())
					markHexagon((Hexagon)reached.get(i));
		}
		else if(mode == GAME_ATTACK_SOURCE && unit.isAttackAllowed())
		{
			attacking_unit = unit;
			for(int i = 0; i < hexagons.size(); i++)
			{
				Hexagon h = (Hexagon)hexagons.get(i);
				if(h != hex && hex.distanceTo(h) <= unit.getDrawAttackRange() && h.isAttackable()
					&& (h.hasUnit() || h.getBuilding().isAttackReceivable()))
					markHexagon(h);
			}
		}
		map_panel.repaint();
	}



	private void markHexagon(Hexagon hex)
	{
		hex.setInRange(true);
		hex.setIconStatus(Hexagon.ICON_MOVE);
	}



	/**Löscht alle Markierungen und den Bewegungsstatus.
	 */
	public void resetMove()
	{
		for(int i = 0; i < hexagons.size(); i++)
		{
			((Hexagon)hexagons.get(i)).setInRange(false);
			((Hexagon)hexagons.get(i)).setIconStatus(Hexagon.ICON_PLAIN);
		}
		move_status = GAME_MOVE_NONE;
		map_panel.setCursor(ResourceManager.getResource().getCursor("cursor_default"));
		map_panel.repaint();
	}



	/**Bewegt die ausgewählte Einheit auf das markierte Hexagon. Wer marschiert, greift in diesem Zug
	 * nicht mehr an.
	 */
	private void moveUnit(Hexagon hex)
	{
		Unit unit = current_selected_hexagon.getUnit();
		resetMove();
		unit.moveTo(hex);
		unit.setMoved(true);
		if(marching)
			unit.setAttacked(true);
		current_selected_hexagon = hex;
		if(hex.hasBuilding())
			hex.getBuilding().enter(unit);
		if(unit.isAttackAllowed())
		{
			info_panel.setActionButton(InfoPanel.INFO_ACTION_FIGHT);
			setMoveSource(GAME_ATTACK_SOURCE, hex);
		}
		else
			info_panel.setActionButton(InfoPanel.INFO_ACTION_NONE);
	}



	/**Öffnet den Kampfdialog der angreifenden Einheit gegen die Einheit auf dem Hexagon oder, wenn
	 * keine darauf steht, gegen sein Gebäude.
	 */
	private void openFight(Hexagon hex)
	{
		defending_object = hex.hasUnit() ? hex.getUnit() : hex.getBuilding();
		fight_distance = attacking_unit.getHexagon().distanceTo(hex);
		resetMove();
		fight_panel.initFightValues(attacking_unit, defending_object);
		fight_panel.setVisible(true);
	}



	/**Führt den Kampf aus; die Verluste wendet der Kampfdialog beim Schließen an.
	 * 
	 * @param ambush true = Hinterhalt
	 */
	public void performFight(boolean ambush)
	{
		fight.init(attacking_unit, defending_object, fight_distance);
		fight.setAmbush(ambush);
		fight.start();
		attacking_unit.setAttacked(true);
	}



	/**Schließt den Kampfdialog und zeigt wieder das Feld der angreifenden Einheit.
	 */
	public void resetFight()
	{
		Unit attacker = attacking_unit;
		fight.reset();
		fight_panel.setVisible(false);
		attacking_unit = null;
		defending_object = null;
		if(attacker != null && !attacker.isKilled())
			selectHexagon(attacker.getHexagon());
		else
		{
			resetMove();
			current_selected_hexagon = null;
			info_panel.clearInfoDetails();
		}
	}



	/**Ist eine Armee ganz gefallen, endet die Schlacht und die Statistik nennt den Sieger.
	 */
	public void checkDeadArmies()
	{
		for(int i = 0; i < player.length; i++)
		{
			ArrayList army = player[i].getArmy();
			int killed = 0;
			for(int u = 0; u < army.size(); u++)
				if(((Unit)army.get(u)).isKilled())
					killed++;
			if(killed == army.size())
			{
				dead_army_index = i;
				statistic_dialog.initEndGameValues(1);
				statistic_dialog.setVisible(true);
				return;
			}
		}
	}



	/**Zug beenden: der andere Spieler ist am Zug, nach Spieler 2 beginnt eine neue Runde. Nach der
	 * letzten Runde einer begrenzten Schlacht entscheiden die Punkte.
	 */
	public void switchToNextPlayer()
	{
		resetMove();
		current_selected_hexagon = null;
		info_panel.setActionButton(InfoPanel.INFO_ACTION_NONE);
		if(current_player == player.length - 1)
		{
			if(current_round == game_configuration[Setup.SETUP_GAMECONFIG_ROUNDS])
			{
				statistic_dialog.initEndGameValues(2);
				statistic_dialog.setVisible(true);
				return;
			}
			current_round++;
		}
		current_player = (current_player + 1) % player.length;

		ArrayList army = player[current_player].getArmy();
		for(int i = 0; i < army.size(); i++)
		{
			((Unit)army.get(i)).setMoved(false);
			((Unit)army.get(i)).setAttacked(false);
		}
		marching = false;
		info_panel.showMarchButton(false);
		info_panel.clearInfoDetails();
		info_panel.showPlayerDetails(player[current_player]);
		status_panel.setCurrentRound(current_round);
		status_panel.writeMessage(player[current_player].getName() + " ist am Zug", StatusPanel.MESSAGE_INFO);
	}



	/**Schlacht wiederholen: dieselben Spieler mit ihren vollständigen Armeen auf einer neuen Karte.
	 */
	public void reset()
	{
		for(int i = 0; i < player.length; i++)
		{
			ArrayList army = player[i].getArmy();
			for(int u = 0; u < army.size(); u++)
			{
				Unit unit = (Unit)army.get(u);
				unit.setMen(unit.getInitialMen());
				unit.setKilled(false);
				unit.setMoved(false);
				unit.setAttacked(false);
				unit.setBuildingBoni(new int[4]);
			}
		}
		show(false);
		game_window.runGame(game_configuration, player);
	}



	/**Setzt den Schlachtbildschirm auf sichtbar oder unsichtbar.
	 */
	public void show(boolean b)
	{
		game_area.setVisible(b);
	}



	public boolean isAnyDialogOpen()
	{
		return menu_dialog_open || statistic_dialog_open || fight_dialog_open;
	}

	public void setMenuDialogOpen(boolean b)
	{
		menu_dialog_open = b;
	}

	public void setStatisticDialogOpen(boolean b)
	{
		statistic_dialog_open = b;
	}

	public void setFightDialogOpen(boolean b)
	{
		fight_dialog_open = b;
	}

	public void setMarching(boolean b)
	{
		marching = b;
	}

	public GUIPanel getGameArea()
	{
		return game_area;
	}

	public MapPanel getMapPanel()
	{
		return map_panel;
	}

	public InfoPanel getInfoPanel()
	{
		return info_panel;
	}

	public StatusPanel getStatusPanel()
	{
		return status_panel;
	}

	public FightPanel getFightPanel()
	{
		return fight_panel;
	}

	public MenuDialog getMenuDialog()
	{
		return menu_dialog;
	}

	public StatisticDialog getStatisticDialog()
	{
		return statistic_dialog;
	}

	public GameWindow getGameWindow()
	{
		return game_window;
	}

	public int[] getGameConfig()
	{
		return game_configuration;
	}

	public Player getPlayer(int index)
	{
		return player[index];
	}

	public Player getCurrentPlayer()
	{
		return player[current_player];
	}

	public int getCurrentRound()
	{
		return current_round;
	}

	public int getDeadArmyIndex()
	{
		return dead_army_index;
	}

	public Unit getAttackingUnit()
	{
		return attacking_unit;
	}

	public Hexagon getCurrentSelectedHexagon()
	{
		return current_selected_hexagon;
	}

	public int getMoveStatus()
	{
		return move_status;
	}

	/**Breite eines Hexagon-Bildes.*/
	public int getImgWidth()
	{
		return GAME_HEXAGON_WIDTH;
	}

	/**Waagrechter Überstand einer Schrägseite eines Hexagons.*/
	public int getImgH()
	{
		return GAME_HEXAGON_H;
	}
}
