/*
 * Declares a final Kotlin Lambda subclass that only passes the given arity to its base.
 */
package app.slots;

import kotlin.jvm.internal.Lambda;

public final class IntWrapperA extends Lambda {
    public IntWrapperA(int i) {
        super(i);
    }
}
