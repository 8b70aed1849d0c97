package gartalor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.ImageIcon;

/**
 * Diese Klasse managt Resourcen wie Icons, Fonts, Cursors, Texte,
 * Farben usw.
 * Sie wird als Singleton-Klasse erzeugt, d.h. es kann immer nur eine
 * Instanz existieren und erzeugen.
 * 
 */
public class ResourceManager 
{
	/**Konstante für das Auslesen der Unit-Beschreibungen.*/
	public static final int			RM_TEXT_UNIT						= 1;
	/**Konstante für das Auslesen der Spielregeln.*/
	public static final int			RM_TEXT_RULES						= 2;
	/**Konstante für das Auslesen der Resource-Name-Paare.*/
	public static final int			RM_TEXT_CONFIG						= 3;
	/**Konstante für das Auslesen des Copyright-Textes.*/
	public static final int			RM_TEXT_COPYRIGHT					= 4;
	/**Konstante für das Auslesen der Gebäude-Beschreibungen.*/
	public static final int			RM_TEXT_BUILDING					= 5;
	/**Konstante für das Auslesen der Gebäude-Event-Beschreibungen.*/
	public static final int			RM_TEXT_BUILDING_EVENT				= 6;
	
	/**Referenz auf ein ResourceManager Objekt (Singleton-Klasse).*/
    private static ResourceManager	resource 							= null;
    
    /**Referenz auf ein ImageIcon Objekt. Muss existieren, um das Laden von Bildern in der Funktion
     * getImageIcon() zu ermöglichen. Dann wird an diesem Feld einfach das betreffende Bild zugewiesen.*/
    private static ImageIcon		icon								= null;
    
    /**Hash Table, welche alle geladenen Grafiken speichert, damit diese nicht mehrmals geladen werden müssen.*/
    private static Hashtable		hashedImages						= null;
    
    /**Hash Table, welche alle geladenen Cursors speichert, damit diese nicht mehrmals geladen werden müssen.*/
    private static Hashtable		hashedCursors						= null;
    
    /**Hash Table, welche alle geladenen Fonts speichert, damit dieser nicht mehrmals geladen werden müssen.*/
    private static Hashtable		hashedFonts							= null;
    
    /**Hash Table, welche alle Farben speichert, damit diese nicht mehrmals geladen werden müssen.*/
    private static Hashtable		hashedColors						= null;
    
    /**Hash Table, welche Textmeldungen speichert, damit diese nicht mehrmals geladen werden müssen.*/
    private static Hashtable		hashedText							= null;
    
    /**Member-Referenzfeld für Fonts, welches zum Laden neuer Fonts verwendet wird.*/
    private static Font				font 								= null;
    
    /**Member-Referenzfeld für einen Cursor, welches zum Laden neuer Cursors verwendet wird.*/
    private static Cursor			cursor								= null;
    
    
    /**Properties-Objekt für das Laden der Werte aus .txt-Datendateien.*/
    private static Properties		prop;
    
    /**Properties-Objekt für das Laden der Unit-Beschreibungen aus einer .txt-Datei.*/
    private static Properties		prop_unit_text						= null;
    
    /**Properties-Objekt für das Laden der Spielbeschreibung.*/
    private static Properties		prop_rules_text						= null;
    
    /**Properties-Objekt für das Laden des Copyright-Textes und der Credits.*/
    private static Properties		prop_copy_text						= null;
    
    /**Properties Objekt für das Laden von Gebäudebeschreibungen.*/
    private static Properties		prop_building_text					= null;
    
    /**Properties Objekt für das Laden von Gebäude-Event-Beschreibungen.*/
    private static Properties		prop_building_event_text			= null;
    
    /**Allgemeines Properties-Mitglied für das Laden von darin enthaltenen Textmeldungen (modusabhängig).*/
    private static Properties		prop_text							= null;
    
    
    /**Konstruktor für den ResourceManager, um Singleton-Klasse zu realisieren. Private, damit man
     * diesen nicht von außen aufrufen kann !
     *
     */
    private ResourceManager()
    {
    	/* Properties laden */
    	// The path is relative to the working directory. Without this file no resource can be
    	// found, so a failure to read it stops the start here, with its cause.
    	prop            = new Properties();
    	try (FileInputStream f = new FileInputStream("resources/resources.txt"))
    	{
    		prop.load(f);
    	}
    	
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		throw new IllegalStateException("resources/resources.txt kann nicht gelesen werden", e);
    	}
    	
    	/* Hash Tables */
    	hashedImages	= new Hashtable();
    	hashedCursors	= new Hashtable();
    	hashedFonts		= new Hashtable();
    	hashedColors	= new Hashtable();
    	hashedText		= new Hashtable();
    	
    	/* Resourcen schon im Voraus laden */
    	loadFont("font_corsiva");
    	loadFont("font_verdana_bold");
    	loadFont("font_schwaben");
    	loadFont("font_gotic");
    	
    	// Like fonts, cursors are only read from the table. getCursor returns null for any id not
    	// loaded here.
    	loadCursor("cursor_default");
    	loadCursor("cursor_hand");
    	loadCursor("cursor_move");
    	loadCursor("cursor_attack");
    	loadCursor("cursor_nocursor");
    }
    
    
    
	/**Cached ein ImageIcon. Gibt das richtige Bild aus der Hash Table zurück, oder lädt es erstmal hinein.
	 * 
	 * @param resource_id	die ID des Icons in der .txt-Datei (<b>resources/resources.txt</b>).
	 * Beispiel:
	 * <i>getImageIcon("grassland_0")</i>
	 * 
	 * @return			Falls alles funktioniert, das ImageIcon, ansonsten <b>null</b>, falls das laden nicht funktionierte.
	 */
	public ImageIcon getImageIcon(String resource_id)
	{
		/* Bild als Icon auslesen */
		if( hashedImages.containsKey(resource_id) )
			return (ImageIcon)hashedImages.get(resource_id);
		
		/* Erstmal hineinladen */
		else
			return loadImageIcon(resource_id);
	}
	
	
	
	/**Cached ein Cursor-Objekt. Gibt den entsprechenden Cursor aus der Hash Table zurück.
	 * 
	 * @param resource_id	die ID des Cursors in der .txt-Datei (<b>resources/resources.txt</b>).
	 * Beispiel:
	 * <i>getCursor("cursor_default")</i>
	 * 
	 * @return			Falls alles funktioniert, der Cursor, ansonsten <b>null</b>, falls das laden nicht funktionierte.
	 */
	public Cursor getCursor(String resource_id)
	{
		return (Cursor)hashedCursors.get(resource_id);
	}
	
	
	
	/**Cached ein Font. Gibt das richtige Font aus der Hash Table zurück, abgeleitet
	 * mit der gewünschten Größe und dem gewünschten Stil.
	 * 
	 * @param resource_id	die ID des Fonts in der .txt-Datei (<b>resources/resources.txt</b>).
	 * Beispiel:
	 * <i>getFont("font_corsiva")</i>
	 * @param size			die gewünschte Schriftgröße
	 * @param style			der Stil einer Schrift: plain, bold, italic
	 * 
	 * @return			der abgeleitete Font
	 */
	public Font getFont(String resource_id, float size, int style)
	{
		/* Font auslesen */
		return ((Font)hashedFonts.get(resource_id)).deriveFont(style, size);
	}
	
	
	
	/**Cached ein Color, falls schon mal angefordert. Gibt das richtige Color aus der Hash Table zurück.
	 * 
	 * @param resource_id	die ID der Farbe in der .txt-Datei (<b>resources/resources.txt</b>).
	 * Beispiel:
	 * <i>getColor("color_black")</i>
	 * 
	 * @return			das Color Objekt
	 */
	public Color getColor(String resource_id)
	{
		/* Farbe auslesen */
		if( hashedColors.containsKey(resource_id) )
			return (Color)hashedColors.get(resource_id);
		
		/* Farbe wird geladen */
		else
			return loadColor(resource_id);
	}
	
	
	
	/**Cached einen String, falls schon mal angefordert, ansonsten lädt er diesen erstmal in die Hash Table.
	 * 
	 * @param resource_id	die ID des Textes in der zugehörigen .txt-Datei.
	 * Beispiel:
	 * <i>getText("rules", RM_TEXT_RULES)</i>
	 * @param text_id		um welche Textgruppe handelt es sich bei diesem Text?
	 * Eine der Konstanten RM_TEXT_UNIT bis RM_TEXT_BUILDING_EVENT.
	 * 
	 * @return			Falls alles funktioniert, der richtige String inklusive \n, ansonsten ein leerer String.
	 */
	public String getText(String resource_id, int text_id)
	{
		/* Welche der Hauptproperties muss ausgelesen werden? */
		switch(text_id)
		{
			// Each text file is loaded at most once. The Properties object is created before the
			// file is opened, so after a failed load it stays empty but non-null and is never
			// retried.
			case RM_TEXT_UNIT:
				/* Unit-Beschreibungen */
				if( prop_unit_text == null )
				{
					prop_unit_text = new Properties();
					try (FileInputStream f = new FileInputStream("txt/units.txt"))
					{
						prop_unit_text.load(f);
					}
					
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				// prop_text is shared and is overwritten by every call. An unknown text_id has no
				// case, so the group chosen by the previous call is used.
				prop_text = prop_unit_text;
				break;
				
			case RM_TEXT_RULES:
				/* Spielregeln */
				if( prop_rules_text == null )
				{
					prop_rules_text = new Properties();
					try (FileInputStream f = new FileInputStream("txt/rules.txt"))
					{
						prop_rules_text.load(f);
					}
					
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				prop_text = prop_rules_text;
				break;
				
			// Configuration texts are read from the already loaded resources.txt, without a
			// separate file.
			case RM_TEXT_CONFIG:
				/* Resource-Name-Paare */
				prop_text = prop;
				break;
				
			case RM_TEXT_COPYRIGHT:
				/* Copyright-Meldung und Credits */
				if( prop_copy_text == null )
				{
					prop_copy_text = new Properties();
					try (FileInputStream f = new FileInputStream("txt/copyright.txt"))
					{
						prop_copy_text.load(f);
					}
					
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				prop_text = prop_copy_text;
				break;
				
			case RM_TEXT_BUILDING:
				/* Gebäudebeschreibungen */
				if( prop_building_text == null )
				{
					prop_building_text	= new Properties();
					try (FileInputStream f = new FileInputStream("txt/buildings.txt"))
					{
						prop_building_text.load(f);
					}
					
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				prop_text				= prop_building_text;
				break;
				
			case RM_TEXT_BUILDING_EVENT:
				/* Gebäude-Event-Beschreibungen */
				if( prop_building_event_text == null )
				{
					prop_building_event_text	= new Properties();
					try (FileInputStream f = new FileInputStream("txt/events.txt"))
					{
						prop_building_event_text.load(f);
					}
					
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				prop_text						= prop_building_event_text;
				break;
		}
		
		/* Textstring wird ausgelesen */
		// The text cache is keyed by group and resource_id, so the same key in two groups gives
		// each group's own text.
		String key = text_id + "." + resource_id;
		if( hashedText.containsKey(key) )
			return (String)hashedText.get(key);
		else
		{
			/* Erstmal in die Hash Table hineinladen */
			try
			{
				hashedText.put(key, loadText(prop_text, resource_id));
				return (String)hashedText.get(key);
			}
			catch(NullPointerException npe)
			{
				// Reached when prop_text is still null, or when the key is missing, because
				// Hashtable rejects a null value. Nothing is cached, so the next call tries again.
				return "";
			}
		}
	}
	
	
	
	/**Lädt einen String in die Hash Table.
	 * 
	 * @param	p		das Properties-Set, aus welchem gelesen werden soll.
	 * @param	key		die ID des Textes.
	 * 
	 * @return			den richtigen String inklusive \n.
	 */
	public String loadText(Properties p, String key)
	{
		/* Text auslesen */
		String text = p.getProperty(key);
		
		/* In Hash Table hineinladen und zurückgeben */
		hashedText.put(key, text);
		// The put before this throws a NullPointerException for a missing key. Only getText
		// catches it; direct callers do not.
		return text;
	}
	
	
	
	/**Lädt eine Farbe in die Hash Table.
	 * 
	 * @param	key		die ID der Farbe.
	 * 
	 * @return			das Color Objekt.
	 */
	public Color loadColor(String key)
	{
		/* Zielfarbe auslesen */
		String color_values 	= prop.getProperty(key);
		// The value must hold four comma-separated integers in the order red, green, blue, alpha,
		// each 0 to 255. For example, "0,0,0,255" is opaque black. Fewer parts throw an
		// ArrayIndexOutOfBoundsException, and a missing key throws a NullPointerException.
		String[] values			= color_values.split(","); 
		
		/* In Color-Objekt umwandeln */
		Color c = new Color(Integer.parseInt(values[0]), Integer.parseInt(values[1]), Integer.parseInt(values[2]), Integer.parseInt(values[3]));
		
		/* In Hash Table hineinladen und zurückgeben */
		hashedColors.put(key, c);
		return c;
	}
	
	
	
	/**Lädt einen Bild in die Hash Table.
	 * 
	 * @param	key		die ID des Bildes.
	 * 
	 * @return			das ImageIcon, ansonsten <b>null</b>, falls das laden nicht funktionierte.
	 */
	private ImageIcon loadImageIcon(String key)
	{
		// Whatever ImageIcon results is cached, even one whose file failed to load. Only a thrown
		// exception skips the cache and returns null.
		try
		{
			/* Zielpfad auslesen */
			icon = new ImageIcon( Toolkit.getDefaultToolkit().getImage(prop.getProperty(key)) );
			
			/* In Hash Table hineinladen und zurückgeben */
			hashedImages.put(key, icon);
			return icon;
		}
		
		catch(Exception e)
		{
			/* Fehlermeldung */
			System.out.println("Kann Resource '"+key+"' nicht laden");
			e.printStackTrace();
		}
		
		return null;
	}
	
	
	
	/**Lädt einen Font in die Hash Table.
	 * 
	 * @param	key		die ID des Fonts.
	 * 
	 * @return			das Font Objekt, ansonsten <b>null</b>, falls das laden nicht funktionierte.
	 */
	private Font loadFont(String key)
	{
		/* Fonts */
		try (FileInputStream f = new FileInputStream(prop.getProperty(key)))
        {
			// Font.createFont returns a font of size 1, which is why getFont always derives the
			// size and style it needs. It does not close the stream; the try does.
			font = Font.createFont(Font.TRUETYPE_FONT, f);
        	
        	hashedFonts.put(key, font);
        	return font;
        } 
        catch (FontFormatException ffe) 
        {
        	ffe.printStackTrace();
        }
		catch (FileNotFoundException fnfe)
		{
			/* Fehlermeldung */
			System.out.println("Font-Ressource konnte nicht gefunden werden.");
			fnfe.printStackTrace();
		}
		catch (IOException ioe) 
		{
			/* Fehlermeldung */
			System.out.println("Font-Ressource konnte nicht geladen werden.");
			ioe.printStackTrace();   
		}
		
        // Nothing is cached on failure, so a later getFont for this id throws a
        // NullPointerException.
        return null;
	}
	
	
	
	/**Lädt einen Cursor in die Hash Table.
	 * 
	 * @param	key		die ID des Cursors.
	 * 
	 * @return			das Cursor Objekt.
	 */
	private Cursor loadCursor(String key)
	{
		/* Cursor laden */
		cursor = Toolkit.getDefaultToolkit().createCustomCursor(
        		Toolkit.getDefaultToolkit().createImage(prop.getProperty(key)),
        		new Point(0, 3),
        		prop.getProperty(key) );
		
        /* In Hash Table hineinladen und zurückgeben */
        hashedCursors.put(key, cursor);
        return cursor;
	}
	
	
	
	/**Erzeugt den ResourceManager als Singleton-Objekt oder gibt dieses zurück, falls es schon existiert.
	 * 
	 * @return die ResourceManager-Instanz
	 */
	public static ResourceManager getResource()
    {
        // The first call builds the instance, which reads resources.txt and preloads all fonts and
        // cursors. Every later call returns that same object.
        if(resource == null)
        {
        	resource = new ResourceManager();
        }
        return resource;
    }
}
