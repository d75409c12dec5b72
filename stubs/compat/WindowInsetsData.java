// Stand-in for androidx.core's WindowInsetsCompat as the merged CallbackAdapter sees it (library internal copy).
package compat;

import graphics.InsetValues;

public class WindowInsetsData {
    public final InsetValues insets;
    public final Impl impl;

    public WindowInsetsData(InsetValues insets) {
        this.insets = insets;
        this.impl = new Impl(this);
    }

    public int left() {
        return insets.left;
    }

    public int top() {
        return insets.top;
    }

    public int right() {
        return insets.right;
    }

    public int bottom() {
        return insets.bottom;
    }

    /** The insets implementation: system window insets and their consumption. */
    public static final class Impl {
        private final WindowInsetsData owner;

        Impl(WindowInsetsData owner) {
            this.owner = owner;
        }

        public InsetValues systemWindowInsets() {
            return owner.insets;
        }

        /**
         * Replaces all insets with NONE; WindowInsetsCompat clears only the system window insets.
         */
        public WindowInsetsData consumeSystemWindowInsets() {
            return new WindowInsetsData(InsetValues.NONE);
        }
    }
}
