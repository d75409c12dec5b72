// Stand-in for an androidx.fragment host callback interface (CallbackAdapter.invalidateHost).
package host;

public interface ConfigListener {
    void invalidateHost();
}
