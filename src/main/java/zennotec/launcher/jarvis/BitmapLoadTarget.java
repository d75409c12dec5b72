/*
 * A Glide bitmap target that takes a loaded contact photo, wraps it in a circular
 * RoundedBitmapDrawable and puts it on a contact row. The mode chosen at construction decides
 * which adapter and view-holder types the stored references are cast to and which image view gets
 * the drawable. Mode 0 also checks that the hosting fragment is still attached before touching
 * views.
 */
package zennotec.launcher.jarvis;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

import zennotec.launcher.jarvis.dialer.AllContactsFragment$SearchAdapter$MyViewHolder;
import zennotec.launcher.jarvis.dialer.AllContactsSearchAdapter;

public final class BitmapLoadTarget extends BitmapImageViewTarget {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int mode;

    /**
     * adapter and holder must be the concrete types that mode selects, or setResource throws
     * ClassCastException when the image arrives.
     */
    public BitmapLoadTarget(RecyclerView.Adapter adapter, ImageView imageView, RecyclerView.ViewHolder holder, int mode) {
        super(imageView);
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
    }

    // Mode 0 targets the global search contacts list, any other mode the dialer's contact list.
    @Override
    public void setResource(Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                SearchContactsAdapter searchContactsAdapter = (SearchContactsAdapter) this.adapter;
                // Nothing is set when the host fragment is not added, has no context or the bitmap
                // is null, so a late load after the fragment leaves does not touch its views.
                if (searchContactsAdapter.host.isAdded() && searchContactsAdapter.host.context != null && bitmap != null) {
                    GlobalSearchFrag$ContactsAdapter$MyViewHolder globalSearchFrag$ContactsAdapter$MyViewHolder = (GlobalSearchFrag$ContactsAdapter$MyViewHolder) this.holder;
                    // A row without an appIcon view keeps whatever image it had.
                    if (globalSearchFrag$ContactsAdapter$MyViewHolder.appIcon != null) {
                        Resources resources = searchContactsAdapter.host.getResources();
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
                        circularBitmapDrawable.setCircular(true);
                        globalSearchFrag$ContactsAdapter$MyViewHolder.appIcon.setImageDrawable(circularBitmapDrawable);
                        break;
                    }
                }
                break;
            default:
                // This branch does no host, context or bitmap check; it takes resources from the
                // adapter's own context and always sets the circular drawable on contactImage.
                AllContactsSearchAdapter contactListAdapter = (AllContactsSearchAdapter) this.adapter;
                Resources resources2 = contactListAdapter.context.getResources();
                RoundedBitmapDrawable circularBitmapDrawable2 = RoundedBitmapDrawableFactory.create(resources2, bitmap);
                circularBitmapDrawable2.setCircular(true);
                ((AllContactsFragment$SearchAdapter$MyViewHolder) this.holder).contactImage.setImageDrawable(circularBitmapDrawable2);
                return;
        }
    }

    /**
     * Both modes do the same thing: cast to Bitmap and hand it to setResource, so a non-Bitmap
     * argument throws ClassCastException.
     */
    public void l(Object obj) {
        switch (this.mode) {
            case 0:
                setResource((Bitmap) obj);
                return;
            default:
                setResource((Bitmap) obj);
                return;
        }
    }
}
