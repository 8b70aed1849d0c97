/*
 * Turns an image button into a toggle that flips its selected state when a click lands on an
 * opaque pixel, then runs an action chosen by its button ID. Setup toggles reach the Setup through
 * the parent panel's parent GameWindow, while in-game toggles reach the Game through a parent
 * InfoPanel, so each ID only works inside that kind of container. When show_mouse_over is set,
 * hover swaps between the plain and select images. switched_to_plain stops a button that was just
 * deselected from lighting up again until the pointer leaves.
 */
package gartalor;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 *
 * GUIToggleButton class extends GUIButton and adds some GUI component methods.
 */

public class GUIToggleButton extends GUIButton implements MouseMotionListener, MouseListener 
{
    private boolean show_mouse_over;
    /**
     * Set when a click deselects the button and cleared when the pointer leaves, so hover
     * highlighting waits for a fresh entry.
     */
    private boolean switched_to_plain = false;
    
    /**
     * Creates a new toggle button 
     * @param parent component the button is added to
     * @param x0 x coord of the upper left corner
     * @param y0 y coord of the upper left corner
     * @param resource_id_plain resource id of the plain image
     * @param resource_id_select resource id of the selection image
     * @param button_id id of the button
     * @param show_mouse_over does this button change layout on mouse hover?
     */
    public GUIToggleButton(Container parent, int x0, int y0, String resource_id_plain, String resource_id_select, int button_id, boolean show_mouse_over) 
    {
        super(parent, x0, y0, resource_id_plain, resource_id_select, button_id);        
        
        this.show_mouse_over = show_mouse_over;
        
        addMouseListener(this);
        addMouseMotionListener(this);     
        
        getParentComponent().add(this);
    }
    
    public void mouseClicked(MouseEvent e) 
    {           
       // Clicks on transparent pixels are ignored, so only the visible shape of the image reacts.
       if(isActive() && !isTransparentPixel(e.getX(), e.getY()))     
       {           
           // The group and the switch below both see the state after this flip.
           setSelected(!isSelected());
           switched_to_plain = !isSelected();
           
           if(getGroup() != null)
               getGroup().setSelectedButton(this);
           
           switch(getButtonID())
           {
               // Unlimited rounds disables the rounds slider, and the limited toggle below enables
               // it again.
               case Setup.SETUP_TOGGLE_UNLIMITED:
                   ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().getGameconfigSliderRounds().setActive(false);
                   break;
                            
               case Setup.SETUP_TOGGLE_LIMITED:
                   ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().getGameconfigSliderRounds().setActive(true);
                   break;                    
                    
               case Setup.SETUP_TOGGLE_SIZE:
                   // changeValues first resets the slider to tick 4, then setValue moves it to
                   // 2500 or 3500; if that value is absent from the new array, tick 4 stays
                   // selected. Any auxiliary string other than "small" picks the big point set.
                   if(this.getAuxiliaryDataString1().equals("small"))
                   {
                       ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().getGameconfigSliderArmyPoints().changeValues(Setup.SETUP_GAMECONFIG_ARRAY_POINTS_SMALL, 4);
                       ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().getGameconfigSliderArmyPoints().setValue(2500);
                   }
                   else
                   {
                       ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().getGameconfigSliderArmyPoints().changeValues(Setup.SETUP_GAMECONFIG_ARRAY_POINTS_BIG, 4);
                       ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().getGameconfigSliderArmyPoints().setValue(3500);
                   }                        
                   break;
                   
               // Both faction toggles reload the units for this button's faction, refresh the
               // heraldries and empty the army being built, in that order.
               case Setup.SETUP_TOGGLE_SOLDKNECHTE:
                   ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().loadUnits(getButtonID());
                   ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().changeHeraldries();
                   ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().clearCurrentArmy();
                   break;

               case Setup.SETUP_TOGGLE_OTTOMANS:
                   ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().loadUnits(getButtonID());
                   ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().changeHeraldries();
                   ((GameWindow)((GUIPanel)getParentComponent()).getParentComponent()).getSetup().clearCurrentArmy();
                   break;               
                   
               case InfoPanel.INFO_UNIT_ACTION:
                   // The hexagon is read before resetMove. A deselected button marks the move
                   // targets, a selected one the attack targets.
                   Hexagon hex = ((InfoPanel)getParentComponent()).getGame().getCurrentSelectedHexagon();
                   ((InfoPanel)getParentComponent()).getGame().resetMove();                   
                   // Only a hexagon holding a current-player unit gets new targets; otherwise the
                   // move is just reset.
                   if(hex != null && hex.hasCurrentPlayerUnit())
                   {
                       if(!isSelected())
                           ((InfoPanel)getParentComponent()).getGame().setMoveSource(Game.GAME_MOVE_SOURCE, hex);
                       else
                           ((InfoPanel)getParentComponent()).getGame().setMoveSource(Game.GAME_ATTACK_SOURCE, hex);
                   }                   
                   break;
                   
               // The marching flag follows the selection. If a movable current-player unit is
               // already the move source, the move is reset and the same hexagon is set as source
               // again under the new flag.
               case InfoPanel.INFO_UNIT_MARCH:
                   ((InfoPanel)getParentComponent()).getGame().setMarching(isSelected());
                   
                   Hexagon hex_src = ((InfoPanel)getParentComponent()).getGame().getCurrentSelectedHexagon();                   
                   if(hex_src != null && hex_src.hasCurrentPlayerUnit() && hex_src.getUnit().isMoveAllowed() && 
                      ((InfoPanel)getParentComponent()).getGame().getMoveStatus() == Game.GAME_MOVE_SOURCE)
                   {
                       ((InfoPanel)getParentComponent()).getGame().resetMove();
                       ((InfoPanel)getParentComponent()).getGame().setMoveSource(Game.GAME_MOVE_SOURCE, hex_src);
                   }                       
                   break;
                   
               // Flips the map grid whatever the button's own selected state is.
               case InfoPanel.INFO_GRID:
                   ((InfoPanel)getParentComponent()).getGame().getMapPanel().setGrid(!((InfoPanel)getParentComponent()).getGame().getMapPanel().hasGrid());
                   break;
           }
       }
    }

    public void mouseEntered(MouseEvent e) 
    {
        if(isActive() && !isTransparentPixel(e.getX(), e.getY()))
           setMouseOver(true);
    }

    public void mouseExited(MouseEvent e) 
    {
        setMouseOver(false);
    }
    
    /**
     * Transparency is checked again on every move, so crossing the edge of the opaque shape inside
     * the component's rectangle switches hover on or off.
     */
    public void mouseMoved(MouseEvent e) 
    {
        if(isActive() && !isTransparentPixel(e.getX(), e.getY()))
            mouseEntered(e);
        else
            mouseExited(e);
    }

    public void mousePressed(MouseEvent e) 
    {
    }
    
    public void mouseReleased(MouseEvent e) 
    {
    }
    
    public void mouseDragged(MouseEvent e) 
    {
    }    
    
    /**
     * mouse_over is the inherited field. On entry the select image appears only for an unselected
     * hover button that was not just deselected. On exit an unselected hover button returns to the
     * plain image and clears switched_to_plain, while a selected button keeps its icon either way.
     */
    protected void setMouseOver(boolean b)
    {
        mouse_over = b;             
        
        if(mouse_over)
        {
            setCursor(ResourceManager.getResource().getCursor("cursor_hand"));
            
            if(!switched_to_plain && !isSelected() && show_mouse_over)                
                setIcon(ResourceManager.getResource().getImageIcon(getResourceIDSelect()));                
        }
        else
        {      
            setCursor(ResourceManager.getResource().getCursor("cursor_default"));
            
            if(!isSelected() && show_mouse_over)            
            {
                setIcon(ResourceManager.getResource().getImageIcon(getResourceIDPlain()));
                switched_to_plain = false;
            }
        }
        
        repaint();
    }
    
    /**
     * Paints only the current icon at the origin, so an icon must be set before the first paint.
     */
    public void paintComponent(Graphics g) 
    {      
        getIcon().paintIcon(this, g, 0, 0);
    }
}
