/*
 * Acts as a single callback object for several interfaces, with kind choosing the behaviour and
 * fixing how target and payload are cast. apply works on a SQLiteDatabase: kind 2 runs the SQL in
 * payload, reports events with 16 or more attempts per transport and deletes them; other kinds
 * load a limited batch of events, filling it from other priorities, and attach each event's
 * metadata. e fills a native ad layout into a container for the live wallpaper screen (kind 5) or
 * the theme screen. execute deletes events by id or reports invalid-payload counts, onComplete
 * saves a remote config value, and then passes a finished Task to a remote config helper chosen by
 * kind.
 */
package app.tasks6;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;
import zennotec.launcher.jarvis.settings.ThemeActivity;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Ga;
import com.google.android.gms.internal.ads.nb;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class EventTask implements b2.a_2, a2.h, OnCompleteListener, t2.a_2, Continuation {

    public final int kind;
    public final Object target;
    public final Object payload;

    public EventTask(Object o, int kind, Object o2) {
        this.kind = kind;
        this.target = o;
        this.payload = o2;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 2:
                SQLiteDatabase database = (SQLiteDatabase) input;
                a2.j_2 scheduler = (a2.j_2) target;
                scheduler.getClass();
                // The payload statement runs before the count below, so its changes are already
                // reflected in the counts.
                database.compileStatement((String) payload).execute();
                // One row per transport: for example, three exhausted events on transport "x" lead
                // to h(3, MAX_RETRIES_REACHED, "x").
                Cursor cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                        null);
                try {
                    while (cursor.moveToNext()) {
                        long count = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        scheduler.h(count, W1.c_2.MAX_RETRIES_REACHED, transportName);
                    }
                } finally {
                    cursor.close();
                }
                // The delete runs after the report, so the reported counts match the rows removed;
                // the threshold of 16 must stay the same in both statements.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            default:
                database = (SQLiteDatabase) input;
                scheduler = (a2.j_2) target;
                a2.a_2 config = scheduler.t;
                // config.b is the batch limit for the whole result, across all priorities.
                int eventLimit = config.b;
                T1.k_2 record = (T1.k_2) payload;
                ArrayList<a2.b_2> events = scheduler.g(database, record, eventLimit);
                // Fill the remaining room with events of the other priorities
                Q1.d_2[] priorities = Q1.d_2.values();
                for (Q1.d_2 priority : priorities) {
                    // The record's own priority is skipped because it was already fetched above.
                    if (priority != record.c) {
                        // Only the room left is requested: with a limit of 200 and 150 events
                        // found, the next priority may add at most 50, and the loop stops once the
                        // batch is full.
                        int remaining = config.b - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        events.addAll(scheduler.g(database, record.b(priority), remaining));
                    }
                }
                HashMap<Long, Set<a2.i_2>> metadataByEventId = new HashMap<>();
                // Builds the filter from the event ids in order; ids 4, 7 and 9 give "event_id IN
                // (4,7,9)".
                StringBuilder where = new StringBuilder("event_id IN (");
                for (int i = 0; i < events.size(); i++) {
                    where.append(events.get(i).a);
                    if (i < events.size() - 1) {
                        where.append(',');
                    }
                }
                where.append(')');
                Cursor metaCursor = database.query(
                        "event_metadata",
                        new String[]{"event_id", "name", "value"},
                        where.toString(),
                        null,
                        null,
                        null,
                        null);
                try {
                    while (metaCursor.moveToNext()) {
                        long eventId = metaCursor.getLong(0);
                        // Metadata rows are grouped by event id, creating a set the first time an
                        // id is seen.
                        Set<a2.i_2> set = metadataByEventId.get(eventId);
                        if (set == null) {
                            set = new HashSet<>();
                            metadataByEventId.put(eventId, set);
                        }
                        set.add(new a2.i_2(metaCursor.getString(1), metaCursor.getString(2)));
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    metaCursor.close();
                }
                // Rebuild each event that has metadata with its metadata attached
                ListIterator<a2.b_2> iterator = events.listIterator();
                while (iterator.hasNext()) {
                    a2.b_2 event = iterator.next();
                    // Events with no metadata rows are left as they are.
                    if (!metadataByEventId.containsKey(event.a)) {
                        continue;
                    }
                    T1.i_2 pair = event.c.c();
                    long eventId = event.a;
                    for (a2.i_2 entry : metadataByEventId.get(eventId)) {
                        pair.a(entry.a, entry.b);
                    }
                    // The metadata is added to a builder taken from the event's payload, and the
                    // rebuilt payload keeps the event's id and its field b.
                    T1.j_2 newPayload = pair.f();
                    // set replaces the element in place, so the batch keeps its order and size.
                    iterator.set(new a2.b_2(eventId, event.b, newPayload));
                }
                return events;
        }
    }

    @Override
    public void e(nb nativeAd) {
        Object o = payload;
        Object o2 = target;
        switch (this.kind) {
            case 5:
                int defaultZero = LiveWallpaperActivity.defaultZero;
                // In kind 5 the target is the container and the payload is a LayoutInflater; the
                // other branch swaps the roles, with a ThemeActivity as target and the container
                // as payload.
                ViewGroup viewGroup = (ViewGroup) o2;
                // Clearing first means each new ad replaces the old one instead of stacking below
                // it.
                viewGroup.removeAllViews();
                NativeAdView nativeAdView = (NativeAdView) ((LayoutInflater) o).inflate(R.layout.native_ad_live_wallpaper, viewGroup, false);
                TextView textView = (TextView) nativeAdView.findViewById(R.id.ad_headline);
                textView.setText(nativeAd.e());
                nativeAdView.setHeadlineView(textView);
                MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
                if (nativeAd.f() != null) {
                    mediaView.setMediaContent(nativeAd.f());
                }
                nativeAdView.setMediaView(mediaView);
                TextView textView2 = (TextView) nativeAdView.findViewById(R.id.ad_body);
                // A missing body is hidden with GONE and takes no space, while a missing call to
                // action below is only INVISIBLE and keeps its space.
                if (nativeAd.c() != null) {
                    textView2.setText(nativeAd.c());
                    textView2.setVisibility(View.VISIBLE);
                    nativeAdView.setBodyView(textView2);
                } else {
                    textView2.setVisibility(View.GONE);
                }
                ImageView imageView = (ImageView) nativeAdView.findViewById(R.id.ad_app_icon);
                Ga icon = nativeAd.c;
                if (icon != null) {
                    imageView.setImageDrawable((Drawable) icon.s);
                    imageView.setVisibility(View.VISIBLE);
                    nativeAdView.setIconView(imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                Button button = (Button) nativeAdView.findViewById(R.id.ad_call_to_action);
                if (nativeAd.d() != null) {
                    button.setText(nativeAd.d());
                    button.setVisibility(View.VISIBLE);
                    nativeAdView.setCallToActionView(button);
                } else {
                    button.setVisibility(View.INVISIBLE);
                }
                // The ad is bound after its child views are registered, then the finished view is
                // added to the container.
                nativeAdView.setNativeAd(nativeAd);
                viewGroup.addView(nativeAdView);
                return;
            default:
                int unset = ThemeActivity.UNSET;
                Activity activity = (ThemeActivity) o2;
                activity.getClass();
                ViewGroup viewGroup2 = (ViewGroup) o;
                viewGroup2.removeAllViews();
                // Inflated with the theme layout through the activity's inflater, attached to the
                // container only by the addView at the end.
                NativeAdView nativeAdView2 = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_theme, viewGroup2, false);
                TextView textView3 = (TextView) nativeAdView2.findViewById(R.id.ad_headline);
                textView3.setText(nativeAd.e());
                nativeAdView2.setHeadlineView(textView3);
                MediaView mediaView2 = (MediaView) nativeAdView2.findViewById(R.id.ad_media);
                if (nativeAd.f() != null) {
                    mediaView2.setMediaContent(nativeAd.f());
                }
                nativeAdView2.setMediaView(mediaView2);
                TextView textView4 = (TextView) nativeAdView2.findViewById(R.id.ad_body);
                if (nativeAd.c() != null) {
                    textView4.setText(nativeAd.c());
                    textView4.setVisibility(View.VISIBLE);
                    nativeAdView2.setBodyView(textView4);
                } else {
                    textView4.setVisibility(View.GONE);
                }
                ImageView imageView2 = (ImageView) nativeAdView2.findViewById(R.id.ad_app_icon);
                Ga icon2 = nativeAd.c;
                if (icon2 != null) {
                    imageView2.setImageDrawable((Drawable) icon2.s);
                    imageView2.setVisibility(View.VISIBLE);
                    nativeAdView2.setIconView(imageView2);
                } else {
                    imageView2.setVisibility(View.GONE);
                }
                Button button2 = (Button) nativeAdView2.findViewById(R.id.ad_call_to_action);
                if (nativeAd.d() != null) {
                    button2.setText(nativeAd.d());
                    button2.setVisibility(View.VISIBLE);
                    nativeAdView2.setCallToActionView(button2);
                } else {
                    button2.setVisibility(View.INVISIBLE);
                }
                nativeAdView2.setNativeAd(nativeAd);
                viewGroup2.addView(nativeAdView2);
        }
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 0:
                a2.j_2 backend = (a2.j_2) ((l_2) target).c;
                backend.getClass();
                Iterable iterable = (Iterable) payload;
                // An empty id collection skips the delete entirely, so no statement runs.
                if (iterable.iterator().hasNext()) {
                    String str = "DELETE FROM events WHERE _id in " + a2.j_2.O(iterable);
                    backend.b().compileStatement(str).execute();
                }
                return null;
            default:
                l_2 holder = (l_2) target;
                holder.getClass();
                Map map = (Map) payload;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Each map entry holds an Integer count keyed by transport name, and is
                    // reported as an INVALID_PAYLOD drop for that transport.
                    long count = ((Integer) entry.getValue()).intValue();
                    ((a2.j_2) holder.i).h(count, W1.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public void onComplete(Task task) {
        ConstraintLayout constraintLayout = MainActivity.mainLayout;
        MainActivity mainActivity = (MainActivity) target;
        mainActivity.getClass();
        // The threshold is saved only when the task succeeds; on failure the stored value is left
        // as it was.
        if (task.isSuccessful()) {
            // The remote value is read as a long and narrowed to int before it is saved under
            // "firebase_threshold_ads".
            int threshold = (int) ((FirebaseRemoteConfig) payload).getLong("ads_opportunity_threshold");
            MainActivity context = mainActivity.context;
            boolean ready = JarvisUtils.isReady;
            MyApplication.getPreferences(context)
                    .edit()
                    .putInt("firebase_threshold_ads", threshold)
                    .apply();
        }
    }

    @Override
    public Object then(Task input) {
        // The payload type follows the kind: a Date for kind 7, a Map for kind 8, and a Task for
        // any other kind.
        switch (kind) {
            case 7:
                return ConfigFetchHandler.c((ConfigFetchHandler) target, (Date) payload, input);
            case 8:
                return ConfigFetchHandler.d((ConfigFetchHandler) target, (Map) payload, input);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) target, (Task) payload, input);
        }
    }
}
