// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// the check of an old SkuDetails entry in a purchase flow; this app never passes one.
package support;

public final class ValueChecks {
    private ValueChecks() {
    }

    public static void check(Object value) {
    }
}
