/*
 * Wraps a transparent, read-only, word-wrapped JTextArea at fixed bounds; it adds itself to the
 * given parent on construction and keeps its own copies of position and size.
 */
package gartalor;

import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;

public class GUITextArea extends JTextArea
{   
	private int x_coord;
    private int y_coord;
    
    private int width;
    private int height;
    
    private Container parent_component;
    
    public GUITextArea(Container parent, int x, int y, int width, int height, String text, Font font)
    {
        parent_component = parent;
        
        x_coord = x;
        y_coord = y;
        this.width = width;
        this.height = height;
        
        setLayout(null);
        
        setBounds(x_coord, y_coord, width, height);        
        
        setDoubleBuffered(true);
        setOpaque(false);
        setBorder(null);
        setEditable(false);
        setSelectedTextColor(null);          
        
        setLineWrap(true);
        setWrapStyleWord(true);
        
        setFont(font);
        setText(text);
        
        setCursor(ResourceManager.getResource().getCursor("cursor_default"));
        
        parent_component.add(this);
    }
    
    /**
     * Antialiasing is set before super.paintComponent so the text it paints is smoothed.
     */
    public void paintComponent(Graphics g) 
    {
        Graphics2D g2 = (Graphics2D)g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);                
        
        super.paintComponent(g);
    }
    
    /**
     * Maps activation onto Swing's enabled state.
     */
    public void setActive(boolean b)
    {
        setEnabled(b);
    }
    
    public Container getParentComponent()
    {
        return parent_component;
    }
    
    public int getXCoord()
    {
        return x_coord;
    }
    
    public int getYCoord()
    {
        return y_coord;
    }
    
    /**
     * Returns the constructor value, not the current bounds, so a later setBounds or layout change
     * is not reflected; getHeight behaves the same way.
     */
    public int getWidth()
    {
        return width;
    }
    
    public int getHeight()
    {
        return height;
    }
  
}
