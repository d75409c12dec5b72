/*
 * Builds a one-column scrolling list of typeface previews. onAttach keeps the context and screen
 * width. onCreateView inflates the layout, fills fontItems with FontItem entries that each pair
 * the same sample sentence with a different typeface, and hands the list to a FontsAdapter
 * together with this fragment. The three system typefaces come first, followed by twelve typefaces
 * loaded from bundled asset files, and that order is the order of the rows.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import zennotec.launcher.jarvis.R;

import java.util.ArrayList;

public class FontListFragment extends Fragment {
    public RecyclerView recyclerView;
    public int screenWidth;
    public Context context;
    /**
     * Used as the fontName of every FontItem, so each row shows identical text and only the
     * typeface differs.
     */
    public final String loremText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.....";
    /**
     * Raw list, replaced by a new one on each onCreateView, so a recreated view never carries
     * entries left from an earlier one.
     */
    public ArrayList fontItems;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Kept for the createFromAsset calls in onCreateView, which runs after onAttach.
        this.context = context;

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_fonts, container, false);


        fontItems = new ArrayList<>();

        recyclerView = root.findViewById(R.id.rec_view);
        RelativeLayout headerView = (RelativeLayout) root.findViewById(R.id.head_layout);
        LinearLayout titleContainer = (LinearLayout) root.findViewById(R.id.titlecontainer);

        // A span count of 1 with vertical orientation gives a single column, one font preview per
        // row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);


           recyclerView.setLayoutManager(staggeredGridLayoutManager);

           // one preview entry per available typeface
           FontItem itemDefault = new FontItem();
           itemDefault.fontName = loremText;
           itemDefault.typeface = Typeface.DEFAULT;
           fontItems.add(itemDefault);


           FontItem itemBold = new FontItem();
           itemBold.fontName = loremText;
           itemBold.typeface = Typeface.DEFAULT_BOLD;
           fontItems.add(itemBold);


           FontItem itemMonospace = new FontItem();
           itemMonospace.fontName = loremText;
           itemMonospace.typeface = Typeface.MONOSPACE;
           fontItems.add(itemMonospace);



           FontItem item1 = new FontItem();
           item1.fontName = loremText;
           // createFromAsset reads the named file from the app's assets and throws if the font
           // cannot be loaded, which aborts building this whole view.
           item1.typeface = Typeface.createFromAsset(context.getAssets(),"font_1.ttf");
           fontItems.add(item1);

           FontItem item2 = new FontItem();
           item2.fontName = loremText;
           item2.typeface = Typeface.createFromAsset(context.getAssets(),"font_2.ttf");
           fontItems.add(item2);

           FontItem item3 = new FontItem();
           item3.fontName = loremText;
           item3.typeface = Typeface.createFromAsset(context.getAssets(),"font_3.ttf");
           fontItems.add(item3);

           FontItem item4 = new FontItem();
           item4.fontName = loremText;
           item4.typeface = Typeface.createFromAsset(context.getAssets(),"font_4.ttf");
           fontItems.add(item4);

           FontItem item5 = new FontItem();
           item5.fontName = loremText;
           item5.typeface = Typeface.createFromAsset(context.getAssets(),"font_5.ttf");
           fontItems.add(item5);

           FontItem item6 = new FontItem();
           item6.fontName = loremText;
           item6.typeface = Typeface.createFromAsset(context.getAssets(),"font15.ttf");
           fontItems.add(item6);


           FontItem item7 = new FontItem();
           item7.fontName = loremText;
           item7.typeface = Typeface.createFromAsset(context.getAssets(),"font16.ttf");
           fontItems.add(item7);


           FontItem item8 = new FontItem();
           item8.fontName = loremText;
           item8.typeface = Typeface.createFromAsset(context.getAssets(),"font17.ttf");
           fontItems.add(item8);


           FontItem item9 = new FontItem();
           item9.fontName = loremText;
           item9.typeface = Typeface.createFromAsset(context.getAssets(),"font18.ttf");
           fontItems.add(item9);



            // These last three assets bring the list to fifteen entries; an entry added after them
            // becomes the last row.
            FontItem item10 = new FontItem();
            item10.fontName = loremText;
            item10.typeface = Typeface.createFromAsset(context.getAssets(),"merri_regular.ttf");
            fontItems.add(item10);


            FontItem item11 = new FontItem();
            item11.fontName = loremText;
            item11.typeface = Typeface.createFromAsset(context.getAssets(),"font_poppin_extra_light.ttf");
            fontItems.add(item11);

            FontItem item12 = new FontItem();
            item12.fontName = loremText;
            item12.typeface = Typeface.createFromAsset(context.getAssets(),"font_poppin_extra_bold.ttf");
            fontItems.add(item12);


           // The adapter gets the list only after every entry is added, so it starts with all
           // fifteen rows in place.
           FontsAdapter fontsAdapter = new FontsAdapter(this, fontItems);
           recyclerView.setAdapter(fontsAdapter);
        return root;
    }
}
