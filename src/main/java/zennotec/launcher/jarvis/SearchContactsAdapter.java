/*
 * Lists matching contacts in search results, inflating one row per ContactInfo and reading display
 * settings through the host fragment's context. In text-only mode the photo view is hidden and the
 * name is restyled with the theme colour at 14 sp. Otherwise a contact's photo URL is loaded as a
 * bitmap with Glide into the row icon, or a placeholder drawable is shown when there is no URL.
 */
package zennotec.launcher.jarvis;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.dialer.ContactInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public final class SearchContactsAdapter extends RecyclerView.Adapter {

    public final AppSearchFragment host;
    /**
     * Holds the caller's list object itself, so changes the caller makes to it show up once the
     * adapter is notified.
     */
    public final List items;

    public SearchContactsAdapter(AppSearchFragment host, ArrayList<ContactInfo> filteredContacts) {
        this.host = host;
        this.items = filteredContacts;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GlobalSearchFrag$ContactsAdapter$MyViewHolder holder = (GlobalSearchFrag$ContactsAdapter$MyViewHolder)viewHolder;
        ContactInfo contact = (ContactInfo)this.items.get(position);
        holder.name.setText(contact.name);
        String link = contact.imageUrl;
        if (!JarvisUtils.isTextOnlyMode(host.context)) {
            if (link == null) {
                holder.appIcon.setImageResource(R.drawable.contact);
            } else {
                RequestBuilder requestBuilder = Glide.with(host.context).asBitmap().load(link);
                requestBuilder.into(new BitmapLoadTarget(
                        this, holder.appIcon, holder, 0));
            }
        }else{
            holder.appIcon.setVisibility(View.GONE);
            holder.name.setTextColor(JarvisUtils.getColor2(host.context));
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        holder.singleList.setOnClickListener(new GenericClickListener(this, holder, contact, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contacts_search_text, parent, false);
        return new GlobalSearchFrag$ContactsAdapter$MyViewHolder(this, itemView);
    }
}
