// Stand-in for play-services-tasks' OnCanceledListener (obfuscated, not served).
package d3;

public interface b_2 {
    void onCanceled();
}
