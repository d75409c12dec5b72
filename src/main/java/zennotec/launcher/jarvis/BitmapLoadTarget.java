package zennotec.launcher.jarvis;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.recyclerview.widget.K_2;
import androidx.recyclerview.widget.l0_2;

import zennotec.launcher.jarvis.dialer.AllContactsFragment$SearchAdapter$MyViewHolder;
import zennotec.launcher.jarvis.dialer.ContactListAdapter;

public final class BitmapLoadTarget extends J1.a_2 {
    public final K_2 adapter;
    public final l0_2 holder;
    public final int mode;

    public BitmapLoadTarget(K_2 adapter, ImageView imageView, l0_2 holder, int mode) {
        super(imageView, 0);
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    // Mode 0 targets the global search contacts list, any other mode the dialer's contact list.
    @Override
    public void k(Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                SearchContactsAdapter searchContactsAdapter = (SearchContactsAdapter) this.adapter;
                // The image is set only when the host still reports q(), has a context and the
                // bitmap is non-null. Otherwise the result is dropped.
                if (searchContactsAdapter.host.q() && searchContactsAdapter.host.context != null && bitmap != null) {
                    GlobalSearchFrag$ContactsAdapter$MyViewHolder globalSearchFrag$ContactsAdapter$MyViewHolder = (GlobalSearchFrag$ContactsAdapter$MyViewHolder) this.holder;
                    // A holder without an icon view also drops the result.
                    if (globalSearchFrag$ContactsAdapter$MyViewHolder.appIcon != null) {
                        Resources resources = searchContactsAdapter.host.m();
                        M.b_2 circularBitmapDrawable = new M.b_2(resources, bitmap);
                        circularBitmapDrawable.b();
                        globalSearchFrag$ContactsAdapter$MyViewHolder.appIcon.setImageDrawable(circularBitmapDrawable);
                        break;
                    }
                }
                break;
            default:
                // This branch has no null or host checks, so it runs even when bitmap is null.
                ContactListAdapter contactListAdapter = (ContactListAdapter) this.adapter;
                Resources resources2 = contactListAdapter.view.getResources();
                M.b_2 circularBitmapDrawable2 = new M.b_2(resources2, bitmap);
                // b() is called on each drawable before it is set on the view.
                circularBitmapDrawable2.b();
                ((AllContactsFragment$SearchAdapter$MyViewHolder) this.holder).contactImage.setImageDrawable(circularBitmapDrawable2);
                return;
        }
    }

    /**
     * Both modes forward to k, so the result object must be a Bitmap or the cast throws.
     */
    @Override
    public void l(Object obj) {
        switch (this.mode) {
            case 0:
                k((Bitmap) obj);
                return;
            default:
                k((Bitmap) obj);
                return;
        }
    }
}
