/*
 * Shows the dialer's contact list. When its view is created, it sorts the shared
 * DialerActivity.selectedItems list in place, passes it to an AllContactsSearchAdapter, and sets
 * up the fast-scroll recycler with a vertical layout and an alphabet index bar. onAttach must run
 * first, because it stores the Context that onCreateView passes to the font lookup, the adapter
 * and the layout manager. After 300 ms a DelayedAction holding this fragment is posted.
 */
package zennotec.launcher.jarvis.dialer;

import comparators.NameComparator;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public class ContactsFragment extends Fragment {
    /**
     * Static, so it always refers to the search box of the most recently created view, even after
     * that view is gone.
     */
    public static EditText searchBox;
    public AllContactsSearchAdapter adapter;
    public IndexFastScrollRecyclerView contactList;
    public Context context;
    public int screenWidth;
    public Typeface typeface;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_all_contacts, viewGroup, false);
        this.typeface = JarvisUtils.getFont(this.context);
        ArrayList contacts = DialerActivity.selectedItems;
        if (contacts != null) {
            // The sort reorders the shared list in DialerActivity itself; the adapter copies the
            // list after sorting, and its index sections depend on this order.
            Collections.sort(contacts, new NameComparator(7));
        }
        searchBox = inflate.findViewById(R.id.search_box);
        this.contactList = (IndexFastScrollRecyclerView) inflate.findViewById(R.id.contact_list);
        AllContactsSearchAdapter searchAdapter = new AllContactsSearchAdapter(this, this.context, contacts);

        this.adapter = searchAdapter;
        contactList.setAdapter(this.adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        this.contactList.setLayoutManager(linearLayoutManager);
        this.contactList.setIndexTextSize(12);
        this.contactList.setIndexBarTransparentValue(0.0f);
        // The no-argument Handler uses the calling thread's looper, here the main thread, so the
        // action runs there after 300 ms.
        new Handler().postDelayed(new DelayedAction(13, this), 300L);


        return inflate;
    }

}
