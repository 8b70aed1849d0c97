/*
 * Turns a GUIButton into a clickable image button that handles its own mouse events and sends each
 * accepted click, chosen by its button ID, to the screen object that owns it. The constructor
 * registers the button as its own mouse and motion listener and adds it to the parent container.
 * Clicks and hovering are ignored while the button is inactive or the pointer is over a
 * transparent pixel of its image. Every hover change goes through setMouseOver, which swaps cursor
 * and icon and, for setup unit and army buttons, shows or clears unit details.
 */
package gartalor;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class GUIClickButton extends GUIButton implements MouseMotionListener, MouseListener {

	public GUIClickButton(Container p, int x, int y, String resource_id_plain, String resource_id_select, int button_id) {
		super(p, x, y, resource_id_plain, resource_id_select, button_id);
		// Registering itself is what makes the handlers below run for this button's events;
		// without these two calls clicks and hovering would do nothing.
		addMouseListener(this);
		addMouseMotionListener(this);
		// The button adds itself to its parent, so constructing it is enough to make it a child of
		// that container.
		getParentComponent().add(this);
	}

	public void mouseClicked(MouseEvent e) {
		// Transparent pixels are rejected so only the visible shape of the image reacts, not the
		// whole rectangular bounds.
		if (isActive() && !isTransparentPixel(e.getX(), e.getY())) {
			// The selected flag is toggled on every accepted click, before and regardless of which
			// case runs below.
			setSelected(!isSelected());
			// Each case casts the parent to the type that holds that kind of button: setup, main
			// menu, rules and credits buttons expect a GUIPanel inside a GameWindow, info buttons
			// an InfoPanel, and fight, menu dialog and statistic buttons a MapPanel; a button ID
			// used under another parent fails with a ClassCastException.
			switch (getButtonID()) {
			/* Setup: "Back" button */
			case Setup.SETUP_BUTTON_BACK:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).getSetup().checkBackButton();
				break;
			/* Setup: "Forward" button */
			case Setup.SETUP_BUTTON_FORWARD:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).getSetup().checkForwardButton();
				break;
			/* Setup: unit buttons (add unit to army) */
			case Setup.SETUP_BUTTON_UNIT:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).getSetup().addToArmy(getGroup().getButtonIndex(this), getResourceIDPlain(), getResourceIDSelect());
				// Setting hover again reloads the selected icon and, for unit buttons, asks Setup
				// to show this unit's details once more after adding it.
				setMouseOver(true);
				break;
			case Setup.SETUP_BUTTON_ARMY:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).getSetup().armyButtonClicked(this);
				break;
			case Setup.SETUP_BUTTON_CLEAR:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).getSetup().clearCurrentArmy();
				break;
			/* InfoPanel: next player */
			case InfoPanel.INFO_ENDROUND:
				((InfoPanel) getParentComponent()).getGame().switchToNextPlayer();
				((InfoPanel) getParentComponent()).clearInfoDetails();
				break;
			case InfoPanel.INFO_GAMEMENU:
				((InfoPanel) getParentComponent()).getGame().getMenuDialog().setVisible(true);
				break;
			case InfoPanel.INFO_ENDGAME:
				((GameWindow) ((InfoPanel) getParentComponent()).getParentComponent()).exit();
				break;
			/* MapPanel: fight panel */
			case FightPanel.FIGHT_PANEL_BUTTON_FIGHT:
				((MapPanel) getParentComponent()).getGame().getFightPanel().setAnimationElementsVisible();
				((MapPanel) getParentComponent()).getGame().performFight(false);
				break;
			case FightPanel.FIGHT_PANEL_BUTTON_CANCEL:
				((MapPanel) getParentComponent()).getGame().resetFight();
				break;
			case FightPanel.FIGHT_PANEL_BUTTON_CLOSE:
				((MapPanel) getParentComponent()).getGame().getFightPanel().checkFinishedThreads();
				break;
			// Same steps as the fight button, but performFight receives true instead of false.
			case FightPanel.FIGHT_PANEL_BUTTON_AMBUSH:
				((MapPanel) getParentComponent()).getGame().getFightPanel().setAnimationElementsVisible();
				((MapPanel) getParentComponent()).getGame().performFight(true);
				break;
			/* Main Menu */
			case MainMenu.MENU_BUTTON_START:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).runSetup();
				break;
			case MainMenu.MENU_BUTTON_RULES:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).runRules();
				break;
			case MainMenu.MENU_BUTTON_CREDITS:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).runCredits();
				break;
			case MainMenu.MENU_BUTTON_END:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).exit();
				break;
			/* MapPanel: menu dialog */
			case MenuDialog.MENU_DIALOG_BUTTON_NEW:
				((MapPanel) getParentComponent()).getGame().reset();
				break;
			// The menu dialog is hidden and the statistic values are initialised before the
			// statistic dialog is made visible.
			case MenuDialog.MENU_DIALOG_BUTTON_STATISTIC:
				((MapPanel) getParentComponent()).getGame().getMenuDialog().setVisible(false);
				((MapPanel) getParentComponent()).getGame().getStatisticDialog().initDuringGameValues();
				((MapPanel) getParentComponent()).getGame().getStatisticDialog().setVisible(true);
				break;
			// closeGame runs before runMainMenu, so the game is closed before the main menu
			// starts.
			case MenuDialog.MENU_DIALOG_BUTTON_END:
				((MapPanel) getParentComponent()).getGame().getGameWindow().closeGame();
				((MapPanel) getParentComponent()).getGame().getGameWindow().runMainMenu();
				break;
			case MenuDialog.MENU_DIALOG_BUTTON_BACK:
				((MapPanel) getParentComponent()).getGame().getMenuDialog().setVisible(false);
				break;
			case MenuDialog.MENU_DIALOG_BUTTON_RULES:
				((MapPanel) getParentComponent()).getGame().getGameWindow().runRules();
				break;
			/* MapPanel: statistic dialog */
			case StatisticDialog.STATISTIC_DIALOG_BUTTON_OK:
				((MapPanel) getParentComponent()).getGame().getStatisticDialog().setVisible(false);
				break;
			case StatisticDialog.STATISTIC_DIALOG_BUTTON_MENU:
				((MapPanel) getParentComponent()).getGame().getGameWindow().closeGame();
				((MapPanel) getParentComponent()).getGame().getGameWindow().runMainMenu();
				break;
			case StatisticDialog.STATISTIC_DIALOG_BUTTON_NEW:
				((MapPanel) getParentComponent()).getGame().reset();
				break;
			/* Rules */
			case Rules.RULES_BUTTON_BACK:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).resumeFromRules();
				break;
			/* Credits */
			case Credits.CREDITS_BUTTON_BACK:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).runMainMenu();
				break;
			// Unknown IDs do nothing here, though the selected flag has already been toggled.
			default: break;
			}
		}
	}

	/**
	 * Also called from mouseMoved, so hovering starts when the pointer moves from a transparent
	 * onto an opaque pixel, not only on entering the bounds.
	 */
	public void mouseEntered(MouseEvent e) {
		if (isActive() && !isTransparentPixel(e.getX(), e.getY())) {
			setMouseOver(true);
		}
	}

	public void mouseExited(MouseEvent e) {
		// Leaving clears hover without checking the active flag, so a button deactivated while
		// hovered still goes back to its plain icon.
		setMouseOver(false);
	}

	/**
	 * Hover is re-checked on every move because the bounds include transparent pixels; each move
	 * calls setMouseOver again, repeating the icon swap and the details update.
	 */
	public void mouseMoved(MouseEvent e) {
		if (isActive() && !isTransparentPixel(e.getX(), e.getY())) {
			mouseEntered(e);
		} else {
			mouseExited(e);
		}
	}
	
	/**
	 * Press, release and drag are unused; clicks are handled only in mouseClicked.
	 */
	public void mousePressed(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
	public void mouseDragged(MouseEvent e) { }

	/**
	 * Writes the inherited mouse_over field, then sets cursor and icon from the select or plain
	 * resource ID; for setup unit and army buttons it asks Setup to show the details for this
	 * button's index in its group, or to clear them, so such buttons need a group.
	 */
	protected void setMouseOver(boolean b) {
		mouse_over = b;
		if (mouse_over) {
			setCursor(ResourceManager.getResource().getCursor("cursor_hand"));
			setIcon(ResourceManager.getResource().getImageIcon(getResourceIDSelect()));
			switch (getButtonID()) {
			/* Setup: Unit Button (display details), show selected overlay */
			case Setup.SETUP_BUTTON_UNIT:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).getSetup().showUnitDetails(getButtonID(), getGroup().getButtonIndex(this));
				break;
			case Setup.SETUP_BUTTON_ARMY:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).getSetup().showUnitDetails(getButtonID(), getGroup().getButtonIndex(this));
				break;
			default: break;
			}
		} else {
			setCursor(ResourceManager.getResource().getCursor("cursor_default"));
			setIcon(ResourceManager.getResource().getImageIcon(getResourceIDPlain()));
			switch (getButtonID()) {
			/* Setup: Unit Button (erase details) */
			case Setup.SETUP_BUTTON_UNIT:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).getSetup().clearUnitDetails();
				break;
			case Setup.SETUP_BUTTON_ARMY:
				((GameWindow) ((GUIPanel) getParentComponent()).getParentComponent()).getSetup().clearUnitDetails();
				break;
			default: break;
			}
		}
		// Repaint so paintComponent draws the icon just chosen.
		repaint();
	}

	public void paintComponent(Graphics g) {
		// Only the current icon is painted, at the top left corner; super.paintComponent is not
		// called.
		getIcon().paintIcon(this, g, 0, 0);
	}
}
