package gartalor;

import java.awt.Container;
import java.awt.Graphics;

/**
 * Bar filled in proportion to value against initial_value, colored by the orange and red
 * thresholds.
 */
public class GUIPercentBar extends GUIElement {

    private int width, height;
    private int initial_value, value;
    private int orange_border, red_border;
    private String border_color_id;

    public GUIPercentBar(Container p, int x, int y, int width, int height, int value) {
        super(p, x, y);

        this.width = width;
        this.height = height;
        this.initial_value = value;
        this.value = value;
        this.orange_border = Globals.GLOBALS_PERCENTAGE_COLOR_ORANGE;
        this.red_border = Globals.GLOBALS_PERCENTAGE_COLOR_RED;
        this.border_color_id = "color_black";
        setBounds(getXCoord(), getYCoord(), width, height);
        getParentComponent().add(this);
    }

    /**
     * Set Coordinates and Dimenions
     */
    public void updateBounds() {
        setBounds(getXCoord(), getYCoord(), width, height);
    }

    public void paintComponent(Graphics g) {
        g.setColor(ResourceManager.getResource().getColor(border_color_id));
        /* paint border */
        g.drawRect(0, 0, width - 1, height - 1);
        /* paint bar in the percentage color */
        g.setColor(Globals.getPercentageColor(value, initial_value, orange_border, red_border));
        /* 2 pixel space for border */
        g.fillRect(1, 1, (int) (((double) width - 2) / 100 * Globals.calculatePercentage(value, initial_value)), height - 2);
    }

    /**
     * Set the threshold for the orange bar color
     * @param border The threshold
     */
    public void setOrangeBorder(int border) {
        orange_border = border;
    }

    /**
     * Set the threshold for the red bar color
     * @param border The threshold
     */
    public void setRedBorder(int border) {
        red_border = border;
    }

    /**
     * @param v The value
     */
    public void setValue(int v) {
        value = v;
    }

    /**
     * @param v The initial value
     */
    public void setInitialValue(int v) {
        initial_value = v;
    }

    /**
     * @param w The width
     */
    public void setWidth(int w) {
        width = w;
    }

    /**
     * @param h The height
     */
    public void setHeight(int h) {
        height = h;
    }

    /**
     * @param id The resource id of the border color
     */
    public void setBorderColorID(String id) {
        border_color_id = id;
    }

    /**
     * @return Width
     */
    public int getWidth() {
        return width;
    }

    /**
     * @return Height
     */
    public int getHeight() {
        return height;
    }
}
