/*
 * Implements one hexagonal map tile as a Swing component. The constructor loads the base-layer
 * image through ResourceManager, sizes and positions the tile to that image, works out its center
 * and adds the tile to its MapPanel. Terrain passability, name and portrait ID all come from the
 * first character of the base and top layer IDs. The passability and attack checks combine the
 * terrain flags with the tile's unit, its building and the game's current player. paintComponent
 * stacks the base image, the optional top layer, the move highlight and the optional grid frame.
 */
package gartalor;

import java.awt.Graphics;
import java.awt.image.PixelGrabber;

import javax.swing.ImageIcon;

/**
 * Objekte der Klasse Hexagon bilden die Grundbausteine innerhalb der MapPanel - eine einzelne Kachel und somit einen Teil der Karte
 */
public class Hexagon extends HexComponent{
   /* ##################################################
    * Static Variables
    * ################################################## */
   public static final int
      ICON_PLAIN = 0,
      ICON_MOVE = 1,
      STATUS_NONE = 0,
      STATUS_ATTACKED = 1,
      STATUS_SELECTED = 2;

   /* ##################################################
    * Member Variables
    * ################################################## */
   private int x_center, y_center;
   /**
    * Top-left corner of the tile inside the MapPanel, also used as the component's bounds origin.
    */
   private int x_coord, y_coord;
   /**
    * Center measured from the tile's own top-left corner, so x_center always equals x_coord plus
    * this value.
    */
   private int relative_x_center, relative_y_center;
   /**
    * Row and column are the tile's identity for equalsOtherHex and toString.
    */
   private int row, column;
   private int id;
   private int image_width, image_height;
   private int status;
   /**
    * Holds ICON_PLAIN or ICON_MOVE; paintComponent draws the highlight only for ICON_MOVE.
    */
   private int icon_status;

   /**
    * Flag kept for callers; nothing in this class reads it.
    */
   private boolean in_range;
   /**
    * Starts at the default false and is set only by determineTerrainCharacteristic or
    * setPassableTerrain.
    */
   private boolean passable_terrain;
   /**
    * Set to true by the constructor; isAttackable returns false at once whenever it is false.
    */
   private boolean shootable_terrain;
   private boolean active;

   private ImageIcon icon_base_layer, icon_top_layer, icon_building_layer;

   private MapPanel parent_component;

   /**
    * Only the first character of each ID is read to classify terrain, so both IDs must be non-null
    * and non-empty.
    */
   private String base_layer_id, top_layer_id, building_layer_id;

   private Unit unit;

   private Building building;

   /* ##################################################
    * Constructor
    * ################################################## */
   /**
    * Konstruktor, welcher die Attributwerte des Objektes jeweils durch Parametervorgaben definiert. Beim Erzeugen wird das Hexagon
    * dem MapPanel hinzugefügt und somit auf dem Spielfeld platziert.
    */
   public Hexagon(MapPanel parent_component, int row, int column, int x_coord, int y_coord, int id,
      String base_layer_id, String top_layer_id){
      super(false);

      this.parent_component = parent_component;
      this.row = row;
      this.column = column;
      this.x_coord = x_coord;
      this.y_coord = y_coord;
      this.id = id;
      this.base_layer_id = base_layer_id;
      this.top_layer_id = top_layer_id;

      unit = null;
      building = null;

      active = true;
      status = STATUS_NONE;
      icon_status = ICON_PLAIN;

      in_range = false;

      // Must run after the layer IDs are assigned, because it reads their first characters. The
      // building is still null here, so the building rule in that method cannot apply yet.
      determineTerrainCharacteristic();

      shootable_terrain = true;

      // The base image sets the size of the whole tile; the top layer is drawn over it at the same
      // origin.
      icon_base_layer = ResourceManager.getResource().getImageIcon(this.base_layer_id);
      image_width = icon_base_layer.getImage().getWidth(icon_base_layer.getImageObserver());
      image_height = icon_base_layer.getImage().getHeight(icon_base_layer.getImageObserver());

      // The IDs "0" and "000" mean there is no top layer. A null icon_top_layer later makes
      // getTerrainName and getTerrainPortraitID fall back to the base layer.
      if(top_layer_id.equals("0")||top_layer_id.equals("000"))
         icon_top_layer = null;
      else
         icon_top_layer = ResourceManager.getResource().getImageIcon(this.top_layer_id);

      // Mittelpunkt der Kachel relativ zur linken oberen Ecke bestimmen
      float x_temp_f = (float) image_width/2;
      int x_temp_i = image_width/2;
      float y_temp_f = (float) image_height/2;
      int y_temp_i = image_height/2;

      // For an odd size the half is truncated. For example, a width of 65 gives 32.5, then 32,
      // and a height of 53 gives 26.
      if(x_temp_f != x_temp_i)
         x_temp_f -= 0.5f;

      if(y_temp_f != y_temp_i)
         y_temp_f -= 0.5f;

      relative_x_center = (int) x_temp_f;
      relative_y_center = (int) y_temp_f;

      // Absolute center inside the parent. For example, x_coord 100 with width 65 gives 100 + 32 =
      // 132.
      x_center = x_coord + (int) x_temp_f;
      y_center = y_coord + (int) y_temp_f;

      // With a null layout the tile is placed only by setBounds, sized exactly to its base image.
      setLayout(null);
      setBounds(x_coord, y_coord, image_width, image_height);
      setDoubleBuffered(true);

      // Registration comes last, so the bounds and images are already set when the tile joins the
      // panel.
      this.parent_component.add(this);
   }

   /* ##################################################
    * Public Methods
    * ################################################## */
   /**
    * Methode, welche überprüft ob das Hexagon an einer bestimmten Stelle ein durchsichtiges Pixel besitzt und somit ob eine User Interaktion
    * überhaupt zulässig ist
    */
   public boolean isTransparentPixel(int x, int y){
      boolean ret = false;
      // Grabs exactly one pixel at (x, y) of the base image, given in tile-relative coordinates,
      // in the default ARGB model.
      int[] pixels = new int[1];
      PixelGrabber p_grabber = new PixelGrabber(icon_base_layer.getImage(),x,y,1,1,pixels,0,1);
      try{
         p_grabber.grabPixels();
      }catch(InterruptedException e){
         // After an interruption the array may keep its zero start value, and a zero pixel reads
         // as transparent below.
         System.err.println("Error getting pixels");
      }
      for(int i=0;i<pixels.length;i++){
         // The alpha channel is the top byte of an ARGB int. Only fully transparent pixels (alpha
         // 0) count; semi-transparent ones return false.
         int alpha = (pixels[i]>>24)&0xFF;
         if (alpha == 0)
            ret = true;
         else
            ret = false;
      }
      return(ret);
   }
   /**
    * Ermittelt, ob der im Hexagon enthaltene Geländetyp passierbar ist
    */
   public void determineTerrainCharacteristic(){
      //Base Layers
      switch(Character.getNumericValue(base_layer_id.charAt(0))) {
         // Character.getNumericValue maps the letters a to z, in either case, to 10 through 35,
         // and digits to 0 through 9. A digit first character therefore matches no case, and the
         // flag keeps its previous value.
         case 15:
            passable_terrain = true;
            break;
         case 16:
            passable_terrain = true;
            break;
      }

      //Top Layers
      switch(Character.getNumericValue(top_layer_id.charAt(0))) {
         // The top layer is checked after the base layer, so a matching top-layer case overrides
         // the base result. An unmatched one, such as the "0" of an absent layer, leaves it
         // unchanged.
         case 22:
            passable_terrain = false;
            break;
         case 27:
            passable_terrain = false;
            break;
         case 28:
            passable_terrain = false;
            break;
         case 32:
            passable_terrain = true;
            break;
      }

      // A building makes the tile passable whatever the terrain; this applies only when the method
      // is called again after setBuilding.
      if(hasBuilding()) {
         passable_terrain = true;
      }
   }
   /**
    * Ermittelt den Namen des auf dem Hexagon sichtbaren Geländes
    */
   public String getTerrainName(){
      String name = "";
      // The name follows the visible layer: the top layer when one is loaded, otherwise the base
      // layer. An unmatched first character returns the empty string.
      if(icon_top_layer != null){
         // Top Layer
         switch(Character.getNumericValue(top_layer_id.charAt(0))){
            case 22:
               name = "Gebirge";
               break;
            case 27:
               name = "Fluss";
               break;
            case 28:
               name = "Sumpf";
               break;
            case 32:
               name = "Weg";
               break;
         }
      }else{
         // Base Layers
         switch(Character.getNumericValue(base_layer_id.charAt(0))){
            case 15:
               name = "Wald";
               break;
            case 16:
               name = "Ebene";
               break;
         }
      }
      return name;
   }
   /**
    * Ermittelt die ID für das Portrait vom sichtbaren Gelände
    */
   public String getTerrainPortraitID(){
      // Stays empty when the visible layer's first character matches no case, so callers get ""
      // rather than a resource ID.
      String img = "";

      if(icon_top_layer !=null){
         // Top Layer
         switch(Character.getNumericValue(top_layer_id.charAt(0))) {
            case 22:
               img = "hexagon_portrait_mountain";
               break;
            case 27:
               img = "hexagon_portrait_river";
               break;
            case 28:
               img = "hexagon_portrait_swampland";
               break;
            case 32:
               img = "hexagon_portrait_way";
               break;
         }
      }else{
            // Base Layer
            switch (Character.getNumericValue(base_layer_id.charAt(0))) {
               case 15:
                  img = "hexagon_portrait_forest";
                  break;
               case 16:
                  img = "hexagon_portrait_lowland";
                  break;
            }
         }

      return img;
   }
   /**
    * Setz den Icon Status (Ein- / Ausgefärbt)
    */
   public void setIconStatus(int icon_status){
      this.icon_status = icon_status;
   }
   /**
    * Liefert die Feld-Distanz von diesem Hexagon zu irgend einem anderen
    */
   public int distanceTo(Hexagon other_hexagon){
      // Distance is measured between the absolute pixel centers. Squaring below makes the sign
      // flips have no effect on the result.
      double x_diff = getXCenter()-other_hexagon.getXCenter();
      double y_diff = getYCenter()-other_hexagon.getYCenter();

      if(x_diff < 0)
         x_diff*=-1;
      if(y_diff < 0)
         y_diff*=-1;

      // The pixel distance is divided by the game's image width minus getImgH() and truncated
      // toward zero. For example, a distance of 100 with a divisor of 48 gives 2.08, which becomes
      // 2.
      return((int)(Math.sqrt((x_diff*x_diff)+(y_diff*y_diff))/(getParentComponent().getGame().getImgWidth()-
         getParentComponent().getGame().getImgH())));
   }
   /**
    * Vergleicht zwei Hexagone miteinander
    */
   public boolean equalsOtherHex(Hexagon other_hexagon){
      // Only row and column are compared; id and pixel positions play no part.
      return(getRow() == other_hexagon.getRow() && getColumn() == other_hexagon.getColumn());
   }
   /**
    * Prüft ob ein Feld vom aktuellen Spieler angegriffen werden kann, oder nicht
    */
   public boolean isAttackable(){
      boolean ret = false;

      // Checked first, so it overrides any unit or building on the tile.
      if(!shootable_terrain)
         return false;

      // A unit takes precedence over a building: a tile holding the current player's unit is not
      // attackable even if it also has a building.
      if(getUnit() != null){
         if(parent_component.getGame().getCurrentPlayer().getIndex() != getUnit().getPlayerIndex()){
            ret = true;
         }else{
            ret = false;
         }
      }else {
         // An empty hex without a building is never attackable. A building is attackable only by
         // an attacking artillery unit, and getAttackingUnit() must be non-null here.
         if(hasBuilding()) {
            if(getParentComponent().getGame().getAttackingUnit().getType()== UnitPool.UNIT_TYPE_ARTILLERY) {
               ret = true;
            }else{
               ret = false;
            }
         }
      }
      return ret;
   }

   /* ##################################################
    * Getter/Setter Methods
    * ################################################## */
   public boolean isPassable(){
      boolean ret = true;

      // Impassable terrain blocks everything. On passable terrain, a unit blocks only when it
      // belongs to someone other than the current player, which lets own units be moved through.
      if(!passable_terrain){
         ret = false;
      }else if(getUnit() != null){
            if(hasCurrentPlayerUnit()) {
               ret = true;
            }else{
               ret = false;
            }
      }else{
         ret = true;
      }

      return ret;
   }

   public int getXCoord(){
      return x_coord;
   }

   public int getYCoord(){
      return y_coord;
   }

   public int getXCenter(){
      return x_center;
   }

   public int getYCenter(){
      return y_center;
   }

   public int getRelativeXCenter(){
      return relative_x_center;
   }

   public int getRelativeYCenter(){
      return relative_y_center;
   }

   public int getRow(){
      return row;
   }

   public int getColumn(){
      return column;
   }

   public int getID(){
      return id;
   }

   public Unit getUnit(){
      return unit;
   }

   public Building getBuilding(){
      return building;
   }

   public boolean isInRange(){
      return in_range;
   }

   public boolean isPassableTerrain(){
      return passable_terrain;
   }

   public int getImageWidth(){
      return image_width;
   }

   public int getImageHeight(){
      return image_height;
   }

   public MapPanel getParentComponent(){
      return parent_component;
   }

   public int getStatus(){
      return status;
   }

   public boolean isActive(){
      return active;
   }

   public void setUnit(Unit unit){
      this.unit = unit;
   }

   public void setBuilding(Building building){
      this.building = building;
   }

   public void setInRange(boolean in_range){
      this.in_range = in_range;
   }

   public void setPassableTerrain(boolean passable_terrain){
      this.passable_terrain = passable_terrain;
   }

   public void setStatus(int status){
      this.status = status;
   }

   public void setActive(boolean active){
      this.active = active;
   }

   public boolean hasBuilding(){
      return building != null;
   }

   public boolean hasUnit(){
      return unit != null;
   }

   public boolean hasCurrentPlayerUnit(){
      // Ownership is decided by the unit itself, not by comparing player indices as isAttackable
      // does.
      return unit != null && unit.isCurrentPlayerUnit();
   }

   public boolean hasEnemyPlayerUnit(){
      return unit != null && !unit.isCurrentPlayerUnit();
   }

   public boolean hasEmptyBuilding(){
      // True only when a building stands on the tile and no unit occupies it.
      return building != null && unit == null;
   }

   /* ##################################################
    * External Methods
    * ################################################## */
   @Override
   public void paintComponent(Graphics g){

      // Later draws cover earlier ones, giving the stacking order base, top layer, highlight, grid
      // frame. super.paintComponent is not called, so no background is filled first.
      g.drawImage(icon_base_layer.getImage(), 0,0, icon_base_layer.getImageObserver());

      if(icon_top_layer != null)
         g.drawImage(icon_top_layer.getImage(), 0,0, icon_top_layer.getImageObserver());

      // Only a hexagon marked with ICON_MOVE draws the highlight.
      if(icon_status == ICON_MOVE)
         g.drawImage(ResourceManager.getResource().getImageIcon("hexagon_layer_select").getImage(), 0,0,
            ResourceManager.getResource().getImageIcon("hexagon_layer_select").getImageObserver());

      // The grid frame is drawn only when the parent panel reports that the grid is on.
      if(parent_component.hasGrid())
         g.drawImage(ResourceManager.getResource().getImageIcon("hexagon_frame_plain").getImage(), 0,0,
            ResourceManager.getResource().getImageIcon("hexagon_frame_plain").getImageObserver());
   }

   @Override
   public String toString(){
      // For example, row 3 and column 7 give "3 | 7".
      return getRow() + " | " + getColumn();
   }
}
