/*
 * Runs one of three jobs, chosen by the kind field. Kind 0 works with an l_2 holder and always
 * calls the callback stored in context when it finishes. Kind 1 cuts a bitmap into four quarters
 * and hands them to an IconFlipAnimator on the main thread. Any other kind reads a comma-separated
 * asset of package names and adds a new category, with the installed apps that match, to the
 * stored "MAIN_CAT_LIST". Each branch casts owner, argument and context to the types it expects,
 * so the constructor call must match the kind.
 */
package app.tasks6;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.AllAppsFragment;
import zennotec.launcher.jarvis.IconFlipAnimator;
import zennotec.launcher.jarvis.category.CategoryUpdateRunnable;
import zennotec.launcher.jarvis.category.CategoryFragment;
import app.apps.AppEntry;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object argument;
    public final Object context;
    public final int index;

    public BackgroundTask(HomeFragment fragment, BitmapDrawable drawable, Context ctx, int idx) {
        this.kind = 1;
        this.owner = fragment;
        this.argument = drawable;
        this.context = ctx;
        this.index = idx;
    }

    /**
     * The kind is taken as given, so any value other than 0 or 1 runs the category branch in run.
     */
    public BackgroundTask(Object obj, Object arg, int idx, Object ctx, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.argument = arg;
        this.index = idx;
        this.context = ctx;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                T1.k_2 payload = (T1.k_2) this.argument;
                int offset = this.index;
                Runnable callback = (Runnable) this.context;
                l_2 holder = (l_2) this.owner;
                b2.b_2 scheduler = holder.f;
                try {
                    a2.d_2 version = holder.c;
                    // A null holder.c throws NullPointerException here, which the catch below does
                    // not handle, but the finally block still runs the callback.
                    Objects.requireNonNull(version);
                    ((a2.j_2) scheduler).H(new G3.b_2(5, version));
                    NetworkInfo networkInfo = ((ConnectivityManager) holder.a_3.getSystemService("connectivity")).getActiveNetworkInfo();
                    // With no active network, getActiveNetworkInfo returns null, so this counts as
                    // offline.
                    boolean isOnline = networkInfo != null && networkInfo.isConnected();
                    if (isOnline) {
                        holder.a(payload, offset);
                    } else {
                        ((a2.j_2) scheduler).H(new g_2(holder, offset, payload));
                    }
                } catch (SynchronizationException ex) {
                    // Retry later with the attempt number raised
                    holder.d.a(payload, offset + 1, false);
                } finally {
                    // Runs after success, after a caught failure and after an uncaught one, so the
                    // caller's callback is never skipped.
                    callback.run();
                }
                return;
            case 1:
                HomeFragment home = (HomeFragment) this.owner;
                home.getClass();
                Bitmap source = ((BitmapDrawable) (Drawable) this.argument).getBitmap();
                // A null or zero-width bitmap skips the split and no animation is posted.
                if (source != null && source.getWidth() > 0) {
                    // Integer halving drops an odd last row or column: with a width of 101,
                    // halfWidth is 50, the quarters start at x 0 and 50, and pixel column 100 is
                    // never used.
                    int halfWidth = source.getWidth() / 2;
                    int halfHeight = source.getHeight() / 2;

                    // Cut the bitmap into four quarters
                    Bitmap topLeft = Bitmap.createBitmap(source, 0, 0, halfWidth, halfHeight);
                    Bitmap topRight = Bitmap.createBitmap(source, halfWidth, 0, halfWidth, halfHeight);
                    Bitmap bottomLeft = Bitmap.createBitmap(source, 0, halfHeight, halfWidth, halfHeight);
                    Bitmap bottomRight = Bitmap.createBitmap(source, halfWidth, halfHeight, halfWidth, halfHeight);

                    // Posting to the main looper makes the animator run on the UI thread whichever
                    // thread run is called on.
                    new Handler(Looper.getMainLooper()).post(new IconFlipAnimator(
                            home, topLeft, topRight, bottomLeft, bottomRight,
                            (Context) this.context, this.index));
                }
                return;
            default:
                CategoryFragment category = (CategoryFragment) this.owner;
                category.getClass();
                // The argument names an asset without its extension, so "games" reads "games.txt".
                String assetName = (String) this.argument + ".txt";
                String contents = category.readAsset(assetName);
                // If the asset could not be read, nothing is stored and no update is posted.
                if (contents != null) {
                    String[] packages = contents.split(",");
                    ArrayList<String> existing = category.storage.getList("MAIN_CAT_LIST");
                    String categoryName = (String) category.titles.get(this.index);
                    String categoryKey = "CAT_NAME//" + categoryName;

                    // Skip categories that are already in the list
                    Iterator<String> it = existing.iterator();
                    boolean alreadyExists = false;
                    while (it.hasNext()) {
                        // The match ignores case, so "CAT_NAME//Games" counts as already present
                        // when "cat_name//games" is stored.
                        if (it.next().equalsIgnoreCase(categoryKey)) {
                            alreadyExists = true;
                            break;
                        }
                    }
                    if (!alreadyExists) {
                        existing.add(categoryKey);
                        // If the app list is null, the category key is still stored, with no apps
                        // under it.
                        if (AllAppsFragment.apps != null) {
                            for (String pkg : packages) {
                                String trimmed = pkg.trim();
                                // Each trimmed package adds at most one entry, from the first app
                                // that matches; packages that are not installed are skipped.
                                for (AppEntry entry : (ArrayList<AppEntry>) AllAppsFragment.apps) {
                                    if (entry.packageName.equals(trimmed)) {
                                        existing.add("APP_PACK//" + trimmed + "##" + entry.activityName + "##" + entry.user.toString());
                                        break;
                                    }
                                }
                            }
                        }
                        // The list is written back only when a new category was added, and the
                        // update then runs on the fragment's handler with the dialog.
                        category.storage.putList("MAIN_CAT_LIST", existing);
                        category.handler.post(new CategoryUpdateRunnable(category, (Dialog) this.context, 0));
                    }
                }
        }
    }
}
