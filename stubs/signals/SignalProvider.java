// Stand-in for play-services-ads' signal provider (not served): forwards collected signals to its listener.
package signals;

public class SignalProvider {
    public Listener listener;

    /** Receives the signal string. */
    public interface Listener {
        void onSignal(String signals);
    }
}
