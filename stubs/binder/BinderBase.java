// Stand-in for Play Core's binder stub base (obfuscated in the served app-update): a local Binder that is its
// own interface.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class BinderBase extends Binder implements IInterface {
    public final int flags;

    public BinderBase(int flags) {
        this.flags = flags;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
