/*
 * Binder interface that returns SDK version info and an adapter creator.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.ta;

public interface LiteSdkInfo extends IInterface {
    ta getAdapterCreator();

    AppStats getLiteSdkVersion();
}
