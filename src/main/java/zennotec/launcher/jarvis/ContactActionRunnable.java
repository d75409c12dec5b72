/*
 * Runs one of a few actions for a ContactGestureListener, chosen by kind. Kind 0 opens the
 * contact's lookup URI with a view intent and then calls a() with true on the shared DragTopLayout
 * when it exists. Kind 1, and any other value, animates the listener's view back to full scale
 * over 100 ms.
 */
package zennotec.launcher.jarvis;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import github.chenupt.dragtoplayout.DragTopLayout;

public final class ContactActionRunnable implements Runnable {
  public final int kind;
  public final ContactGestureListener holder;

  public ContactActionRunnable(ContactGestureListener holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  public final void run() {
    ContactGestureListener holder = this.holder;
    switch (this.kind) {
      case 0:
        try {
          Intent intent = new Intent("android.intent.action.VIEW");
          // The lookup URI is built from holder.timeout as the contact id and holder.label as the
          // lookup key.
          Uri uri = ContactsContract.Contacts.getLookupUri(holder.timeout, holder.label);
          intent.setData(uri);
          try {
            holder.activity.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }

          DragTopLayout dragLayout = HomeFragment.dragTopLayout;
          if (dragLayout != null) {
            dragLayout.a(true);
          }
        } catch (Exception e) {
        }

        return;
      case 1:
        holder.view.animate().scaleX(1.0F).setDuration(100L);
        holder.view.animate().scaleY(1.0F).setDuration(100L);
        return;
      default:
        holder.view.animate().scaleX(1.0F).setDuration(100L);
        holder.view.animate().scaleY(1.0F).setDuration(100L);
    }
  }
}
