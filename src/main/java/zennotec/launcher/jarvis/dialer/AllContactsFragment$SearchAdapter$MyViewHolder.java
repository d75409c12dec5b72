/*
 * Finds the four row views once when the holder is built and gives the name and the letter badge
 * the fragment's font, so rebinding a recycled row only has to change texts and images.
 */
package zennotec.launcher.jarvis.dialer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.R;

/**
 * Row holder of the all-contacts list: letter badge, round photo, name and the clickable row.
 */
public class AllContactsFragment$SearchAdapter$MyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the constructor can reach adapter.fragment.typeface; the fragment and its typeface
     * must already be set when the first row is created.
     */
    public final AllContactsSearchAdapter adapter;
    public TextView bigContactText;
    public ImageView contactImage;
    public TextView contactName;
    public View singleList;

    public AllContactsFragment$SearchAdapter$MyViewHolder(AllContactsSearchAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.bigContactText = view.findViewById(R.id.bigContactText);
        this.contactImage = view.findViewById(R.id.contactImage);
        this.contactName = view.findViewById(R.id.contactName);
        this.singleList = view.findViewById(R.id.singleList);
        this.contactName.setTypeface(adapter.fragment.typeface);
        this.bigContactText.setTypeface(adapter.fragment.typeface);
    }
}
