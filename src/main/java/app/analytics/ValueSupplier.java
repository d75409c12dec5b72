/*
 * Supplies a flag's current value on demand. Flag.resolve catches SecurityException and
 * IllegalStateException thrown from here and falls back to a null cache entry or the default.
 */
package app.analytics;

public interface ValueSupplier {
    Object getValue();
}
