/*
 * Lets CalraRel call a canvas's own handling for key presses, repeats and releases.
 */
package calrarel.misc;

/** The key handlers of a canvas whose keyX methods hand their keys to CalraRel. */
public interface PublicKeys {
	void __keyPressed(int keyCode);

	void __keyRepeated(int keyCode);

	void __keyReleased(int keyCode);
}
