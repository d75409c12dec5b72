/*
 * Backs a fast-scroll contact list with two lists: a full copy of the contacts and a filtered list
 * that drives every bound row, the item count and the section index. getSections walks the
 * filtered list and creates one section per new upper-cased initial, or "#" for a blank name. It
 * records where each section starts in sectionPositions, which getPositionForSection reads back,
 * so sections must be built before positions are asked for. Binding loads each photo as a bitmap
 * through Glide and gives each row a click listener that carries that row's ContactInfo.
 */
package zennotec.launcher.jarvis.dialer;

import snackbar.ShortcutClickListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.BitmapLoadTarget;
import zennotec.launcher.jarvis.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import filters.ListFilter;

import java.util.ArrayList;
import java.util.List;

public final class AllContactsSearchAdapter extends RecyclerView.Adapter implements SectionIndexer, Filterable {
    public final ArrayList allContacts;
    public final Context context;
    /**
     * Rows, item count and sections all read this list, and the null checks in getSections and
     * getItemCount allow it to be null.
     */
    public List filteredContacts;
    public final ContactsFragment fragment;
    /**
     * Entry i holds the adapter position of the first contact in section i; it is rebuilt on each
     * getSections call and is null until the first call.
     */
    public ArrayList sectionPositions;

    public AllContactsSearchAdapter(ContactsFragment fragment, Context context, ArrayList contacts) {
        this.fragment = fragment;
        this.context = context;
        // Both lists are copies, so later sorting or edits of the caller's list do not change what
        // the adapter shows.
        this.allContacts = new ArrayList(contacts);
        this.filteredContacts = new ArrayList(contacts);
    }

    @Override
    public final Object[] getSections() {
        ArrayList sections = new ArrayList(26);
        this.sectionPositions = new ArrayList(26);
        // With no contacts, both lists are left empty, so getPositionForSection returns 0 for any
        // section.
        if (this.filteredContacts == null || this.filteredContacts.isEmpty()) {
            return sections.toArray(new String[0]);
        }
        int size = this.filteredContacts.size();
        // For names "Anna", "", "bob", "Ben" this gives sections A, #, B at positions 0, 1, 2;
        // "Ben" adds nothing because B already exists.
        for (int i = 0; i < size; i++) {
            String name = ((ContactInfo) this.filteredContacts.get(i)).name;
            if (name == null || name.isEmpty()) {
                if (!sections.contains("#")) {
                    sections.add("#");
                    this.sectionPositions.add(Integer.valueOf(i));
                }
            } else {
                // Only the first occurrence of an initial is recorded, so the list must already be
                // sorted by name for each section to start at the right row.
                String letter = String.valueOf(name.charAt(0)).toUpperCase();
                if (!sections.contains(letter)) {
                    sections.add(letter);
                    this.sectionPositions.add(Integer.valueOf(i));
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public final int getSectionForPosition(int i) {
        // Every position reports section 0.
        return 0;
    }

    @Override
    public final int getPositionForSection(int i) {
        ArrayList positions = this.sectionPositions;
        // A section index out of range, or one asked for before getSections has run, falls back to
        // the top of the list.
        if (positions == null || i < 0 || i >= positions.size()) {
            return 0;
        }
        return ((Integer) this.sectionPositions.get(i)).intValue();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new AllContactsFragment$SearchAdapter$MyViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.contact_lay_item_2, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AllContactsFragment$SearchAdapter$MyViewHolder holder = (AllContactsFragment$SearchAdapter$MyViewHolder) viewHolder;
        ContactInfo contactInfo = (ContactInfo) this.filteredContacts.get(i);
        String name = contactInfo.name;
        // A null name is displayed as "Unknown", and an empty name gets "#" as its letter badge.
        if (name == null) {
            name = "Unknown";
        }
        if (!name.isEmpty()) {
            holder.bigContactText.setText(name.substring(0, 1).toUpperCase());
            holder.bigContactText.setVisibility(0);
        } else {
            holder.bigContactText.setText("#");
            holder.bigContactText.setVisibility(0);
        }
        String imageUrl = contactInfo.imageUrl;
        // The bitmap goes to a BitmapLoadTarget built from this adapter, the row's image view and
        // its holder.
        RequestBuilder<Bitmap> request = Glide.with(this.context).asBitmap().load(imageUrl);
        request.into(new BitmapLoadTarget(this, holder.contactImage, holder, 1));
        holder.contactName.setText(name);
        holder.singleList.setOnClickListener(new ShortcutClickListener(this, 2, contactInfo));
    }

    @Override
    public final int getItemCount() {
        List list = this.filteredContacts;
        // A null filtered list shows zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public final int getItemViewType(int i) {
        return 0;
    }

    @Override
    public final Filter getFilter() {
        // A new filter object is created on each call.
        return new ListFilter(this, 2);
    }
}
