package gartalor;

import java.awt.Container;
import java.awt.Graphics;

import javax.swing.ImageIcon;

public class GUIIcon extends GUIElement {

	private String resource_id;
	private ImageIcon icon;
	private int image_width, image_height;

	/**
	 * changeImage sizes the bounds to the image before the icon adds itself to its parent.
	 */
	public GUIIcon(Container parent, int x, int y, String resource_id) {
		super(parent, x, y);
		this.resource_id = resource_id;
		/* init display */
		changeImage(resource_id);
		getParentComponent().add(this);
	}

	/**
	 * Changes Image of the GUIIcon.
	 * @param new_resource_id Resource ID of the new Image.
	 */
	public void changeImage(String new_resource_id) {
		// An empty id clears the icon and collapses the bounds to 0 × 0 instead of loading an
		// image.
		if (!"".equals(new_resource_id)) {
			resource_id = new_resource_id;
			icon = ResourceManager.getResource().getImageIcon(new_resource_id);
			image_width = icon.getImage().getWidth(icon.getImageObserver());
			image_height = icon.getImage().getHeight(icon.getImageObserver());
			setBounds(getXCoord(), getYCoord(), image_width, image_height);
		} else {
			resource_id = "";
			icon = null;
			image_width = 0;
			image_height = 0;
			setBounds(getXCoord(), getYCoord(), image_width, image_height);
		}
		repaint();
	}

	/**
	 * Update the coordinates of the GUIIcon.
	 */
	public void updateBounds() {
		setBounds(getXCoord(), getYCoord(), image_width, image_height);
	}

	public void paintComponent(Graphics g) {
		if (icon != null) {
			icon.paintIcon(this, g, 0, 0);
		}
	}

	/** 
	 * Returns the image width.
	 * @return int The image width.
	 */
	public int getImageWidth() {
		return image_width;
	}

	/** 
	 * Returns the image height.
	 * @return int The image height.
	 */
	public int getImageHeight() {
		return image_height;
	}

	public String getResourceID() {
		return resource_id;
	}
}
