package androidx.emoji2.text;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;

import java.io.InputStream;

import app.tasks.DispatchRunnable;
import app.tasks4.PostRunnable;
import zennotec.launcher.jarvis.dialer.AllContactsSearchAdapter;
import zennotec.launcher.jarvis.dialer.ContactInfo;
import zennotec.launcher.jarvis.diyfragments.ThemePickerFragment;
import zennotec.launcher.jarvis.jarviswidgets.ClockUpdateRunnable;
import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment;

/**
 * App task (kept in this package by the shrinker); mode picks it:
 * 2 dialer contact list (owner AllContactsSearchAdapter, first the pressed row, second the
 *   ContactInfo): scale the row back and open the contact card;
 * 3 Jarvis icon page (owner ThemePickerFragment, first the picked image Uri, second a main-thread
 *   Handler), run off the main thread: decode the image and hand it to DispatchRunnable 6, or on
 *   failure PostRunnable 15 (a toast);
 * 4 dashboard clock (owner ClockUpdateRunnable, first the time text, second the AM/PM text), run
 *   on the main thread: show both.
 */
public final class m_2 implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int mode;

    public m_2(Object owner, Object first, Object second, int mode) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2: {
                AllContactsSearchAdapter adapter = (AllContactsSearchAdapter) owner;
                View row = (View) first;
                // Undoes the press scale-down over 100 ms; a ViewPropertyAnimator starts by itself
                // on the next frame.
                row.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L);
                ContactInfo contact = (ContactInfo) second;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The contact id is appended to the Contacts URI, so id 42 opens the contact at
                // ".../contacts/42".
                intent.setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(contact.id)));
                try {
                    // If no app can show the contact, the tap does nothing.
                    adapter.context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            }
            case 3: {
                ThemePickerFragment fragment = (ThemePickerFragment) owner;
                Handler handler = (Handler) second;
                Bitmap bitmap = null;
                // The stream is always closed. A null stream, an undecodable image or any
                // exception leaves bitmap null and ends in the failure path.
                try (InputStream in = fragment.appContext.getContentResolver().openInputStream((Uri) first)) {
                    if (in != null) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } catch (Exception ignored) {
                }
                // Both outcomes are posted to the handler, so their UI work runs on the handler's
                // thread and not on this one.
                if (bitmap != null) {
                    handler.post(new DispatchRunnable(fragment, 6, bitmap));
                } else {
                    handler.post(new PostRunnable(15, fragment));
                }
                return;
            }
            case 4: {
                HomeDashboardFragment dashboard = ((ClockUpdateRunnable) owner).widget;
                // Touches views, so this mode must run on the main thread.
                dashboard.clockText.setText((String) first);
                dashboard.amPmText.setText((String) second);
                return;
            }
            default:
        }
    }
}
