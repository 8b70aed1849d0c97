package gartalor;

import java.awt.Color;

/**
 * Holds static constants and helpers only; it is abstract so it is not instantiated directly.
 */
public abstract class Globals
{
    /**
     * Constants to determine the color of various UI elements (healthbar, lost health) based on health percentage
     */
    public static final int GLOBALS_PERCENTAGE_COLOR_ORANGE = 50;
    public static final int GLOBALS_PERCENTAGE_COLOR_RED = 20;

    /**
     * ID used for building dummies
     */
    public static final String GLOBALS_BUILDING_DUMMY_ID = "building";
    
    /**
     * Hexagon healthbar size (width and height) constants
     */
    public static final int GLOBALS_SMALL_HEALTH_BAR_WIDTH = 28;
    public static final int GLOBALS_SMALL_HEALTH_BAR_HEIGHT = 5;             
    
    /**
     * InfoPanel and FightPanel healthbar size constants
     */
    public static final int GLOBALS_INFO_HEALTH_BAR_WIDTH = 58;
    public static final int GLOBALS_INFO_HEALTH_BAR_HEIGHT = 7;
    public static final int GLOBALS_INFO_SMALL_HEALTH_BAR_WIDTH = 38;
    public static final int GLOBALS_INFO_SMALL_HEALTH_BAR_HEIGHT = 7;
    public static final int GLOBALS_FIGHT_HEALTH_BAR_WIDTH = 58;
    public static final int GLOBALS_FIGHT_HEALTH_BAR_HEIGHT = 7; 
    
    /**
     * Returns the current value of a statistic as percentage of its initial value
     * @param current current number
     * @param initial initial number
     * @return percentage value (int)
     */
    public static int calculatePercentage(int current, int initial)
    {
        // Float division, then rounding. For example, 7 of 9 gives 77.78, which rounds to 78. With
        // initial 0, current 0 gives NaN and returns 0, while a positive current returns
        // Integer.MAX_VALUE.
        return Math.round(((float)current / initial) * 100);
    }
    
    /**
     * Calculates percentage of a statistic and determines its UI color based on certain boundaries
     * @param current current number
     * @param initial initial number
     * @param orange_border orange boundary (percentage)
     * @param red_border red boundary (percentage)
     * @return calculated color (Color object) 
     */    
    public static Color getPercentageColor(int current, int initial, int orange_border, int red_border)
    {
        int percentage = calculatePercentage(current, initial);
        
        // Both borders are exclusive. With 50 and 20, exactly 50% is orange and exactly 20% is
        // red.
        if(percentage > orange_border)
            return ResourceManager.getResource().getColor("color_unit_green");
        if(percentage > red_border)
            return ResourceManager.getResource().getColor("color_unit_orange");
        else
            return ResourceManager.getResource().getColor("color_unit_red");
    }
    
    /**
     * Calculates center alignment for GUIElement, GUILabel or other component (based on allowed width)
     * An odd width is rounded down, so a width of 1025 returns 512
     * @param w allowed width
     * @return center align
     */
    public static int getCenterAlign(int w)
    {
        // For w 1025, f is 512.5 and i is 512, so f becomes 512. A negative odd w rounds down: -3
        // gives -2, where -3 / 2 would give -1.
        float f = (float)w / 2;
        int i = w / 2;
        
        if(f != i)
            f -= 0.5f;
        
        return (int)f;
    }
    
    /**
     * Determines the color for bonus visualizations in InfoPanel
     * @param value bonus value
     * @return Color object: green = positive bonus (> 0), red = negative bonus (< 0), black = no bonus
     */
    public static Color getBonusColor(int value)
    {
        // Zero is checked first, so a bonus of 0 is always black.
        if(value == 0)
            return ResourceManager.getResource().getColor("color_black");
        if(value < 0)
            return ResourceManager.getResource().getColor("color_unit_red");
        else
            return ResourceManager.getResource().getColor("color_unit_green");
        
    }
    
}
