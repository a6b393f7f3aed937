/*
 * A single no-argument callback that a screen runs when the user chooses something.
 */
package com;

/**
 * What a soft key, a menu row or a dialog button runs.
 */
public interface Action {
    void execute();
}
