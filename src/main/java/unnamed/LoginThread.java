/*
 * Calls Browser.login off the calling thread with the first two args entries. A ServiceException
 * is dropped silently. An IOException is printed, and the login form is shown again.
 */
package unnamed;

import java.io.IOException;

import calrarel.CalraRel;

final public class LoginThread extends Thread {
  private final Object[] args;
  public final Browser owner;
  static { CalraRel.classLoaded("aw"); }
  /**
   * args must hold at least two String entries; otherwise the cast or index in run fails.
   */
  public LoginThread(Browser param_owner,Object[] param_args) {
    owner = param_owner;
    args = param_args;
  }
  
  public final void run() {
    try {
      Browser.login(owner, (String) args[0], (String) args[1]);
    }
    catch (ServiceException e) { }
    catch (IOException e) {
      e.printStackTrace();
      Browser.getDisplay(owner).setCurrent(Browser.getLoginForm(owner));
    }
  }
  
  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("aw");
  }
  
  public static void staticSuperCleaningRoutine() {
  }
}
