/*
 * Shows the current and last round beside an icon, and one status message on a parchment
 * background that error messages swap for an error image. writeMessage replaces the text and,
 * while waiting is on, starts a MessageThread that sleeps five seconds and then blanks the text on
 * the Swing event thread. The field mt holds the one live timer, and both interruptMessageThread
 * and the timer compare against it, so an old timer cannot clear a newer message. init must run
 * after the constructor and before writeMessage or the round setters, because it creates every
 * label and icon they use.
 */
package gartalor;

import java.awt.Font;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class StatusPanel extends GUIPanel {

    public static final int MESSAGE_INFO = 1;
    public static final int MESSAGE_ERROR = 2;

    private GUIIcon round;
    private GUILabel round_current;
    private GUILabel round_last;
    private GUILabel round_slash;

    private GUILabel message_field;
    /**
     * The only timer allowed to clear the message; null when none is pending or when waiting was
     * off at the last write.
     */
    private MessageThread mt;
    private int round_x_offset;
    private int round_y_offset;

    private GUIIcon statuspanel_pergament;
    private GUIIcon statuspanel_main;

    private boolean wait;

    private Game game;

    /**
     * Constructor of class StatusPanel
     * 
     * @param g THe current game instance.
     * @param x The x-coordinate relative to the GamePanel.
     * @param y The y-coordinate relative to the GamePanel.
     * @param width The width of the element
     * @param height The height of the element
     */
    
    public StatusPanel(Game g, int x, int y, int width, int height) {
        super(g.getGameArea(),x,y,width,height);

        this.game = g;

        mt = null;  // the current message thread
        wait = true;

        // Anchor of the round display: the icon lands at (125, 28), and the three labels at x 145,
        // 165 and 175 on y 32.
        round_x_offset = 125;
        round_y_offset = 32;

        this.setBackground(ResourceManager.getResource().
                getColor("color_blue"));
    }

    /**
     * Init method for StatusPanel
     */
    
    public void init() {

        round = new GUIIcon(this, round_x_offset,round_y_offset-4,
                "status_sanduhr");
        round.addGUIToolTipText("Runde", GUIElement.TOOLTIP_POPUP, GUIElement.TOOLTIP_DIRECTION_RIGHT);

        round_current = new GUILabel(this, round_x_offset+20,round_y_offset,25,20,
                "", ResourceManager.getResource().getFont("font_schwaben",18,Font.PLAIN),
                false);
        round_slash = new GUILabel(this, round_x_offset+40,round_y_offset,15,20,
                "", ResourceManager.getResource().getFont("font_corsiva",18,Font.PLAIN),
                false);
        round_last = new GUILabel(this, round_x_offset+50, round_y_offset,25,20,
                "", ResourceManager.getResource().getFont("font_schwaben",18,Font.PLAIN),
                false);

        round_current.setHorizontalAlignment(SwingConstants.CENTER);
        round_slash.setHorizontalAlignment(SwingConstants.CENTER);
        round_last.setHorizontalAlignment(SwingConstants.CENTER);

        // Placed right of the round display, at x 225 and 400 pixels wide, with centred text.
        message_field = new GUILabel(this, 225, 32, 400, 20,
                "", ResourceManager.getResource().getFont("font_corsiva",20,Font.PLAIN),
                false);
        message_field.setHorizontalAlignment(SwingConstants.CENTER);

        statuspanel_pergament = new GUIIcon(this, 104,23,"status_pergament");
        statuspanel_main = new GUIIcon(this, 0, 0, "gui_statuspanel_main");
    }

    public void writeMessage(String message, int message_type) {

        // Cancel the previous timer first so it cannot blank this new message a moment later. The
        // normal parchment is restored before an error may swap it, also when no timer runs.
        this.interruptMessageThread();
        this.statuspanel_pergament.changeImage("status_pergament");
        
        switch(message_type) {
            case StatusPanel.MESSAGE_INFO:
                break;
            case StatusPanel.MESSAGE_ERROR:
                this.statuspanel_pergament.changeImage
                        ("status_pergament_error");
                break;
        }
        
        message_field.setText(message);

        // With waiting off, no timer starts and mt stays null, so a later interruptMessageThread
        // leaves this text in place.
        if (wait) {
            mt = new MessageThread(this);
            mt.start();
        } 
    }

    public void interruptMessageThread() {

        // Setting mt to null also disarms a timer that has already queued its clear, because that
        // queued check compares mt with the timer itself.
        if (mt != null) {
            mt.interrupt();
            mt = null;
            message_field.setText("");
            this.statuspanel_pergament.changeImage("status_pergament");
        }
    }


    private static class MessageThread extends Thread {

        private final StatusPanel status_panel;

        public MessageThread(StatusPanel status_panel) {
            this.status_panel = status_panel;
        }

        public void run() {
            // The body runs once: after queuing the clear, or when woken early, the thread
            // interrupts itself, which ends the loop; the catch must re-interrupt because sleep
            // clears the flag when it throws.
            while(!this.isInterrupted()) {
                try {
                    Thread.sleep(5000);
                    // On the event thread, and only if no newer message has replaced this timer.
                    SwingUtilities.invokeLater(() -> {
                        // Here this is the MessageThread, since a lambda does not rebind it.
                        if (status_panel.mt == this) {
                            status_panel.getMessageField().setText("");
                            status_panel.statuspanel_pergament.changeImage("status_pergament");
                        }
                    });
                    this.interrupt();
                } catch(InterruptedException e) {
                    this.interrupt();
                }
            }
        }
    }

    public GUILabel getMessageField() {
        return this.message_field;
    }

    public void setCurrentRound(int round_number) {
        this.round_current.setText(Integer.toString(round_number));
    }

    public void setLastRound(int round_number) {
        // The slash is filled in only here, so until the last round is set just the current number
        // shows.
        this.round_slash.setText("/");
        this.round_last.setText(Integer.toString(round_number));
    }

    /**
     * Affects only later writeMessage calls; a timer already running still clears its message.
     */
    public void setWait(boolean wait) {
        this.wait = wait;
    }
}
