/*
 * Binder interface with start, stop, pause and release calls and a setter for the dialog click
 * callback.
 */
package ads.client;

import android.os.IInterface;

public interface AdCallback extends IInterface {
    void start();

    void stop();

    void release();

    void pause();

    void setCallback(DialogClickListener dialogClickListener);
}
