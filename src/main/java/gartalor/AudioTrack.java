/*
 * Plays one audio file on its own thread with the JLayer player. run starts playback and waits
 * until the player reports completion, then calls stopTrack, which closes the player, tells the
 * game window the main theme has stopped and interrupts the thread.
 */
package gartalor;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.Player;

public class AudioTrack extends Thread {
	
	private GameWindow game_window;
	private String file_path;
	private Player audio_player;
	
	public AudioTrack(GameWindow w, String file_path)
	{
		game_window = w;
		this.file_path = file_path;
		try {
			audio_player = new Player(new BufferedInputStream(new FileInputStream(file_path), 2048));
		} catch (Exception e) { e.printStackTrace(); }
	}
	
	public void stopTrack()
	{
		audio_player.close();
		game_window.stopMainTheme();
		interrupt();
	}
	
	public void run()
	{
		try { audio_player.play(); } catch (JavaLayerException jle) { jle.printStackTrace(); }
		// The interrupt set by stopTrack ends this loop; an InterruptedException thrown during the
		// 100 ms sleep sets the flag again, so the loop ends then too.
		while (!isInterrupted()) {
			try {
				while (!audio_player.isComplete())
					Thread.sleep(100);
				stopTrack();
			} catch (InterruptedException ie) { interrupt(); }
		}
		interrupt();
	}

}
