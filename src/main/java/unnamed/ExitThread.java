/*
 * Sleeps five seconds on its own thread, then calls notifyDestroyed on the owner's MIDlet. An
 * interrupt only cuts the wait short, so the exit still follows.
 */
package unnamed;

import calrarel.CalraRel;

final public class ExitThread extends Thread {
  public final Browser owner;
  static { CalraRel.classLoaded("f"); }
  public ExitThread(Browser param_owner) {
    owner = param_owner;
  }
  
  public final void run() {
    try {
      sleep(5000);
    }
    catch (InterruptedException e) { }
    Browser.getMidlet(owner).notifyDestroyed();
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("f");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
