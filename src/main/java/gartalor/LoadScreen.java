package gartalor;

/**
 * The initial load screen for the game.
 */
public class LoadScreen
{
    private GameWindow game_window;
    private GUIPanel   load_area;
    private GUIIcon    load_screen;
    
    
    public LoadScreen(GameWindow window)
    {
        this.game_window = window;
        // The panel covers the whole display.
        load_area = new GUIPanel(game_window, 0, 0, 
            window.getDisplayWidth(), window.getDisplayHeight());
        
        // The "cursor_nocursor" resource is used over the whole panel while it is shown.
        load_area.setCursor(ResourceManager.getResource().getCursor("cursor_nocursor"));
        // Fixed coordinates, not derived from the display size.
        load_screen = new GUIIcon(load_area, 394, 196, "loader_screen");
    }
    
    /**
     * Shows or hides the Load Screen.
     */
    public void show(boolean b)
    {
        load_area.setVisible(b);
    }
    
    /**
     * Returns the game window.
     */
    public GameWindow getGameWindow()
    {
        return game_window;
    }
    
}
