// Stand-in for Play Core's death recipient of a service connection (obfuscated in the served app-update):
// when the service dies, the connector drops its binder (DisconnectTask, default kind).
package binder;

import android.os.IBinder;

import service.connection.DisconnectTask;
import service.connection.ServiceConnector;

public class DeathRecipientHolder implements IBinder.DeathRecipient {
    public final Object owner;

    public DeathRecipientHolder(Object owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {
        ((ServiceConnector) owner).handler.post(new DisconnectTask(1, this));
    }
}
