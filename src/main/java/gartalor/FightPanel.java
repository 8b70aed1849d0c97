package gartalor;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * Dieses Dialogfenster zeigt einen Kampf: Angreifer links, Verteidiger rechts, zuerst mit der Wahl
 * Kämpfen, Hinterhalt oder Abbrechen, dann Schritt für Schritt Treffer, Abwehr und Verluste jeder
 * Seite. Die Verluste werden erst beim Schließen angewendet.
 */
public class FightPanel extends GUIDialog
{
	/**Dialog Konstanten: Kämpfen, Abbrechen, Schließen, Hinterhalt.*/
	public static final int		FIGHT_PANEL_BUTTON_FIGHT					= 401;
	public static final int		FIGHT_PANEL_BUTTON_CANCEL					= 402;
	public static final int		FIGHT_PANEL_BUTTON_CLOSE					= 403;
	public static final int		FIGHT_PANEL_BUTTON_AMBUSH					= 404;
	/**Pause vor jedem angezeigten Wert in Millisekunden.*/
	private static final int	FIGHT_PANEL_STEP_TIME						= 500;

	/**Index 0 ist der Angreifer (Seite 1), Index 1 der Verteidiger (Seite 2).*/
	private JComponent[]		fighter;
	private int[]				kept_deaths;
	private int[]				kept_flag;
	private AnimationThread[]	animation_thread;

	private GUILabel			title;
	private GUILabel[]			name;
	private GUIIcon[]			portrait;
	private GUIIcon[]			heraldry;
	private GUILabel[]			men;
	private GUIPercentBar[]		health_bar;
	/**Je Seite: Treffer, Abgewehrt, Verluste.*/
	private GUILabel[][]		result;
	private GUILabel			artillery_result;

	private GUIClickButton		button_fight;
	private GUIClickButton		button_ambush;
	private GUIClickButton		button_cancel;
	private GUIClickButton		button_close;
	private GUILabel			label_fight;
	private GUILabel			label_ambush;
	private GUILabel			label_cancel;
	private GUILabel			label_close;



	/**Konstruktor für einen neuen Kampfdialog.
	 * 
	 * @param game das Spiel, welches im Hintergrund läuft
	 * @param x x-Position relativ zum MapPanel
	 * @param y y-Position relativ zum MapPanel
	 */
	public FightPanel(Game game, int x, int y)
	{
		super(game, x, y, "dialog_fight_background");
		fighter				= new JComponent[2];
		kept_deaths			= new int[2];
		kept_flag			= new int[2];
		animation_thread	= new AnimationThread[2];
	}



	/**Initialisiert die Komponenten des Kampfdialogs. Muss explizit aufgerufen werden.
	 */
	public void init()
	{
		MapPanel map = getGame().getMapPanel();
		int x = getDialogXOffset();
		int y = getDialogYOffset();

		title = new GUILabel(map, x + 8, y + 20, 382, 36, "Kampf", ResourceManager.getResource().getFont("font_gotic", 26, Font.PLAIN), false);
		title.setHorizontalAlignment(SwingConstants.CENTER);
		title.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));

		name		= new GUILabel[2];
		portrait	= new GUIIcon[2];
		heraldry	= new GUIIcon[2];
		men			= new GUILabel[2];
		health_bar	= new GUIPercentBar[2];
		result		= new GUILabel[2][3];
		for(int s = 0; s < 2; s++)
		{
			// Die Spalte des Angreifers beginnt bei x+20, die des Verteidigers bei x+208.
			int column = x + 20 + s * 188;
			name[s] = new GUILabel(map, column, y + 60, 170, 25, "", ResourceManager.getResource().getFont("font_gotic", 20, Font.PLAIN), false);
			name[s].setHorizontalAlignment(SwingConstants.CENTER);
			heraldry[s] = new GUIIcon(map, x + 20 + s * 318, y + 92, "");
			portrait[s] = new GUIIcon(map, column + 45 - s * 30, y + 90, "");
			men[s] = new GUILabel(map, column, y + 225, 170, 22, "", ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
			men[s].setHorizontalAlignment(SwingConstants.CENTER);
			health_bar[s] = new GUIPercentBar(map, column + 56, y + 232, Globals.GLOBALS_FIGHT_HEALTH_BAR_WIDTH, Globals.GLOBALS_FIGHT_HEALTH_BAR_HEIGHT, 0);
			for(int r = 0; r < 3; r++)
			{
				result[s][r] = new GUILabel(map, column, y + 255 + r * 22, 170, 22, "", ResourceManager.getResource().getFont("font_corsiva", 18, Font.PLAIN), false);
				result[s][r].setHorizontalAlignment(SwingConstants.CENTER);
				result[s][r].setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
			}
		}
		artillery_result = new GUILabel(map, x + 8, y + 322, 382, 24, "", ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), false);
		artillery_result.setHorizontalAlignment(SwingConstants.CENTER);
		artillery_result.setForeground(ResourceManager.getResource().getColor("color_dialog_red"));

		/* Buttons; jede Beschriftung liegt 2 px über ihrem Button */
		label_fight		= newButtonLabel(x + 27, y + 350, "Kämpfen");
		button_fight	= new GUIClickButton(map, x + 27, y + 352, "dialog_button", "dialog_button_select", FIGHT_PANEL_BUTTON_FIGHT);
		label_ambush	= newButtonLabel(x + 143, y + 350, "Hinterhalt");
		button_ambush	= new GUIClickButton(map, x + 143, y + 352, "dialog_button", "dialog_button_select", FIGHT_PANEL_BUTTON_AMBUSH);
		label_cancel	= newButtonLabel(x + 259, y + 350, "Abbrechen");
		button_cancel	= new GUIClickButton(map, x + 259, y + 352, "dialog_button", "dialog_button_select", FIGHT_PANEL_BUTTON_CANCEL);
		label_close		= newButtonLabel(x + 143, y + 350, "Schließen");
		button_close	= new GUIClickButton(map, x + 143, y + 352, "dialog_button", "dialog_button_select", FIGHT_PANEL_BUTTON_CLOSE);

		/* Dialog erzeugen und erstmal verstecken */
		initGUIDialog();
		setVisible(false);
	}



	private GUILabel newButtonLabel(int x, int y, String text)
	{
		GUILabel label = new GUILabel(getGame().getMapPanel(), x, y, 112, 32, text, ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), true);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setForeground(ResourceManager.getResource().getColor("color_dialog_buttontext"));
		return label;
	}



	/**Setzt Angreifer und Verteidiger für den nächsten Kampf und leert die Ergebnisse.
	 * 
	 * @param attacker die angreifende Einheit
	 * @param defender die verteidigende Einheit oder das Gebäude
	 */
	public void initFightValues(Unit attacker, JComponent defender)
	{
		fighter[0] = attacker;
		fighter[1] = defender;
		for(int s = 0; s < 2; s++)
		{
			kept_deaths[s] = 0;
			kept_flag[s] = -1;
			animation_thread[s] = null;
			for(int r = 0; r < 3; r++)
				result[s][r].setText("");
			if(fighter[s] instanceof Unit)
			{
				Unit unit = (Unit)fighter[s];
				name[s].setText(unit.getName());
				portrait[s].changeImage(unit.getOriginalResourceID() + "_portrait");
				heraldry[s].changeImage(getGame().getPlayer(unit.getPlayerIndex()).getHeraldryResourceID() + "_fight");
				men[s].setText(unit.hasHealthBar() ? "" : "Männer: " + unit.getMen());
				health_bar[s].setInitialValue(unit.getInitialMen());
				health_bar[s].setValue(unit.getMen());
			}
			else
			{
				Building building = (Building)fighter[s];
				name[s].setText(building.getName());
				portrait[s].changeImage(building.getPortraitResourceID());
				heraldry[s].changeImage("");
				men[s].setText("");
				health_bar[s].setInitialValue(building.getInitialHealth());
				health_bar[s].setValue(building.getHealth());
			}
		}
		artillery_result.setText("");
	}



	/**Damit wird der Dialog ein- oder ausgeblendet; sichtbar zeigt er zuerst die Wahl des Angriffs.
	 * 
	 * @param visible true = Dialogfenster wird sichtbar
	 */
	public void setVisible(boolean visible)
	{
		getGame().setFightDialogOpen(visible);
		setGUIDialogVisible(visible);

		title.setVisible(visible);
		for(int s = 0; s < 2; s++)
		{
			name[s].setVisible(visible);
			portrait[s].setVisible(visible);
			heraldry[s].setVisible(visible);
			men[s].setVisible(visible);
			// Einheiten ohne eigenen Balken zeigen ihre Männer als Zahl.
			health_bar[s].setVisible(visible && !(fighter[s] instanceof Unit && !((Unit)fighter[s]).hasHealthBar()));
		}
		setChoiceElementsVisible(visible);
		setResultElementsVisible(false);
	}



	/**Vor dem Kampf: die Wahl verschwindet, die Ergebnisse erscheinen.
	 */
	public void setAnimationElementsVisible()
	{
		setChoiceElementsVisible(false);
		setResultElementsVisible(true);
	}



	private void setChoiceElementsVisible(boolean visible)
	{
		label_fight.setVisible(visible);
		button_fight.setVisible(visible);
		label_cancel.setVisible(visible);
		button_cancel.setVisible(visible);
		// Den Hinterhalt bieten nur Einheiten an, die ihn beherrschen.
		label_ambush.setVisible(visible && ((Unit)fighter[0]).hasAmbush());
		button_ambush.setVisible(visible && ((Unit)fighter[0]).hasAmbush());
	}



	private void setResultElementsVisible(boolean visible)
	{
		for(int s = 0; s < 2; s++)
			for(int r = 0; r < 3; r++)
				result[s][r].setVisible(visible);
		artillery_result.setVisible(visible);
		label_close.setVisible(visible);
		button_close.setVisible(visible);
	}



	/**Zeigt das Ergebnis einer Seite Schritt für Schritt und merkt ihre Verluste.
	 * 
	 * @param side 1 = Verluste des Angreifers, 2 = Verluste des Verteidigers
	 * @param flag Ergebnis der Artillerie (UnitPool.UNIT_HIT_FULL .. UNIT_HIT_MALFUNCTION) oder -1
	 * @param hits Treffer
	 * @param saves abgewehrte Treffer
	 * @param deaths gefallene Männer, bei einem Gebäude der Schaden
	 */
	public void playAnimation(int side, int flag, int hits, int saves, int deaths)
	{
		int s = side - 1;
		kept_deaths[s] = deaths;
		kept_flag[s] = flag;
		String[] text = {"Treffer: " + hits, "Abgewehrt: " + saves,
						 ((fighter[s] instanceof Building) ? "Schaden: " : "Verluste: ") + deaths};
		animation_thread[s] = new AnimationThread(this, s, getArtilleryText(flag), text);
		animation_thread[s].start();
	}



	private static String getArtilleryText(int flag)
	{
		switch(flag)
		{
			case UnitPool.UNIT_HIT_FULL: return "Volltreffer!";
			case UnitPool.UNIT_HIT_NORMAL: return "Treffer!";
			case UnitPool.UNIT_HIT_WEAK: return "Schwacher Treffer";
			case UnitPool.UNIT_HIT_MISSED: return "Daneben!";
			case UnitPool.UNIT_HIT_MALFUNCTION: return "Fehlfunktion!";
			default: return "";
		}
	}



	/**Schließen: solange ein Ergebnis noch läuft, geschieht nichts. Danach werden die Verluste
	 * angewendet, der Dialog geschlossen und die Schlacht auf ihr Ende geprüft.
	 */
	public void checkFinishedThreads()
	{
		for(int s = 0; s < 2; s++)
			if(animation_thread[s] != null && animation_thread[s].isAlive())
				return;

		for(int s = 0; s < 2; s++)
		{
			if(animation_thread[s] == null)
				continue;
			if(fighter[s] instanceof Building)
				((Building)fighter[s]).decrementHealth(kept_deaths[s]);
			else if(kept_flag[s] == UnitPool.UNIT_HIT_MALFUNCTION && s == 0)
				((Artillery)fighter[s]).malfunction();
			else
			{
				Unit unit = (Unit)fighter[s];
				unit.setMen(unit.getMen() - kept_deaths[s]);
				if(unit.getMen() == 0)
					unit.kill();
			}
		}
		getGame().resetFight();
		getGame().checkDeadArmies();
	}



	/**Zeigt zuerst das Ergebnis der Artillerie, dann die drei Werte einer Seite im Abstand von
	 * FIGHT_PANEL_STEP_TIME. Eine Unterbrechung beendet den Thread.
	 */
	private static class AnimationThread extends Thread
	{
		private final FightPanel panel;
		private final int side;
		private final String artillery_text;
		private final String[] text;

		public AnimationThread(FightPanel panel, int side, String artillery_text, String[] text)
		{
			this.panel = panel;
			this.side = side;
			this.artillery_text = artillery_text;
			this.text = text;
		}

		public void run()
		{
			try
			{
				if(!artillery_text.equals(""))
					panel.artillery_result.setText(artillery_text);
				for(int r = 0; r < text.length; r++)
				{
					Thread.sleep(FIGHT_PANEL_STEP_TIME);
					panel.result[side][r].setText(text[r]);
				}
			}
			catch(InterruptedException e)
			{
				interrupt();
			}
		}
	}
}
