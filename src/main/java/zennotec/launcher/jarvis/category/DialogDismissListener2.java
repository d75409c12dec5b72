package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Dialog-dismiss handler: removes the dialog from the open-dialogs list, unregisters the
 * category-reload broadcast receiver, restores the card list's alpha and, if the app order
 * changed, saves the categories and refreshes the fragment's adapter.
 */
public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {

    public final CategoryCardAdapter owner;
    public final Dialog dialog;
    public final BroadcastReceiver receiver;
    public final AtomicBoolean changed;

    public DialogDismissListener2(CategoryCardAdapter owner, Dialog dialog, CategoryReloadReceiver receiver, AtomicBoolean changed, Category category) {
        this.owner = owner;
        this.dialog = dialog;
        this.receiver = receiver;
        this.changed = changed;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        CategoryCardAdapter adapter = owner;
        adapter.openDialogs.remove(dialog);
        // Unregistering here keeps the reload receiver from running against a dialog that is gone.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(adapter.context).unregisterReceiver(receiver);
        if (adapter.recycler != null) {
            adapter.recycler.animate().alpha(1.0f).setDuration(200).start();
        }
        // Categories are saved only when the flag is set, so closing without a change writes
        // nothing. A null listener skips the save too.
        if (changed.get()) {
            FragmentRef reference = adapter.listener;
            if (reference != null) {
                CategoryFragment runnable = reference.host;
                runnable.saveCategories();
                runnable.adapter.notifyDataSetChanged();
            }
        }
    }
}
