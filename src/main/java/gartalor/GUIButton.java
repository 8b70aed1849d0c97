package gartalor;

import java.awt.Container;
import java.awt.image.PixelGrabber;

import javax.swing.ImageIcon;

/**
 * An image button sized to its plain image. Subclasses supply mouse-over handling through
 * setMouseOver and the protected mouse_over flag.
 */
public abstract class GUIButton extends GUIElement
{
    private ImageIcon icon;                         // GUIButton Icon
    private String resource_id_plain;               // normal resource id
    private String resource_id_select;              // selected resource id
    private int image_width;                        // Breite des Buttons im Resource
    private int image_height;                       // Hoehe des Buttons in Resource
    private GUIButtonGroup group;                   // Zugehoerige Buttongroup
    private int button_id;                          // Button ID - kann fuer alles Moegliche verwendet werden
    private String auxiliary_data_string1;          // kann frei fuer Daten verwendet werden
    private String auxiliary_data_string2;          // kann frei fuer Daten verwendet werden
    protected boolean mouse_over;                   // true, wenn Mouse auf Button ist
    private boolean selected;                       // true, wenn Button selektiert

    public GUIButton(Container parent, int x, int y, String resource_id_plain, String resource_id_select, int button_id)
    {
        super(parent, x, y);
        this.button_id = button_id;
        this.group = null;
        this.selected = false;
        this.mouse_over = false;
        changeImage(resource_id_plain, resource_id_select);
    }

    /**
     * Setzt diesen Button auf MouseOver Status
     * @param mouse_over true, wenn Mouse auf Button ist
     */
    protected abstract void setMouseOver(boolean mouse_over);

    /**
     * Bestimmt die neuen Icon Images der Buttons.
     * @param new_resource_id_plain neue normale resource id
     * @param new_resource_id_select neue selektierte resource id
     */
    public void changeImage(String new_resource_id_plain, String new_resource_id_select)
    {
        // When both ids are given, the button takes the plain image's width and height as its
        // bounds. Otherwise it loses its icon and shrinks to 0x0 at the same position.
        if (!"".equals(new_resource_id_plain) && !"".equals(new_resource_id_select))
        {
            resource_id_plain = new_resource_id_plain;
            resource_id_select = new_resource_id_select;
            icon = ResourceManager.getResource().getImageIcon(resource_id_plain);
            image_width = icon.getImage().getWidth(icon.getImageObserver());
            image_height = icon.getImage().getHeight(icon.getImageObserver());
            setBounds(getXCoord(), getYCoord(), image_width, image_height);
        }
        else
        {
            icon = null;
            image_width = 0;
            image_height = 0;
            setBounds(getXCoord(), getYCoord(), image_width, image_height);
        }
        repaint();
    }

    /**
     * Returns true, if x,y is a transparent pixel of the Button.
     */
    protected boolean isTransparentPixel(int x, int y)
    {
        boolean ret = false;
        int[] pixels = new int[1];

        // Grabs the single pixel at (x, y), in image coordinates, into pixels in the default ARGB
        // layout.
        PixelGrabber grabber = new PixelGrabber(icon.getImage(), x, y, 1, 1, pixels, 0, 1);

        try
        {
            grabber.grabPixels();
        }
        catch(InterruptedException e)
        {
            // If interrupted, pixels keeps its initial 0, whose alpha is 0, so the point counts as
            // transparent.
            System.err.println("Error getting pixels");
        }

        for(int i=0; i<pixels.length; i++)
        {
            // Alpha is the top byte, and only a fully transparent pixel (alpha 0) gives true.
            int alpha = ((pixels[i] >> 24) & 0xff);
            if(alpha == 0) ret = true;
            else ret = false;
        }
        return ret;
    }

    /**
     * Passt die Bounds des Buttons an Buttongroesse an.
     */
    public void updateBounds()
    {
        // Reapplies the stored image size, which setIcon alone does not change.
        this.setBounds(getXCoord(), getYCoord(), image_width, image_height);
    }

    /**
     * Returns the image width of this Button
     * @return int image width
     */
    public int getImageWidth()
    {
        return image_width;
    }

    /**
     * Returns the image height of this Button
     * @return int image height
     */
    public int getImageHeight()
    {
        return image_height;
    }

    /**
     * Gibt die Button ID des Buttons zurueck.
     * @return int Button ID
     */
    public int getButtonID()
    {
        return button_id;
    }

    /**
     * Gibt das ImageIcon des Buttons zurueck.
     * @return ImageIcon
     */
    public ImageIcon getIcon()
    {
        return icon;
    }

    /**
     * Bestimmt die neue Buttongroup diesen Button hat.
     * @param new_group ButtonGroup
     */
    public void setGroup(GUIButtonGroup new_group)
    {
        this.group = new_group;
    }

    /**
     * Bestimmt das neue ImageIcon des Buttons.
     * @param icon ImageIcon
     */
    public void setIcon(ImageIcon icon)
    {
        // Neither bounds nor display are refreshed here, so callers such as setSelected repaint
        // themselves.
        this.icon = icon;
    }

    /**
     * Gibt die Buttongruppe des Buttons zurueck.
     * @return ButtonGroup
     */
    public GUIButtonGroup getGroup()
    {
        return group;
    }

    /**
     * Gibt die Resource id des normalen Buttons zurueck.
     * @return String
     */
    public String getResourceIDPlain()
    {
        return resource_id_plain;
    }

    /**
     * Gibt die Resource id des selektierten Buttons zurueck.
     * @return String
     */
    public String getResourceIDSelect()
    {
        return resource_id_select;
    }

    /**
     * Zeigt, ob der Button selektiert ist.
     * @return Boolean
     */
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Zeigt, ob mouse auf dem Button liegt oder nicht.
     * @return Boolean
     */
    public boolean isMouseOver()
    {
        return mouse_over;
    }

    /**
     * Setzt die neue ButtonID, die fuer
     * Verwaltungszwecke benutzt werden kann.
     * @param id Integer ID
     */
    public void setButtonID(int id)
    {
        this.button_id = id;
    }

    /**
     * Bestimmt, ob der Button selektiert ist oder nicht.
     * @param select true: selektiert
     */
    public void setSelected(boolean select)
    {
        this.selected = select;
        // The icon is loaded again from ResourceManager by id on every call. The bounds stay at
        // the plain image's size even if the selected image differs.
        if (this.selected)
            setIcon(ResourceManager.getResource().getImageIcon(this.resource_id_select));
         else
            setIcon(ResourceManager.getResource().getImageIcon(this.resource_id_plain));
        repaint();
    }

    /**
     * Setzt die freie Daten String 1
     * @param data String
     */
    public void setAuxiliaryDataString1(String data)
    {
        auxiliary_data_string1 = data;
    }

    /**
     * Setzt die freie Daten String 2
     * @param data String
     */
    public void setAuxiliaryDataString2(String data)
    {
        auxiliary_data_string2 = data;
    }

    /**
     * Gibt den Auxiliary Data String 1 zurueck.
     * @return String Data
     */
    public String getAuxiliaryDataString1()
    {
        return auxiliary_data_string1;
    }

    /**
     * Gibt den Auxiliary Data String 2 zurueck.
     * @return String Data
     */
    public String getAuxiliaryDataString2()
    {
        return auxiliary_data_string2;
    }
}
