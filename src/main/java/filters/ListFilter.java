/*
 * Filter calls performFiltering on a worker thread and publishResults on the main thread: the
 * first builds a list of matches and the second swaps that list into the adapter and notifies it.
 * Mode 1 filters from a snapshot of the app list taken on the first call, while mode 2 copies the
 * full contact list on every call and writes the matches into a separate filtered field.
 */
package filters;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import app.apps.AppEntry;
import zennotec.launcher.jarvis.AppGridAdapter;
import zennotec.launcher.jarvis.dialer.AllContactsSearchAdapter;
import zennotec.launcher.jarvis.dialer.ContactInfo;

/**
 * Text filter of a list adapter; mode picks the adapter:
 * 1 AppGridAdapter: apps whose label contains the text;
 * 2 AllContactsSearchAdapter: contacts whose name contains the text.
 * Matching ignores case; an empty text shows the whole list.
 */
public final class ListFilter extends Filter {
    public final Object adapter;
    public final int mode;
    /** The app list as it was before the first filtering (mode 1). */
    private ArrayList<Object> allApps;

    public ListFilter(Object adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        // Example: " Mail " becomes "mail", which matches the label "Gmail"; a null constraint
        // acts as an empty one and keeps every item.
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
        ArrayList<Object> source;
        if (mode == 1) {
            // The snapshot is needed because publishResults replaces adapter.apps with the
            // matches, so without it a second search would only look through the previous results.
            synchronized (this) {
                if (allApps == null) {
                    allApps = new ArrayList<Object>(((AppGridAdapter) adapter).apps);
                }
                source = allApps;
            }
        } else {
            // allContacts is never overwritten here, so a fresh copy on each call is enough.
            source = new ArrayList<Object>(((AllContactsSearchAdapter) adapter).allContacts);
        }
        ArrayList<Object> matches = new ArrayList<>();
        for (Object item : source) {
            String text = mode == 1 ? ((AppEntry) item).label : ((ContactInfo) item).name;
            if (query.isEmpty() || (text != null && text.toLowerCase(Locale.getDefault()).contains(query))) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        ArrayList values = (ArrayList) results.values;
        if (mode == 1) {
            AppGridAdapter grid = (AppGridAdapter) adapter;
            grid.apps = values;
            grid.notifyDataSetChanged();
        } else {
            AllContactsSearchAdapter contacts = (AllContactsSearchAdapter) adapter;
            contacts.filteredContacts = values;
            contacts.notifyDataSetChanged();
        }
    }
}
