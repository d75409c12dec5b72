// Stand-in for the Play Core service's binder interface (obfuscated in the served app-update).
package service.connection;

import android.os.IInterface;

public interface ConditionalUserProperty extends IInterface {
}
