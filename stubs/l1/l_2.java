// Stand-in for Play Billing's connection-timeout runnable of BillingClientImpl (obfuscated internals, as
// SettingsRunnable case 16 uses them): t is the client state (a connection state, g the service, k logs),
// a(result) hands the result to the waiting listener.
package l1;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    public final ClientState t = new ClientState();
    public BillingResult delivered;

    public void a(BillingResult result) {
        delivered = result;
    }

    public static class ClientState {
        public int a;
        public Object g;
        public final List<Object> log = new ArrayList<>();

        public void k(Object entry) {
            log.add(entry);
        }
    }
}
