package calrarel;

import javax.microedition.midlet.MIDlet;

/** The MIDlet base of GameMidlet and FBMidlet, so that the emulator starts either directly. */
public abstract class FakeMIDlet extends MIDlet {
}
