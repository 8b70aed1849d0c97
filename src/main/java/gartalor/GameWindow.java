/*
 * Runs the game's single top-level window. main reads the screen device, builds the frame,
 * optionally enters fullscreen with a preferred display mode, starts the theme music and then
 * loads content. The run methods switch between menu, setup, rules, credits and game by setting
 * status and hiding or showing screens, creating each screen the first time it is needed. status
 * drives the Escape key and the theme restart, and save_status records where to return after the
 * rules.
 */
package gartalor;

import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Diese Klasse ist das oberste und einzige Element des GUI. Sie realisiert ein Fenster, das Vollbildmodus unterstützt und alle verschiedenen Fenster (Menu, Spiel etc.)
 * angezeigt und geschlossen werden können
 *
 */

public class GameWindow extends Frame 
{
    /**
     * Constants for different game states
     */
    public static final int STATUS_MENU = 1;
    public static final int STATUS_SETUP = 2;
    public static final int STATUS_GAME = 3;
    public static final int STATUS_RULES = 4;
    public static final int STATUS_CREDITS = 5;
    
    /**
     * References to several components
     */
    Game game;
    private Setup setup;
    private MainMenu menu;
    private Rules rules;
    private LoadScreen loader;
    private Credits credits;
    private AudioTrack main_theme; 
    private String main_theme_path;
    
    private Properties config;
    
    private String version;
    
    /**
     * Display mode chosen at startup; it stays null when no preference matched or fullscreen was
     * off, and 1024x768 is then reported.
     */
    private static DisplayMode best;
    int status;

    /**
     * Screen to return to from the rules; 0 when nothing is saved.
     */
    private int save_status;
    private static boolean cfg_fullscreen;
    
    /**
     * While true, Escape does not toggle the in-game menu.
     */
    boolean lock_escape;
    
    /**
     * Array of supported Display Modes
     */
    private static DisplayMode[] BEST_DISPLAY_MODES = {new DisplayMode(1024, 768, 32, 0), new DisplayMode(1024, 768, 16, 0)};
    
    /**
     * Binds itself as window listener (close window -> terminate program) and key listener (escape key -> toggle menu)
     * @param gc graphics configuration of the screen device
     */
    public GameWindow(GraphicsConfiguration gc) 
    {
        super(gc);   
        
        // Must run first, because cfg_fullscreen decides the setUndecorated call below.
        loadConfig();
        
        lock_escape = false;
        
        addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent e) 
            {                
                System.exit(0);
            }
        });
        
        addKeyListener(new KeyListener() 
        {
            public void keyTyped(KeyEvent keyEvent) {
            }

            public void keyPressed(KeyEvent keyEvent) {
            }
            
            public void keyReleased(KeyEvent keyEvent) {
                // Reacts on key release, and only during a game with the lock off.
                if(!lock_escape && status == STATUS_GAME && keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
                {
                    game.getMenuDialog().toggleVisible();
                }                
            }
        });
        
        version = "v1.2";       
        setSize(1024, 768);
        setTitle("Soldknechte - Medieval Wars " + version);
        setIconImage(ResourceManager.getResource().getImageIcon("window_icon").getImage());
        setCursor(ResourceManager.getResource().getCursor("cursor_nocursor"));
        setBackground(ResourceManager.getResource().getColor("color_black"));
        main_theme_path = ResourceManager.getResource().getText("main_theme", ResourceManager.RM_TEXT_CONFIG);
        
        setResizable(false);
        
        // setUndecorated is only allowed while the frame is not yet displayable, so it has to come
        // before setVisible.
        if(cfg_fullscreen)
            setUndecorated(true);        
        setVisible(true);        
    }
    
    private void loadConfig()
    {
        config = new Properties();
        try (FileInputStream f = new FileInputStream("./config.txt"))
        {
            config.load(f);                
            // A missing file, or a missing fullscreen key (getProperty then returns null), ends in
            // the catch block with cfg_fullscreen left false, so the game runs windowed.
            if(config.getProperty("fullscreen").equals("1"))
                cfg_fullscreen = true;
            else
                cfg_fullscreen = false;            
        }
        catch(Exception e)
        {
            e.printStackTrace();            
        }
    }
    
    /**
     * Show loading screen, create and load setup, and render main menu
     */
    private void loadContent()
    {
        // The loading screen is built first so it is shown while setup loads.
        loader = new LoadScreen(this);
        
        setup = new Setup(this);
        // Setup is loaded hidden so it is ready when the menu opens it.
        setup.show(false);        
        setup.load();      
        
        try
        {
            // Blocks the calling thread for three seconds before the menu replaces the loading
            // screen.
            Thread.sleep(3000);
        }
        catch(InterruptedException ie)
        {
            ie.printStackTrace();
        }
        
        // menu is still null here, so runMainMenu hides the loader and builds the menu.
        runMainMenu();
        save_status = 0;
    }
    
    public static void chooseBestDisplayMode(GraphicsDevice device) 
    {
        // Stored statically so getDisplayWidth and getDisplayHeight can report it; the device mode
        // only changes when a match exists.
        best = getBestDisplayMode(device);
        if (best != null) 
        {
            device.setDisplayMode(best);
        }
    }
    
    /**
     * Find the best supported display mode from the array BEST_DISPLAY_MODES
     * @param device current graphics device (main display)
     * @return DisplayMode object / null if no best display mode was found
     */
    public static DisplayMode getBestDisplayMode(GraphicsDevice device) 
    {
        // Preferences are tried in array order, so 32-bit depth wins over 16-bit. Refresh rate is
        // not compared, and the returned mode is the preference entry itself with refresh rate 0.
        for (int x = 0; x < BEST_DISPLAY_MODES.length; x++) 
        {
            DisplayMode[] modes = device.getDisplayModes();
            for (int i = 0; i < modes.length; i++) 
            {
                if (modes[i].getWidth() == BEST_DISPLAY_MODES[x].getWidth()
                        && modes[i].getHeight() == BEST_DISPLAY_MODES[x].getHeight()
                        && modes[i].getBitDepth() == BEST_DISPLAY_MODES[x].getBitDepth()) 
                {
                    return BEST_DISPLAY_MODES[x];
                }
            }
        }
        return null;        
    }
    
    public void runMainMenu()
    {
        status = STATUS_MENU;
        // The first call comes from loadContent and replaces the loading screen; later calls hide
        // setup and credits and reshow the existing menu.
        if(menu == null)
        {
            loader.show(false);
            menu = new MainMenu(this);
            repaint();
        }
        else
        {    
            System.out.println("Menü existiert schon");
            if(setup != null)
                setup.show(false);
            if(credits != null)
                credits.show(false);
            menu.show(true);
        }
    }
    
    public void runSetup()
    {
        status = STATUS_SETUP;
        menu.show(false);
        
        // setup is null after closeGame, so each new game starts from a freshly loaded setup.
        if(setup == null)
        {
            setup = new Setup(this);
            setup.load();
        }
        else
            setup.show(true);
    }
    
    public void runRules()
    {
        // Records the current screen for resumeFromRules.
        save_status = status;
        status = STATUS_RULES;
        menu.show(false);
        if(game != null)
            game.show(false);
        
        if(rules == null)
        {
            rules = new Rules(this);            
        }
        else
            rules.show(true);
    }
    
    public void runCredits()
    {
        status = STATUS_CREDITS;
        menu.show(false);
        
        if(credits == null)
        {
            credits = new Credits(this);
        }
        else
            credits.show(true);
    }
    
    /**
     * Run game based on game configuration and player settings.
     * Hide game setup, stop main theme, and create new game
     * @param game_configuration int[] containing all game configuration elements
     * @param player Player[] containing all players
     */
    public void runGame(int[] game_configuration, Player[] player) 
    {
        // Status becomes STATUS_GAME before the theme is stopped, so a stopMainTheme call during
        // the game does not restart it.
        status = STATUS_GAME;
        setup.show(false);
        
        // main theme anhalten
        if(main_theme != null)
            main_theme.stopTrack();
        
        game = new Game(game_configuration, player, this);
        
        game.init();     
    }
    
    public void closeGame()
    {
        game.show(false);
        setLayout(null);
        // Dropping setup makes runSetup build a new one next time, while game keeps its reference.
        setup = null;
    }
    
    public void resumeFromRules()
    {
        rules.show(false);
        // Only a saved menu or game has a screen to reshow here.
        switch(save_status)
        {
            case STATUS_MENU:
                menu.show(true);
                break;
            case STATUS_GAME:
                game.show(true);
                break;
        }        
        status = save_status;
        save_status = 0;
    }
    
    public void exit()
    {
        System.exit(0);
    }
    
    public void startMainTheme()
    {
        System.out.println("start audio");
        
        // A new AudioTrack is built on every start.
        main_theme = new AudioTrack(this, main_theme_path);
        main_theme.start();
    }
    
    public void stopMainTheme()
    {
        // Outside a game a fresh track starts straight away, so the theme repeats; during a game
        // it stays off.
        main_theme = null;
        
        if(status != STATUS_GAME)
            startMainTheme();        
    }
    
    public void lockEscapeKey(boolean b)
    {
        lock_escape = b;
    }
    
    /**
     * Entry point
     */
    public static void main(String[] args) 
    {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice device = env.getDefaultScreenDevice();
        GraphicsConfiguration gc = device.getDefaultConfiguration();
        GameWindow window = new GameWindow(gc);
        
        // The window already exists when fullscreen is entered, and the display mode changes only
        // if the device reports fullscreen support.
        if(cfg_fullscreen)
        {
            device.setFullScreenWindow(window);
            if (device.isFullScreenSupported()) 
            {
                chooseBestDisplayMode(device);
            }        
        }
        
        // Music starts before loadContent, so it plays during the loading screen.
        window.startMainTheme();
        window.loadContent();
    }
    
    public Setup getSetup()
    {
        return setup;
    }

    public String getVersion() 
    {
        return version;
    }
    
    public AudioTrack getMainTheme()
    {
        return main_theme;
    }
    
    public int getDisplayWidth()
    {
        // Falls back to the frame's own 1024x768 size when no mode was chosen; getDisplayHeight
        // does the same.
        if(best != null)
            return best.getWidth();
        else
            return 1024;
    }
    
    public int getDisplayHeight()
    {
        if(best != null)
            return best.getHeight();
        else
            return 768;
    }
    
}
