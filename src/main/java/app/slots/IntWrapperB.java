/*
 * Declares a final Kotlin Lambda subclass that only passes the given arity to its base.
 */
package app.slots;

import kotlin.jvm.internal.Lambda;

public final class IntWrapperB extends Lambda {
    public IntWrapperB(int i) {
        super(i);
    }
}
