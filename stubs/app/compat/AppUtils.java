// Stand-in for appcompat's delegate back handling (TaggedCallback kind 2).
package app.compat;

public interface AppUtils {
    void handleBackPressed();
}
