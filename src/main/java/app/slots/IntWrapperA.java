package app.slots;

import ui.IconLoadedTask;

/**
 * Adds no behavior. It only passes its int to the superclass.
 */
public final class IntWrapperA extends IconLoadedTask {
    public IntWrapperA(int i) {
        super(i);
    }
}
