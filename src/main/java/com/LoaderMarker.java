/*
 * Reports the load under "com.bp" from both its static initialiser and staticClinitSuperClone.
 */
package com;

import calrarel.CalraRel;

/**
 * Holds no state; it only reports its class load to CalraRel.
 */
public final class LoaderMarker
{
    static
    {
        CalraRel.classLoaded("com.bp");
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("com.bp");
    }

    public static void staticSuperCleaningRoutine() {}
}
