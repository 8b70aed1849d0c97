/*
 * Draws a horizontal slider whose head snaps to one value from a fixed list, each value owning a
 * 1-based tick spaced evenly across the background image. calculateTicks derives the spacing and
 * places the head on the default tick. Drags, clicks and setValue then change current_tick and
 * slider_x together. paintComponent and getValue both read values[current_tick - 1], and every
 * path puts the last tick flush with the right edge.
 */
package gartalor;

import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;

public class GUISlider extends GUIElement implements MouseMotionListener, MouseListener
{
    private ImageIcon slider_head;
    private ImageIcon slider_background;
     
    /**
     * Width of the background image; ticks are spread across it and mouse input beyond it is
     * ignored.
     */
    private int width;
    private int height;
    
    private int slider_x;
    private int slider_y;
    private int slider_width;
    private int slider_height;
    
    private int default_tick;
    private int current_tick;
    private int tick_count;
    private int value_step;
    
    /**
     * Selectable values; tick n shows values[n - 1].
     */
    private int[] values; 
    
    public GUISlider(Container parent, int x, int y, int[] values, int default_tick)
    {
        super(parent, x, y);
        
        this.default_tick = default_tick;
        this.values = values;
        slider_head = ResourceManager.getResource().getImageIcon("icon_setup_sliderhead");
        
        slider_width = slider_head.getImage().getWidth(slider_head.getImageObserver());
        slider_height = slider_head.getImage().getHeight(slider_head.getImageObserver());
        
        slider_background = ResourceManager.getResource().getImageIcon("icon_setup_slider_background");
        width = slider_background.getImage().getWidth(slider_background.getImageObserver());
        // Five pixels above the head are reserved, matching slider_y in calculateTicks.
        height = slider_height + 5;
        
        calculateTicks();
        
        // The extra 45 pixels leave room for the value text drawn 35 pixels right of the head.
        setBounds(getXCoord(), getYCoord(), width + 45, height);
                
        addMouseMotionListener(this);
        addMouseListener(this);
        
        getParentComponent().add(this);        
    }
    
    private void calculateTicks()
    {
        tick_count = values.length;    
        
        // Example: a background 200 wide with five values gives round(200 / 4) = 50, so ticks 1 to
        // 4 sit at x 0, 50, 100 and 150.
        value_step = (int)Math.round((double)width / (tick_count - 1));
        
        current_tick = default_tick;
        
        // Tick 1 sits at x 0, and the last tick is pinned to the right edge as in a drag or click.
        if(current_tick == tick_count)
            slider_x = width - slider_width;
        else
            slider_x = value_step * (default_tick - 1);
        slider_y = 5;
        
        repaint();
    } 
    
    public void mouseDragged(MouseEvent e) 
    {
        // Moves at most one tick per event, so a fast drag catches up over the following events;
        // events outside the background width are dropped.
        if(isActive() && (e.getX() >= 0 && e.getX() <= width))
        {
            // Steps right once the pointer passes halfway to the next tick: with a step of 50 at
            // tick 2, any x of 75 or more selects tick 3.
            if(current_tick < tick_count && e.getX() >= value_step * (current_tick - 1) + (value_step / 2))
            {
                current_tick++;
                if(current_tick == tick_count)
                    slider_x = width - slider_width;
                else
                    slider_x = value_step * (current_tick - 1);           
                repaint();
            }
            // Uses the tick that may have just been raised; at tick 1 the bound is negative, so
            // the x >= 0 check keeps the tick from dropping below 1.
            if(e.getX() <= value_step * (current_tick - 1) - (value_step / 2 ))
            {
                current_tick--;
                slider_x = value_step * (current_tick - 1);            
                repaint();
            }
        }
    }

    public void mouseMoved(MouseEvent e) 
    {
        // The hand cursor shows only while the pointer is inside the head's bounding box.
        if(isActive() && (e.getX() >= slider_x && e.getX() <= slider_x + slider_width) && (e.getY() >= slider_y && e.getY() <= slider_y + slider_height))
            setCursor(ResourceManager.getResource().getCursor("cursor_hand"));
        else
            setCursor(ResourceManager.getResource().getCursor("cursor_default"));        
    }
    
    public void mouseClicked(MouseEvent e) 
    {
        if(isActive() && (e.getX() >= 0 && e.getX() <= width))
        {
            // Integer division truncates here, so tick is the 0-based tick at or left of
            // the click. With a step of 50, a click at 130 gives tick 2; since 130 >= 125, the
            // slider selects tick 4 at x 150.
            int tick = e.getX() / value_step;
            if(e.getX() >= tick * value_step + (value_step / 2))
                current_tick = tick + 2;
            else
                current_tick = tick + 1;
            // A step rounded down leaves room right of the last tick; a click there takes the last.
            current_tick = Math.min(current_tick, tick_count);
            
            if(current_tick == tick_count)
                slider_x = width - slider_width;
            else
                slider_x = value_step * (current_tick - 1);
            
            repaint();
        }
    }
    
    public void mousePressed(MouseEvent e) 
    {
    }
    
    public void mouseReleased(MouseEvent e) 
    {
    }
    
    public void mouseEntered(MouseEvent e) 
    {
    }
    
    public void mouseExited(MouseEvent e) 
    {
    }
    
    public void paintComponent(Graphics g) 
    {
        g.setColor(ResourceManager.getResource().getColor("color_black"));
        g.setFont(ResourceManager.getResource().getFont("font_schwaben", 16f, Font.PLAIN));
        
        // The background goes first so the head and label draw over it; antialiasing is switched
        // on only after both icons, so it affects just the value text.
        slider_background.paintIcon(this, g, 0, 0);
        slider_head.paintIcon(this, g, slider_x, slider_y);
        
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);        
        
        g2.drawString(Integer.toString(values[current_tick - 1]), slider_x + 35, slider_y + 30);
    }
    
    public int getValue()
    {
        return values[current_tick - 1];
    }
    
    /**
     * Selects the tick holding value and returns true, or returns false and leaves the slider
     * unchanged. With duplicate values the first index wins, except that a value equal to the last
     * entry takes the last tick. No repaint is requested here.
     */
    public boolean setValue(int value)
    {
        if(value == values[values.length-1]) // bug wenn höchsten wert setzen
        {
            current_tick = values.length;
            slider_x = width - slider_width;
            return true;
        }
        
        for(int i = 0; i < values.length; i++)
        {
            if(values[i] == value)
            {
                current_tick = i + 1;
                slider_x = value_step * (current_tick - 1);
                return true;
            }                
        }
        return false;
    }
    
    /**
     * The new array must be stored before calculateTicks, which reads its length; the selection
     * resets to new_default_tick rather than keeping the old value.
     */
    public void changeValues(int[] new_values, int new_default_tick)
    {
        values = new_values;
        default_tick = new_default_tick;
        
        calculateTicks();
    }
}
