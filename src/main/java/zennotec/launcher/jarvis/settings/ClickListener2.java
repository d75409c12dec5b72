/*
 * Handles the reply to the live wallpaper list request. Both callbacks first hide the progress
 * view. A successful reply replaces the activity's walls list in place and then calls
 * setupCategories. An unsuccessful flag, malformed JSON or a network error each leave the status
 * text visible instead.
 */
package zennotec.launcher.jarvis.settings;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zennotec.launcher.jarvis.diyfragments.WallpaperItem;

/**
 * Fills the live wallpaper list from the server reply and builds the category tabs, or shows the
 * status text when the request fails.
 */
public final class ClickListener2 implements Response.Listener, Response.ErrorListener {
    public final LiveWallpaperActivity activity;

    public ClickListener2(LiveWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        // The listener is raw, so the reply arrives as Object; a reply that is not a JSONObject
        // throws ClassCastException here, outside the try.
        JSONObject responseObj = (JSONObject) response;
        activity.pDialog.setVisibility(View.GONE);
        try {
            // A missing "success" key throws JSONException, which also ends in the catch and shows
            // the status text.
            if (!responseObj.getBoolean("success")) {
                activity.statusText.setVisibility(View.VISIBLE);
                return;
            }
            JSONArray jArray = responseObj.getJSONArray("msg");
            // Clearing first makes a repeated reply replace the list rather than append to it. A
            // bad entry midway leaves only the earlier entries and skips setupCategories.
            activity.walls.clear();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = jArray.getJSONObject(i);
                // Only wall_price is optional and defaults to "free"; the other four keys are
                // required.
                activity.walls.add(new WallpaperItem(obj.getString("wall_path"), obj.getString("wall_category"),
                        obj.getString("wall_thum"), obj.optString("wall_price", "free"), obj.getString("wall_size")));
            }
            LiveWallpaperActivity.setupCategories(activity);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.statusText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.pDialog.setVisibility(View.GONE);
        activity.statusText.setVisibility(View.VISIBLE);
        // getMessage may return null; String.valueOf turns it into "null" text.
        if (error != null) Log.e("server_error", String.valueOf(error.getMessage()));
    }
}
