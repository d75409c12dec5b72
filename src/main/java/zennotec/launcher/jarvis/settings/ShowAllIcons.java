/*
 * Shows the icons of an installed icon pack as a five-column grid. onCreate takes the pack's
 * package name from the 'pack' extra and attaches an adapter over an empty icons list. It then
 * hides the grid and title behind a progress bar and starts LoaderTask with this activity.
 * loadAppfilterIcons fills that same list from the pack's appfilter XML, keeping only entries
 * whose drawable name resolves to a resource.
 */
package zennotec.launcher.jarvis.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.LoaderTask;
import zennotec.launcher.jarvis.R;

import app.apps.IconInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ShowAllIcons extends Activity {

		/**
		 * Static, and lowercased and trimmed in onCreate. Any code reading ShowAllIcons.packName
		 * sees it, and it is replaced each time this screen opens.
		 */
		public static String packName;

		public int screenWidth;

		public RecyclerView iconGrid;
		public IconListAdapter adapter;
		public ArrayList<IconInfo> icons;
		public ProgressBar progressBar;
		public TextView titleView;

		public boolean loading = true;

		@Override
		public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_list);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black100));
        getWindow().setStatusBarColor(getResources().getColor(R.color.black100));

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        iconGrid = findViewById(R.id.grid);
        iconGrid.setLayoutManager(new GridLayoutManager(this, 5));
        // Throws if the intent has no extras or no 'pack' string, because both are dereferenced
        // directly.
        packName = getIntent().getExtras().getString("pack").toLowerCase().trim();
        icons = new ArrayList<>();
        // The icons list is handed to the adapter while it is still empty.
        adapter = new IconListAdapter(this, this, icons);
        iconGrid.setAdapter(adapter);
        iconGrid.setVisibility(View.GONE);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        titleView = findViewById(R.id.txtTitle);
        titleView.setShadowLayer(1, 1, 1, Color.BLACK);
        titleView.setTypeface(JarvisUtils.getFont(this));
        titleView.setPadding(screenWidth * 5 / 100, screenWidth * 5 / 100, screenWidth * 5 / 100, screenWidth * 5 / 100);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        titleView.setVisibility(View.GONE);

        LoaderTask task = new LoaderTask(2, this);
        task.execute(new String[0]);
    }

		/**
		 * Returns with icons unchanged when the pack is not installed or has no xml resource named
		 * appfilter. A parse error stops reading but keeps the entries already added, and this
		 * method does not notify the adapter.
		 */
		public final void loadAppfilterIcons() {
        Resources res = null;
        try {
            PackageManager pm = getPackageManager();
            res = pm.getResourcesForApplication(packName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (res != null) {
            int resId = res.getIdentifier("appfilter", "xml", packName);
            if (resId == 0) {
                Log.e("ShowAllIcons", "appfilter.xml not found in pack: " + packName);
                return;
            }

            XmlPullParser xmlPullParser = res.getXml(resId);

            try {
                // Walks the parser one event at a time. Only START_TAG events named item are used;
                // next() skips past everything else.
                while (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                        if (xmlPullParser.getName().equals("item")) {
                            for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                                @SuppressLint("DiscouragedApi")
                                int resId2 = res.getIdentifier(xmlPullParser.getAttributeValue(1), "drawable", packName);

                                String packageName = xmlPullParser.getAttributeValue(0);

                                IconInfo iconInfo = new IconInfo();
                                iconInfo.packageName = packageName;
                                // The drawable id is stored in priority. A value of 0 means the
                                // name did not resolve, and the entry is dropped.
                                iconInfo.priority = resId2;
                                if (resId2 != 0)
                                    icons.add(iconInfo);
                            }
                        }
                    }
                    // An IOException on one step is printed and the loop moves on to the next
                    // event.
                    try {
                        xmlPullParser.next();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
    }

}
