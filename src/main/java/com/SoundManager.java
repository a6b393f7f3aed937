/*
 * Plays MIDI clips held as byte arrays through the MIDP media API, keeping one Player at a time.
 * play closes the previous player, builds a new one and starts it only when volume is above zero.
 * addSound stores a clip's bytes and id in two parallel vectors and plays the clip at once, and
 * indexOfSound finds an id's slot. setVolume starts or stops the live player and keeps the level
 * for later plays. showVolumeMenu uses state to decide whether a sound is skipped, played at once
 * or offered through a menu.
 */
package com;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import main.Game;
import calrarel.CalraRel;

/**
 * Singleton sound player, created when the class loads.
 */
public final class SoundManager {

    /**
     * Multiplied by 20 before it goes to VolumeControl.setLevel, whose range is 0 to 100. Zero or
     * less keeps new players from starting.
     */
    private int volume;
    private Player player;
	public static SoundManager instance;
    private Vector sounds;
    private Vector soundIds;
    /**
     * Starts at -1, which makes showVolumeMenu show the menu.
     */
    int state = -1;
    
    static {
    	CalraRel.classLoaded("com.iu");
    	instance = new SoundManager();
    }
	
	public final void showVolumeMenu(String title, byte soundId) {
		// State 0 ignores the request, state 1 plays without asking, and any other state shows the
		// volume menu.
		if (state == 0) return;
		// The task is built before the state check. State 1 runs it directly, and each menu choice
		// wraps this same instance.
		ItemPurchaseTask item = new ItemPurchaseTask(this, soundId);
		if (state == 1) {
			item.execute();
			return;
		}
		Vector items = new Vector();
		items.addElement(new MenuItem("Nghe v\u1eeba", new DelayedCallback(this, item)));
		items.addElement(new MenuItem("Nghe l\u1edbn", new DelayedCommand(this, item)));
		items.addElement(new MenuItem("Kh\u00f4ng", new ResetCommand(this)));
		items.addElement(new MenuItem("Nghe nh\u1ecf", new DelayedAction(this, item)));
		Game.showMenu(title, items);
	}
	
    /**
     * Ids are stored as decimal strings, so look up String.valueOf(id), for example "5". The lazy
     * creation makes a lookup before any addSound return -1.
     */
    public final int indexOfSound(String soundName) {
		String name;
    	if (soundIds == null) soundIds = new Vector();
		for (int i = 0; i < soundIds.size(); ++i) {
			name = (String)soundIds.elementAt(i);
			if (name.equals(soundName))
				return i;
		}
    	return -1;
	}
	
    /**
     * sounds and soundIds grow together, so one index refers to the same entry in both. A
     * duplicate id is appended again, and lookups find the first one.
     */
    public final void addSound(byte[] soundData, byte soundId) {
		try {
            if (sounds == null) {
				sounds = new Vector();
				soundIds = new Vector();
			}
			soundIds.addElement(String.valueOf(soundId));
			sounds.addElement(soundData);
			// Played through the shared instance, which is this object when this is the singleton.
			instance.play(soundData);
		} catch (Exception ex) {
            ex.printStackTrace();
        }
	}

	public final void stop() {
		if (player == null)
			return;
		// 400 is Player.STARTED. Only a running player needs stopping, but the player is always
		// closed.
		if (player.getState() == 400)
			try {
				player.stop();
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		player.close();
	}
	
    public final void play(byte[] data) {
        try {
			// The previous player is released before a new one is created.
			stop();
			ByteArrayInputStream in = new ByteArrayInputStream(data);
            player = Manager.createPlayer(in, "audio/midi");
            // A loop count of 1 plays the clip once.
            player.setLoopCount(1);
			in.close();
			// With volume 0 the player is still created but not started, so setVolume can start it
			// later. Volume 5 maps to level 100.
			if (volume <= 0) {
				return;
			}
            player.start();
            ((VolumeControl)player.getControl("VolumeControl")).setLevel(volume * 20);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * State 0 is Player.CLOSED, which cannot be started. The volume is stored either way and used
     * by the next play.
     */
    public final void setVolume(int volume) {
		if (player != null)
		if (player.getState() != 0)
			try {
				if (volume > 0) {
					player.start();
					((VolumeControl)player.getControl("VolumeControl")).setLevel(volume * 20);
				} else {
					// A volume of 0 only stops the player and leaves it open, so a later positive
					// volume can start it again.
					player.stop();
				}
			} catch (MediaException ex) {
				ex.printStackTrace();
			}
		this.volume = volume;
	}
    
    /**
     * Gives package code the clip list, which stays null until the first addSound.
     */
    static Vector getSounds(SoundManager x) {
    	return x.sounds;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("com.iu");
		instance = new SoundManager();
	}
	public static void staticSuperCleaningRoutine() {
		instance = null;
	}
}
