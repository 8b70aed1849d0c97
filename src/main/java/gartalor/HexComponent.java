package gartalor;

import javax.swing.JComponent;

/**
 * Superclass for components linked to a Hexagon object.
 * 
 * Specifies whether a repaint is forced
 *
 */
public abstract class HexComponent extends JComponent
{
   public static boolean DONT_REPAINT = false;
   
   /**
    * Only stored here; it is read through isForceRepaint.
    */
   private boolean force_repaint;
   
   public HexComponent(boolean force_repaint)
   {
       this.force_repaint = force_repaint;
   }
   
   public void setForceRepaint(boolean b)
   {
       force_repaint = b;
   }
   
   public boolean isForceRepaint()
   {
       return force_repaint;
   }
}
