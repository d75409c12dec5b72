/*
 * Runs one of several back-gesture handlers chosen by kind: 0, 1 and 2 cast target to a specific
 * type, and any other kind runs it as a Runnable.
 */
package app.callbacks

import android.window.OnBackInvokedCallback
import app.functions.Callback
import app.compat.AppUtils

class TaggedCallback(val kind: Int, val target: Any?) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (kind) {
            0 -> (target as ClickListener2).handleBack()
            1 -> (target as Callback).invoke()
            2 -> (target as AppUtils).handleBackPressed()
            else -> (target as Runnable).run()
        }
    }
}
