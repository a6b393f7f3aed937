/*
 * Completion callback with no state. Every run nulls the shared Game.target; the static
 * initializer and staticClinitSuperClone both report "main.c" to CalraRel.
 */
package main;

import com.Action;

import calrarel.CalraRel;

/**
 * Stateless callback; on completion it clears Game.target.
 */
final class ClearTargetAction2 implements Action {
    static {
        CalraRel.classLoaded("main.c");
    }

    ClearTargetAction2() {
    }

    public final void execute() {
        Game.target = null;
    }

    // Re-runs the static initialization for CalraRel
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("main.c");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
