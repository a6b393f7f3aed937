/*
 * Wraps a registry reference as an Action so that a menu or key handler can later call
 * EntityRegistry.applyWorld on it; execute does nothing else.
 */
package com;

import calrarel.CalraRel;

final class ApplyWorldAction implements Action {
    private EntityRegistry registry;

    ApplyWorldAction(EntityRegistry registry) {
        this.registry = registry;
    }

    public final void execute() {
        EntityRegistry.applyWorld(this.registry);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("com.fn");
    }

    public static void staticSuperCleaningRoutine() {}

    static {
        CalraRel.classLoaded("com.fn");
    }
}
