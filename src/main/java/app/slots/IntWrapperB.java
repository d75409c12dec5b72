package app.slots;

import ui.IconLoadedTask;

/**
 * Like IntWrapperA, a separate type that only passes its int on.
 */
public final class IntWrapperB extends IconLoadedTask {
    public IntWrapperB(int i) {
        super(i);
    }
}
