/*
 * Shows a two-column score sheet comparing the two players' battle results. The score sheet serves
 * both as an in-battle score screen and as the end-of-battle result screen. init builds every
 * label, icon and button once and hides them. After that, initDuringGameValues or
 * initEndGameValues relabels and moves the exit button, recomputes the scores and sets the title.
 * Scoring runs through initStatisticValues, then printPlayerStatistic for each side, then
 * addPoints. These share the per-category point fields and the two sum fields, which colorSum then
 * reads to highlight the higher total.
 */
package gartalor;

import java.awt.Font;
import java.util.ArrayList;
import javax.swing.SwingConstants;

/**
 * Call init before any other method: every widget field stays null until then, and setVisible, the
 * value methods and colorSum all use them.
 */
public class StatisticDialog extends GUIDialog {

    /** ok button id */
    public static final int STATISTIC_DIALOG_BUTTON_OK = 701;
    /** main menu button id */
    public static final int STATISTIC_DIALOG_BUTTON_MENU = 702;
    /** new battle button id */
    public static final int STATISTIC_DIALOG_BUTTON_NEW = 703;
    /** statistic dialog left player id */
    private static final int STATISTIC_PLAYER_LEFT = 1;
    /** statistic dialog right player id */
    private static final int STATISTIC_PLAYER_RIGHT = 2;
    /** infantry units bonus points per man */
    private static final double STATISTIC_BONUS_LIGHT_INFANTRY = 0;
    /** heavy infantry units bonus points per man */
    private static final double STATISTIC_BONUS_HEAVY_INFANTRY = 0;
    /** light cavalry units bonus points per man */
    private static final double STATISTIC_BONUS_LIGHT_CAVALRY = 0;
    /** heavy cavalry units bonus points per man */
    private static final double STATISTIC_BONUS_HEAVY_CAVALRY = 0;
    /** ranged infantry units bonus points per man */
    private static final double STATISTIC_BONUS_RANGED_INFANTRY = 0;
    /** artillery units bonus points per man */
    private static final double STATISTIC_BONUS_ARTILLERY = 0;
    /** leader units bonus points per man */
    private static final double STATISTIC_BONUS_LEADER = 0.5;
    /** fully destroyed unit bonus points per man */
    private static final double STATISTIC_BONUS_FULL_DESTROYED = 0.2;
    /** TITLE label */
    private GUILabel title;
    /** exit button label */
    private GUILabel exit_button_label;
    /** new button label */
    private GUILabel new_button_label;
    /** infantry label */
    private GUILabel infantry_label;
    /** cavalry label */
    private GUILabel cavalry_label;
    /** ranged label */
    private GUILabel ranged_label;
    /** artillery label */
    private GUILabel artillery_label;
    /** leader label */
    private GUILabel leader_label;
    /** sum label */
    private GUILabel sum_label;
    /** right infantry points */
    private GUILabel right_infantry;
    /** right cavalry points */
    private GUILabel right_cavalry;
    /** right ranged points */
    private GUILabel right_ranged;
    /** right artillery points */
    private GUILabel right_artillery;
    /** right leader points */
    private GUILabel right_leader;
    /** right sum points */
    private GUILabel right_sum;
    /** left infantry points */
    private GUILabel left_infantry;
    /** left cavalry points */
    private GUILabel left_cavalry;
    /** left ranged points */
    private GUILabel left_ranged;
    /** left artillery points */
    private GUILabel left_artillery;
    /** left leader points */
    private GUILabel left_leader;
    /** left sum points */
    private GUILabel left_sum;
    /** left heraldry */
    private GUIIcon left_heraldry;
    /** right heraldry */
    private GUIIcon right_heraldry;
    /** exit button */
    private GUIClickButton exit_button;
    /** new button */
    private GUIClickButton new_button;
    /** left player */
    private Player left_player;
    /** right player */
    private Player right_player;
    /** right icon infantry */
    private GUIIcon right_icon_infantry;
    /** right icon cavalry */
    private GUIIcon right_icon_cavalry;
    /** right icon ranged */
    private GUIIcon right_icon_ranged;
    /** right icon artillery */
    private GUIIcon right_icon_artillery;
    /** right icon leader */
    private GUIIcon right_icon_leader;
    /** left icon infantry */
    private GUIIcon left_icon_infantry;
    /** left icon cavalry */
    private GUIIcon left_icon_cavalry;
    /** left icon ranged */
    private GUIIcon left_icon_ranged;
    /** left icon artillery */
    private GUIIcon left_icon_artillery;
    /** left icon leader */
    private GUIIcon left_icon_leader;
    /** infantry points */
    private double infantry_points;
    /** cavalry points */
    private double cavalry_points;
    /** ranged points */
    private double ranged_points;
    /** artillery points */
    private double artillery_points;
    /** leader points */
    private double leader_points;
    /** left sum */
    private int left_sum_points;
    /** right sum */
    private int right_sum_points;

    /**
     * Create a new StatisticDialog object
     *
     * @param g game reference
     * @param x x coordinate of this dialog's top-left location
     * @param y y coordinate of this dialog's top-left location
     * @param background_resource_id background image resource id
     */
    public StatisticDialog(Game g, int x, int y, String background_resource_id) {
        // The parent constructor supplies the dialog offsets that init adds to every widget
        // position, so the widgets must be created after this call.
        super(g, x, y, background_resource_id);
        // Both totals stay 0 until printPlayerStatistic runs, so they only hold real scores after
        // initDuringGameValues or initEndGameValues.
        right_sum_points = 0;
        left_sum_points = 0;
    }

    /**
     * Initialisation
     */
    public void init() {
        // The exit label starts with empty text at the centre position x+142. Both value methods
        // later set its text and x position to suit their mode.
        exit_button_label = new GUILabel(getGame().getMapPanel(),
                getDialogXOffset() + 142, getDialogYOffset() + 256, 112, 32,
                "", ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), true);
        exit_button_label.setHorizontalAlignment(SwingConstants.CENTER);
        exit_button_label.setForeground(ResourceManager.getResource().getColor("color_dialog_buttontext"));
        // The button sits two pixels below its label. It gets button id 0 here, and only
        // initDuringGameValues or initEndGameValues give it a real id, OK or MENU.
        exit_button = new GUIClickButton(getGame().getMapPanel(),
                getDialogXOffset() + 142, getDialogYOffset() + 258, "dialog_button", "dialog_button_select", 0);

        // At x+221 the repeat button overlaps the centred exit button's range (142 to 254). The
        // two only sit side by side once initEndGameValues moves the exit button to x+67, which
        // ends at 179.
        new_button_label = new GUILabel(getGame().getMapPanel(),
                getDialogXOffset() + 221, getDialogYOffset() + 256, 112, 32,
                "Wiederholen", ResourceManager.getResource().getFont("font_gotic", 22, Font.PLAIN), true);
        new_button_label.setHorizontalAlignment(SwingConstants.CENTER);
        new_button_label.setForeground(ResourceManager.getResource().getColor("color_dialog_buttontext"));
        // Unlike the exit button, this id is fixed at creation and never changed, so a click on it
        // always reports STATISTIC_DIALOG_BUTTON_NEW.
        new_button = new GUIClickButton(getGame().getMapPanel(),
                getDialogXOffset() + 221, getDialogYOffset() + 258, "dialog_button", "dialog_button_select", STATISTIC_DIALOG_BUTTON_NEW);

        // The title spans almost the whole dialog width and starts empty. Its text comes from the
        // mode-specific value methods.
        title = new GUILabel(getGame().getMapPanel(),
                getDialogXOffset() + 8, getDialogYOffset() + 24, 382, 41,
                "", ResourceManager.getResource().getFont("font_gotic", 24, Font.PLAIN), false);
        title.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        title.setHorizontalAlignment(SwingConstants.CENTER);

        // Both heraldry icons start with an empty image id. initStatisticValues replaces it with
        // each player's heraldry resource id plus "_fight" before the dialog is shown.
        left_heraldry = new GUIIcon(getGame().getMapPanel(), getDialogXOffset() + 33, getDialogYOffset() + 58, "");
        right_heraldry = new GUIIcon(getGame().getMapPanel(), getDialogXOffset() + 327, getDialogYOffset() + 58, "");

        // Rows are matched by y offset: 110 infantry, 130 cavalry, 150 ranged, 170 artillery, 190
        // leader and 220 sum.
        infantry_label = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 142, getDialogYOffset() + 110, 112, 20, "Infanterie",
                ResourceManager.getResource().getFont("font_corsiva", 18, Font.PLAIN), false);
        infantry_label.setHorizontalAlignment(SwingConstants.CENTER);
        cavalry_label = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 142, getDialogYOffset() + 130, 112, 20, "Kavallerie",
                ResourceManager.getResource().getFont("font_corsiva", 18, Font.PLAIN), false);
        cavalry_label.setHorizontalAlignment(SwingConstants.CENTER);
        ranged_label = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 142, getDialogYOffset() + 150, 112, 20, "Fernkämpfer",
                ResourceManager.getResource().getFont("font_corsiva", 18, Font.PLAIN), false);
        ranged_label.setHorizontalAlignment(SwingConstants.CENTER);
        artillery_label = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 142, getDialogYOffset() + 170, 112, 20, "Artillerie",
                ResourceManager.getResource().getFont("font_corsiva", 18, Font.PLAIN), false);
        artillery_label.setHorizontalAlignment(SwingConstants.CENTER);
        leader_label = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 142, getDialogYOffset() + 190, 112, 20, "Anführer",
                ResourceManager.getResource().getFont("font_corsiva", 18, Font.PLAIN), false);
        leader_label.setHorizontalAlignment(SwingConstants.CENTER);
        sum_label = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 142, getDialogYOffset() + 220, 112, 20, "Punkte gesamt",
                ResourceManager.getResource().getFont("font_corsiva", 18, Font.PLAIN), false);
        sum_label.setHorizontalAlignment(SwingConstants.CENTER);

        // The right-hand score column starts at x+320 and is 50 wide. Its unit icons are placed at
        // x+250, between this column and the centred row labels at x+142.
        right_infantry = new GUILabel(getGame().getMapPanel(),
                getDialogXOffset() + 320, getDialogYOffset() + 110, 50, 20, "",
                ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        right_cavalry = new GUILabel(getGame().getMapPanel(),
                getDialogXOffset() + 320, getDialogYOffset() + 130, 50, 20, "",
                ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        right_ranged = new GUILabel(getGame().getMapPanel(),
                getDialogXOffset() + 320, getDialogYOffset() + 150, 50, 20, "",
                ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        right_artillery = new GUILabel(getGame().getMapPanel(),
                getDialogXOffset() + 320, getDialogYOffset() + 170, 50, 20, "",
                ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        right_leader = new GUILabel(getGame().getMapPanel(),
                getDialogXOffset() + 320, getDialogYOffset() + 190, 50, 20, "",
                ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        right_sum = new GUILabel(getGame().getMapPanel(),
                getDialogXOffset() + 320, getDialogYOffset() + 220, 50, 20, "",
                ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);

        right_infantry.setHorizontalAlignment(SwingConstants.CENTER);
        right_cavalry.setHorizontalAlignment(SwingConstants.CENTER);
        right_ranged.setHorizontalAlignment(SwingConstants.CENTER);
        right_artillery.setHorizontalAlignment(SwingConstants.CENTER);
        right_leader.setHorizontalAlignment(SwingConstants.CENTER);
        right_sum.setHorizontalAlignment(SwingConstants.CENTER);

        right_infantry.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        right_cavalry.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        right_ranged.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        right_artillery.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        right_leader.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        right_sum.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));

        // Each icon shares the y offset of the score label on the same row, so the icon, the row
        // label and both score labels stay aligned.
        right_icon_infantry = new GUIIcon(getGame().getMapPanel(), getDialogXOffset() + 250, getDialogYOffset() + 110, "icon_info_unit_infantry");
        right_icon_cavalry = new GUIIcon(getGame().getMapPanel(), getDialogXOffset() + 250, getDialogYOffset() + 130, "icon_info_unit_mounted");
        right_icon_ranged = new GUIIcon(getGame().getMapPanel(), getDialogXOffset() + 250, getDialogYOffset() + 150, "icon_info_unit_ranged");
        right_icon_artillery = new GUIIcon(getGame().getMapPanel(), getDialogXOffset() + 250, getDialogYOffset() + 170, "icon_info_unit_artilery");
        right_icon_leader = new GUIIcon(getGame().getMapPanel(), getDialogXOffset() + 250, getDialogYOffset() + 190, "icon_info_unit_leader");

        // The left-hand score column starts at x+27. Its icons sit at x+130, mirroring the right
        // side around the centre labels.
        left_infantry = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 27, getDialogYOffset() + 110, 50, 20, "", ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        left_cavalry = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 27, getDialogYOffset() + 130, 50, 20, "", ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        left_ranged = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 27, getDialogYOffset() + 150, 50, 20, "", ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        left_artillery = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 27, getDialogYOffset() + 170, 50, 20, "", ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        left_leader = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 27, getDialogYOffset() + 190, 50, 20, "", ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);
        left_sum = new GUILabel(getGame().getMapPanel(), getDialogXOffset()
                + 27, getDialogYOffset() + 220, 50, 20, "", ResourceManager.getResource().getFont("font_schwaben", 16, Font.PLAIN), false);

        left_infantry.setHorizontalAlignment(SwingConstants.CENTER);
        left_cavalry.setHorizontalAlignment(SwingConstants.CENTER);
        left_ranged.setHorizontalAlignment(SwingConstants.CENTER);
        left_artillery.setHorizontalAlignment(SwingConstants.CENTER);
        left_leader.setHorizontalAlignment(SwingConstants.CENTER);
        left_sum.setHorizontalAlignment(SwingConstants.CENTER);

        left_infantry.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        left_cavalry.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        left_ranged.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        left_artillery.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        left_leader.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        left_sum.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));

        left_icon_infantry = new GUIIcon(getGame().getMapPanel(),
                getDialogXOffset() + 130, getDialogYOffset() + 110, "icon_info_unit_infantry");
        left_icon_cavalry = new GUIIcon(getGame().getMapPanel(),
                getDialogXOffset() + 130, getDialogYOffset() + 130, "icon_info_unit_mounted");
        left_icon_ranged = new GUIIcon(getGame().getMapPanel(),
                getDialogXOffset() + 130, getDialogYOffset() + 150, "icon_info_unit_ranged");
        left_icon_artillery = new GUIIcon(getGame().getMapPanel(),
                getDialogXOffset() + 130, getDialogYOffset() + 170, "icon_info_unit_artilery");
        left_icon_leader = new GUIIcon(getGame().getMapPanel(),
                getDialogXOffset() + 130, getDialogYOffset() + 190, "icon_info_unit_leader");

        // Every widget has been built at this point, which matters because the following
        // setVisible(false) touches each of them and also calls into the game window.
        initGUIDialog();

    // set this dialog to default (NOT visible)
        setVisible(false);
    }

    /**
     * Set the menu button id and label (used for after-battle dialog)
     *
     * @param id battle end mode (1: an army was destroyed, 2: decided by points)
     */
    public void initEndGameValues(int id) {
        // End-of-battle mode reuses the exit button as a main-menu button. It moves the button and
        // its label left to x+67, making room for the repeat button at x+221. Each setXCoord is
        // paired with updateBounds, as in the other mode.
        exit_button.setButtonID(STATISTIC_DIALOG_BUTTON_MENU);
        exit_button_label.setText("Hauptmenü");
        exit_button_label.setXCoord(getDialogXOffset() + 67);
        exit_button_label.updateBounds();
        exit_button.setXCoord(getDialogXOffset() + 67);
        exit_button.updateBounds();
        // The repeat button is shown only here. setVisible(true) never shows it, so in
        // during-battle mode it stays hidden after any earlier setVisible(false).
        new_button.setVisible(true);
        new_button_label.setVisible(true);
        // Must run before the switch: case 2 compares the sums and uses left_player and
        // right_player, all of which initStatisticValues sets.
        initStatisticValues();
        // An id other than 1 or 2 leaves the title text as it was, which is empty on first use. In
        // every branch the totals are still coloured.
        switch (id) {
            case 1:
                // The dead army index names the losing side. Index 0 means player 0's army is
                // gone, so player 1 is named winner, and index 1 means the reverse. Any other
                // index sets no title.
                switch (getGame().getDeadArmyIndex()) {
                    case 0:
                        title.setText(getGame().getPlayer(1).getName() + " hat die Schlacht gewonnen");
                        colorSum();
                        return;
                    case 1:
                        title.setText(getGame().getPlayer(0).getName() + " hat die Schlacht gewonnen");
                        colorSum();
                        return;
                    default:
                        colorSum();
                        return;
                }
            case 2:
                // Case 2 decides by totals alone. For example, left 120 against right 95 names the
                // left player, and 95 against 95 shows "Unentschieden" with neither total
                // highlighted.
                if (left_sum_points > right_sum_points) {
                    title.setText(left_player.getName() + " hat die Schlacht gewonnen");
                } else if (right_sum_points > left_sum_points) {
                    title.setText(right_player.getName() + " hat die Schlacht gewonnen");
                } else {
                    title.setText("Unentschieden");
                }
                colorSum();
                return;
            default:
                colorSum();
                return;
        }
    }

    /**
     * Set the ok button id and label (used for during-battle dialog)
     */
    public void initDuringGameValues() {
        // Element 3 of the game config is read as the round limit; it decides the title wording
        // below. With 10 and current round 4 the title reads "Spielstand nach 4 von 10 Runden". A
        // value of 0 or less drops the "von N" part.
        int rounds = getGame().getGameConfig()[3];
        exit_button.setButtonID(STATISTIC_DIALOG_BUTTON_OK);
        exit_button_label.setText("Ok");
        // Moves the button back to the centre, undoing the x+67 shift that initEndGameValues may
        // have applied on an earlier opening.
        exit_button_label.setXCoord(getDialogXOffset() + 142);
        exit_button_label.updateBounds();
        exit_button.setXCoord(getDialogXOffset() + 142);
        exit_button.updateBounds();
        initStatisticValues();
        if (rounds > 0) {
            title.setText("Spielstand nach " + getGame().getCurrentRound() + " von " + rounds + " Runden");
        } else {
            // Round 1 gets the singular "Runde"; every other round count, including 0, uses the
            // plural form.
            if (getGame().getCurrentRound() == 1) {
                title.setText("Spielstand nach 1 Runde");
            } else {
                title.setText("Spielstand nach " + getGame().getCurrentRound() + " Runden");
            }
        }
        colorSum();
    }

    /** Color sum label */
    private void colorSum() {
        // Resets both totals to brown first, so a red highlight from an earlier opening does not
        // carry over. On equal totals neither side is turned red.
        left_sum.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        right_sum.setForeground(ResourceManager.getResource().getColor("color_dialog_brown"));
        System.out.println("LEFT: " + left_sum_points);
        System.out.println("RIGHT: " + right_sum_points);
        if (left_sum_points > right_sum_points) {
            left_sum.setForeground(ResourceManager.getResource().getColor("color_dialog_red"));
        } else if (right_sum_points > left_sum_points) {
            right_sum.setForeground(ResourceManager.getResource().getColor("color_dialog_red"));
        }
    }

    /** Initialise all statisic values */
    private void initStatisticValues() {
        // get players
        left_player = getGame().getPlayer(0);
        right_player = getGame().getPlayer(1);
        // set heraldries
        left_heraldry.changeImage(left_player.getHeraldryResourceID() + "_fight");
        right_heraldry.changeImage(right_player.getHeraldryResourceID() + "_fight");
        // print values; the losses of one army are the points of the opponent
        printPlayerStatistic(STATISTIC_PLAYER_LEFT, right_player.getArmy());
        // Swapping the armies means the right column scores the losses of player 0's army.
        printPlayerStatistic(STATISTIC_PLAYER_RIGHT, left_player.getArmy());
    }

    /**
     * Calculate and display all statistic values for one player
     * 
     * @param id player id
     * @param army opposing army
     */
    private void printPlayerStatistic(int id, ArrayList army) {
        // initialise values
        leader_points = 0;
        // These five fields are shared by both printPlayerStatistic calls, so they must be zeroed
        // each time. Without this, the second column would also include the first column's points.
        artillery_points = 0;
        ranged_points = 0;
        cavalry_points = 0;
        infantry_points = 0;
        // check for each unit
        for (int i = 0; i < army.size(); i++) {
            // The list is untyped, so every element must be a Unit; any other element would throw
            // ClassCastException here.
            Unit temp_unit = (Unit) army.get(i);
            // unit has full destroyed
            if (temp_unit.isKilled()) {
                // add all points
                addPoints(temp_unit, temp_unit.getInitialMen());
            } else // some units survived
            {
                // add points of lost units
                if (temp_unit.getMen() > 0
                        && temp_unit.getMen() < temp_unit.getInitialMen()) {
                    // Only the lost men are scored. For example, 40 initial men with 25 left
                    // passes 15 to addPoints.
                    addPoints(temp_unit, temp_unit.getInitialMen() - temp_unit.getMen());
                }
            }
        }
        // round points
        infantry_points = Math.round(infantry_points);
        cavalry_points = Math.round(cavalry_points);
        ranged_points = Math.round(ranged_points);
        artillery_points = Math.round(artillery_points);
        leader_points = Math.round(leader_points);
        // print values
        switch (id) {
            // The id picks which column receives the results. Any other id writes no labels and
            // leaves both stored totals unchanged.
            case STATISTIC_PLAYER_RIGHT:
                // set sum
                right_sum_points = (int) (infantry_points + cavalry_points + ranged_points + artillery_points + leader_points);
                right_infantry.setText(Integer.toString((int) infantry_points));
                right_cavalry.setText(Integer.toString((int) cavalry_points));
                right_ranged.setText(Integer.toString((int) ranged_points));
                right_artillery.setText(Integer.toString((int) artillery_points));
                right_leader.setText(Integer.toString((int) leader_points));
                right_sum.setText(Integer.toString(right_sum_points));
                break;
            case STATISTIC_PLAYER_LEFT:
                // set sum
                left_sum_points = (int) (infantry_points + cavalry_points + ranged_points + artillery_points + leader_points);
                left_infantry.setText(Integer.toString((int) infantry_points));
                left_cavalry.setText(Integer.toString((int) cavalry_points));
                left_ranged.setText(Integer.toString((int) ranged_points));
                left_artillery.setText(Integer.toString((int) artillery_points));
                left_leader.setText(Integer.toString((int) leader_points));
                left_sum.setText(Integer.toString(left_sum_points));
                break;
            default:
                break;

        }
    }

    /**
     * Calculate and add points for the unit to the army
     * 
     * @param temp_unit unit object
     * @param men number of units
     */
    private void addPoints(Unit temp_unit, int men) {
        // The leader check comes first, so a leader unit always scores in the leader row, whatever
        // its type.
        if (temp_unit.isLeader()) {
            // Points per man are costs divided by initial men, computed in double to avoid integer
            // division. Leaders add 0.5 per man on top: costs 200, 10 initial men and 10 lost give
            // 10 * 20 + 10 * 0.5 = 205.
            leader_points += men * ((double) temp_unit.getCosts() / temp_unit.getInitialMen()) + (men * STATISTIC_BONUS_LEADER);
        } else {
            switch (temp_unit.getType()) {
                case UnitPool.UNIT_TYPE_LIGHT_INFANTRY:
                    // The per-man value is the same cost share as for leaders. For example, costs
                    // 120 with 40 initial men and 10 lost give 10 * 3.0 = 30 infantry points,
                    // since the type bonus is 0.
                    infantry_points += men * ((double) temp_unit.getCosts() / temp_unit.getInitialMen()) + (men * STATISTIC_BONUS_LIGHT_INFANTRY);
                    // The extra 0.2 per man applies when the whole initial strength is passed in,
                    // which in this code is the killed branch. For example, costs 60 and 30 of 30
                    // men give 60 + 30 * 0.2 = 66.
                    if (men == temp_unit.getInitialMen()) {
                        infantry_points += men * STATISTIC_BONUS_FULL_DESTROYED;
                    }
                    break;
                // Heavy infantry adds to the same infantry row as light infantry; only the bonus
                // constant differs.
                case UnitPool.UNIT_TYPE_HEAVY_INFANTRY:
                    infantry_points += men * ((double) temp_unit.getCosts() / temp_unit.getInitialMen()) + (men * STATISTIC_BONUS_HEAVY_INFANTRY);
                    break;
                // Light and heavy cavalry both add to the one cavalry row.
                case UnitPool.UNIT_TYPE_LIGHT_CAVALRY:
                    cavalry_points += men * ((double) temp_unit.getCosts() / temp_unit.getInitialMen()) + (men * STATISTIC_BONUS_LIGHT_CAVALRY);
                    break;
                case UnitPool.UNIT_TYPE_HEAVY_CAVALRY:
                    cavalry_points += men * ((double) temp_unit.getCosts() / temp_unit.getInitialMen()) + (men * STATISTIC_BONUS_HEAVY_CAVALRY);
                    break;
                case UnitPool.UNIT_TYPE_RANGED_INFANTRY:
                    ranged_points += men * ((double) temp_unit.getCosts() / temp_unit.getInitialMen()) + (men * STATISTIC_BONUS_RANGED_INFANTRY);
                    break;
                // A unit type matching none of these cases adds no points to any row.
                case UnitPool.UNIT_TYPE_ARTILLERY:
                    artillery_points += men * ((double) temp_unit.getCosts() / temp_unit.getInitialMen()) + (men * STATISTIC_BONUS_ARTILLERY);
                    break;
            }
        }
    }

    /**
     * Show or hide the statistic dialog
     *
     * @param visible true/false
     */
    protected void setVisible(boolean visible) {
        // The game's open flag and the escape-key lock follow the dialog's visibility, so they
        // stay in step whenever the dialog opens or closes.
        getGame().setStatisticDialogOpen(visible);
        getGame().getGameWindow().lockEscapeKey(visible);
        setGUIDialogVisible(visible);
        exit_button.setVisible(visible);
        exit_button_label.setVisible(visible);
        // The repeat button and its label are only ever hidden here, never shown. Showing them is
        // left to initEndGameValues, so during-battle openings keep them hidden.
        if (!visible) {
            new_button.setVisible(visible);
            new_button_label.setVisible(visible);
        }
        // Everything else follows the visible flag, so every widget created in init is shown or
        // hidden together with the dialog.
        title.setVisible(visible);
        infantry_label.setVisible(visible);
        cavalry_label.setVisible(visible);
        ranged_label.setVisible(visible);
        artillery_label.setVisible(visible);
        leader_label.setVisible(visible);
        sum_label.setVisible(visible);
        left_heraldry.setVisible(visible);
        right_heraldry.setVisible(visible);
        right_infantry.setVisible(visible);
        right_cavalry.setVisible(visible);
        right_ranged.setVisible(visible);
        right_artillery.setVisible(visible);
        right_leader.setVisible(visible);
        right_sum.setVisible(visible);
        right_icon_infantry.setVisible(visible);
        right_icon_cavalry.setVisible(visible);
        right_icon_ranged.setVisible(visible);
        right_icon_artillery.setVisible(visible);
        right_icon_leader.setVisible(visible);
        left_infantry.setVisible(visible);
        left_cavalry.setVisible(visible);
        left_ranged.setVisible(visible);
        left_artillery.setVisible(visible);
        left_leader.setVisible(visible);
        left_sum.setVisible(visible);
        left_icon_infantry.setVisible(visible);
        left_icon_cavalry.setVisible(visible);
        left_icon_ranged.setVisible(visible);
        left_icon_artillery.setVisible(visible);
        left_icon_leader.setVisible(visible);
    }
}
