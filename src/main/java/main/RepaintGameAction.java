/*
 * Adapts Game.refresh to the Action interface, so any caller that runs an Action when something
 * finishes triggers a refresh; every instance behaves the same.
 */
package main;

import com.Action;

import calrarel.CalraRel;

/**
 * Stateless callback that calls Game.refresh on completion.
 */
final class RepaintGameAction implements Action {
    static {
        CalraRel.classLoaded("main.e");
    }

    RepaintGameAction() {
    }

    public final void execute() {
        Game.refresh();
    }

    // Re-runs the static initialization for CalraRel
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("main.e");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
