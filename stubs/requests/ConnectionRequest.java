// Stand-in for Play Core's request to a bound service (obfuscated in the served app-update): a task that
// ServiceConnector.bind runs once the service is connected.
package requests;

import service.connection.CallbackTask;
import tasks.CompletionSource;

public abstract class ConnectionRequest extends CallbackTask {
    public ConnectionRequest() {
        super();
    }

    public ConnectionRequest(CompletionSource callback) {
        super(callback);
    }
}
