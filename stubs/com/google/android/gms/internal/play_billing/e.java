// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// an unmodifiable list copied from a collection (ImmutableList.copyOf is r).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class e extends AbstractList<Object> {
    /** The response dispatcher DispatchTask case 5 reads (BillingClient's service-timeout path). */
    public static c_2 r = new c_2();
    private final List<Object> items;

    protected e(Collection<?> source) {
        this.items = new ArrayList<>(source);
    }

    public static e r(Collection<?> source) {
        return new e(source);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
