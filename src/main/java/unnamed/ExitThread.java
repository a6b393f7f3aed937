package unnamed;

import calrarel.CalraRel;

final public class ExitThread extends Thread {
  public final AppController owner;
  static { CalraRel.classLoaded("f"); }
  public ExitThread(AppController param_owner) {
    owner = param_owner;
  }
  
  /**
   * Waits five seconds, then ends the MIDlet. An interrupt only cuts the wait short; the exit
   * still happens.
   */
  public final void run() {
    try {
      sleep(5000);
    }
    catch (InterruptedException e) { }
    AppController.getMidlet(owner).notifyDestroyed();
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("f");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
