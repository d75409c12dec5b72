/*
 * Handles the wallpaper list request, for both success and failure. A successful reply appends one
 * WallpaperItem per msg entry to activity.wallpapers, then builds the adapter, a three-column grid
 * and the category tabs from that list; a failed request or a false success flag shows the status
 * text instead. The success, false-flag, JSON-error and network-error paths all hide the progress
 * bar.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zennotec.launcher.jarvis.JarvisUtils;

public final class WallpaperResponseListener implements Response.Listener, Response.ErrorListener {
    public final WallpaperActivity activity;

    public WallpaperResponseListener(final WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // Response.Listener is used raw, so the reply arrives as Object and must be a JSONObject;
        // another type throws ClassCastException, which the catch below does not handle.
        JSONObject responseObj = (JSONObject) response;
        try {
            // When success is false, no list is built and the status text shows.
            if (responseObj.getBoolean("success")) {
                JSONArray jArray = responseObj.getJSONArray("msg");
                // Items are appended, not replaced, so any entries already in the list stay ahead
                // of these.
                for (int i = 0; i < jArray.length(); i++) {
                    // Every entry needs all five string fields; a missing one throws
                    // JSONException, leaving earlier items in the list but no adapter or tabs
                    // built.
                    JSONObject obj = jArray.getJSONObject(i);
                    String serverPath = obj.getString("wall_path");
                    String category = obj.getString("wall_category");
                    String wallThum = obj.getString("wall_thum");
                    String wallSize = obj.getString("wall_size");
                    String wallPrice = obj.getString("wall_price");
                    // For ad-free users every price is shown as free, whatever the server sent.
                    if (JarvisUtils.isAdFree(activity.activity)) {
                        wallPrice = "free";
                    }
                    // The constructor takes price before size, the reverse of the order they are
                    // read.
                    activity.wallpapers.add(new WallpaperItem(serverPath,
                            category, wallThum, wallPrice, wallSize));
                }
                activity.adapter = new WallpaperAdapter(activity, activity.wallpapers);

                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
                // Span sizes come from WallpaperSpanLookup rather than one cell per item.
                gridLayoutManager.setSpanSizeLookup(new WallpaperSpanLookup(activity, 0));

                activity.recyclerView.setLayoutManager(gridLayoutManager);
                activity.recyclerView.setAdapter(activity.adapter);

                activity.progressBar.setVisibility(View.GONE);
                // Tabs are built last, from the same list the adapter shows.
                activity.buildCategoryTabs(activity.wallpapers);
            } else {
                activity.statusText.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.statusText.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        if (error != null && error.networkResponse != null) {
            // The raw body bytes are decoded with the platform default charset for the log.
            Log.e("server_error", new String((byte[]) error.networkResponse.data));
        }
    }

}
