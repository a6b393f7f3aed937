/*
 * Completion callback with no state: each run sets the shared Game.target to null. Its static
 * initializer and staticClinitSuperClone both report "main.b" to CalraRel.
 */
package main;

import com.Action;

import calrarel.CalraRel;

/**
 * Stateless callback; on completion it clears Game.target.
 */
final class ClearTargetAction implements Action {
    static {
        CalraRel.classLoaded("main.b");
    }

    ClearTargetAction() {
    }

    public final void execute() {
        Game.target = null;
    }

    // Re-runs the static initialization for CalraRel
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("main.b");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
