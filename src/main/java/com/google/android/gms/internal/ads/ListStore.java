package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Random;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.diyfragments.WallpaperItem;
import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

/**
 * The app's list store: each list of strings is kept as a JSON array string under its key in the
 * default SharedPreferences (home slots "home_array_new", "APP_LOCKER", "RECENT_APPS", folder ids,
 * ...). A missing or unreadable key reads as an empty list.
 * Built with (JarvisVoiceAssist, files, false) it is also the answer listener of the assistant's
 * "change wallpaper" request: the wallpaper paths of the answer go into files and one of them
 * (a free one, or any for ad-free users) is downloaded and set.
 */
public final class ListStore implements Response.Listener<JSONObject> {
    public final SharedPreferences preferences;
    public final JarvisVoiceAssist assist;
    public final ArrayList<String> files;

    public ListStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // This form has no assistant, so onResponse ignores every answer.
        this.assist = null;
        this.files = null;
    }

    public ListStore(JarvisVoiceAssist assist, ArrayList<String> files, boolean unused) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(assist);
        this.assist = assist;
        this.files = files;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Only the assistant form handles answers.
        if (assist == null) return;
        try {
            // A missing "success" throws and is caught below, so the answer is ignored.
            if (!response.getBoolean("success")) return;
            JSONArray items = response.getJSONArray("msg");
            ArrayList<WallpaperItem> choices = new ArrayList<>();
            boolean adFree = JarvisUtils.isAdFree(assist);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String path = item.getString("wall_path");
                // Every path is added, including those not eligible to be picked.
                files.add(path);
                String price = item.optString("wall_price", "");
                // Ad-free users can get any wallpaper; others only ones priced "free" in any
                // letter case. A missing price reads as "" and is not free.
                if (adFree || price.equalsIgnoreCase("free")) {
                    choices.add(new WallpaperItem(path, item.optString("wall_category", ""),
                            item.optString("wall_thum", ""), price, item.optString("wall_size", "")));
                }
            }
            // Not scheduled for a closing screen. One item is picked at random: with 3 choices the
            // index is 0, 1 or 2.
            if (!choices.isEmpty() && !assist.isFinishing()) {
                JarvisVoiceAssist.scheduleDelayedTask(assist, choices.get(new Random().nextInt(choices.size())));
            }
        } catch (JSONException ignored) {
        }
    }

    /** Reads the list under key. */
    public final ArrayList<String> getList(String key) {
        ArrayList<String> list = new ArrayList<>();
        String json = preferences.getString(key, "");
        // A missing key and an empty string both give an empty list.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Elements that are not strings are read as their text.
                list.add(array.optString(i));
            }
        } catch (JSONException ignored) {
        }
        return list;
    }

    /** Replaces the list under key. */
    public final void putList(String key, ArrayList list) {
        JSONArray array = new JSONArray();
        for (Object item : list) {
            // Items are stored through String.valueOf, so a null item is stored as "null".
            array.put(String.valueOf(item));
        }
        // apply() writes later; getList sees the new list at once.
        preferences.edit().putString(key, array.toString()).apply();
    }
}
