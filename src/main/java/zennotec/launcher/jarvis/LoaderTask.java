/*
 * An AsyncTask whose mode picks one of four jobs, with owner cast to the matching host: mode 0
 * loads all contacts for AppSearchFragment, mode 1 loads contacts that have a phone number into
 * DialerActivity's static lists, mode 2 loads appfilter icons for ShowAllIcons, and any other mode
 * builds a search URL for SearchAdLoader. doInBackground does the work off the UI thread and
 * returns a value that onPostExecute reads on the UI thread through the same mode switch. Mode 1
 * returns null and passes its results through shared static lists instead; onPreExecute clears
 * them first and onPostExecute copies them into MainActivity's lists.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import zennotec.launcher.jarvis.dialer.ContactInfo;
import zennotec.launcher.jarvis.dialer.DialerActivity;
import zennotec.launcher.jarvis.dialer.SpeedDialFragment;
import zennotec.launcher.jarvis.settings.ShowAllIcons;

import common.SearchQueryParams;
import logging.ErrorLogger;
import search.SearchAdLoader;
import comparators.NameComparator;
import text.ComponentNameFormatter;

import com.google.android.gms.internal.ads.v7;
import com.google.android.gms.internal.ads.z4_2;
import com.google.android.gms.internal.ads.zzaup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class LoaderTask extends AsyncTask {
    /**
     * Chooses the branch in every callback and fixes the type that owner is cast to; a mismatch
     * throws ClassCastException.
     */
    public final int mode;
    public final Object owner;

    public LoaderTask(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    private final void stubStepOne() {
    }

    private final void stubStepTwo() {
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                Context ctx = ((AppSearchFragment) owner).context;
                ArrayList<ContactInfo> contacts = new ArrayList<>();
                if (contacts != null) {
                    Log.e("contanct method called", "=======================");
                    try {
                        // Rows come with the user's own profile first, then contacts that have a
                        // phone number; any exception, such as from a null cursor, is caught and
                        // the list filled so far is still returned.
                        Cursor cursor = ctx.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, "IS_USER_PROFILE DESC,HAS_PHONE_NUMBER DESC");
                        int displayNameCol = cursor.getColumnIndex("display_name");
                        int imgCol = cursor.getColumnIndex("photo_thumb_uri");
                        int idCol = cursor.getColumnIndex("_id");
                        int starCol = cursor.getColumnIndex("starred");
                        int contactedCol = cursor.getColumnIndex("times_contacted");
                        while (cursor.moveToNext()) {
                            ContactInfo i = new ContactInfo();
                            i.id = cursor.getLong(idCol);
                            i.name = cursor.getString(displayNameCol);
                            i.imageUrl = cursor.getString(imgCol);
                            i.starred = cursor.getInt(starCol);
                            i.timesContacted = cursor.getInt(contactedCol);
                            contacts.add(i);
                        }
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return contacts;
            case 1:
                Context mContext = ((DialerActivity) owner).activity;
                // These static lists are shared with DialerActivity and onPostExecute, so they are
                // emptied before being refilled.
                ArrayList<ContactInfo> recentItems = DialerActivity.recentItems;
                recentItems.clear();
                ArrayList<ContactInfo> pendingItems = DialerActivity.pendingItems;
                pendingItems.clear();
                ArrayList<ContactInfo> selectedItems = DialerActivity.selectedItems;
                selectedItems.clear();
                // Contact ids already seen are skipped, so each contact appears once even if the
                // cursor repeats an id.
                HashSet<Long> hashSet = new HashSet<>();
                String[] contactsProjection = {"_id", "display_name", "photo_thumb_uri", "starred", "times_contacted"};
                String selection = "has_phone_number > 0";
                Cursor cursor = null;
                try {
                    // Only contacts with a phone number are read, starred ones first and then by
                    // name in locale-aware order.
                    cursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, contactsProjection, selection, null, "starred DESC, display_name COLLATE LOCALIZED ASC");
                    if (cursor != null) {
                        // getColumnIndexOrThrow throws for a missing column, and the catch below
                        // turns that into a null result.
                        int idCol = cursor.getColumnIndexOrThrow("_id");
                        int nameCol = cursor.getColumnIndexOrThrow("display_name");
                        int thumbCol = cursor.getColumnIndexOrThrow("photo_thumb_uri");
                        int starredCol = cursor.getColumnIndexOrThrow("starred");
                        int contactedCol = cursor.getColumnIndexOrThrow("times_contacted");
                        ArrayList pendingIds = new ArrayList();
                        while (cursor.moveToNext()) {
                            long contactId = cursor.getLong(idCol);
                            if (hashSet.add(contactId)) {
                                ContactInfo contactItems = new ContactInfo();
                                contactItems.id = contactId;
                                String name = cursor.getString(nameCol);
                                // A contact without a display name is listed as "Unknown".
                                contactItems.name = (name != null) ? name : "Unknown";
                                contactItems.imageUrl = cursor.getString(thumbCol);
                                int starred = cursor.getInt(starredCol);
                                contactItems.starred = starred;
                                int contacted = cursor.getInt(contactedCol);
                                contactItems.timesContacted = contacted;
                                recentItems.add(contactItems);
                                selectedItems.add(contactItems);
                                // Starred or often contacted entries are also collected once in pendingItems
                                if ((starred == 1 || contacted > 3) && !pendingIds.contains(Long.valueOf(contactId))) {
                                    // For example, starred 0 with 4 contacts qualifies, while
                                    // starred 0 with exactly 3 does not.
                                    pendingItems.add(contactItems);
                                    pendingIds.add(Long.valueOf(contactId));
                                }
                            }
                        }
                    }
                    // Mode 1 returns null on every path because its results live in the static
                    // lists; finally still closes the cursor after the return or an exception.
                    return null;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return null;
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            case 2:
                String[] a = (String[]) params;
                String result;
                try {
                    ((ShowAllIcons) owner).loadAppfilterIcons();
                    result = "ok";
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "error";
                }
                return result;
            default:
                Void[] voidArr = (Void[]) params;
                SearchAdLoader request = ((SearchAdLoader) owner);
                try {
                    // Waits at most one second for the ad data; on interruption, failure or
                    // timeout the error is logged and adData keeps whatever it held before, so the
                    // URL may be built without it.
                    request.adData = (z4_2) request.adDataFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e) {
                    ErrorLogger.logError("", e);
                } catch (TimeoutException e) {
                    ErrorLogger.logError("", e);
                }
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) v7.d.q());
                SearchQueryParams queryParams = request.queryParams;
                builder.appendQueryParameter("query", (String) queryParams.query);
                builder.appendQueryParameter("pubId", (String) queryParams.pubId);
                builder.appendQueryParameter("mappver", (String) queryParams.appVersion);
                // Because extraParams is a TreeMap, the extra parameters are appended in sorted
                // key order after query, pubId and mappver.
                TreeMap extraParams = (TreeMap) queryParams.extraParams;
                for (String key : (Set<String>) extraParams.keySet()) {
                    builder.appendQueryParameter(key, (String) extraParams.get(key));
                }
                Uri uri = builder.build();
                z4_2 ad_data = request.adData;
                // The ad data changes the uri only when present; if processing throws zzaup, the
                // plain uri is kept.
                if (ad_data != null) {
                    try {
                        uri = z4_2.d(uri, ad_data.b.e(request.context));
                    } catch (zzaup e2) {
                        ErrorLogger.logError("Unable to process ad data", e2);
                    }
                }
                // This string is what onPostExecute loads into the WebView.
                return ComponentNameFormatter.join(request.baseUrl(), "#", uri.getEncodedQuery());
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                // A null result leaves contactNames as it was, but the adapter is still told to
                // refresh.
                if (obj != null) {
                    AppSearchFragment.contactNames.clear();
                    AppSearchFragment.contactNames.addAll((ArrayList<ContactInfo>) obj);
                }
                ((AppSearchFragment) owner).contactsAdapter.notifyDataSetChanged();
                break;
            case 1:
                String str2 = (String) obj;
                DialerActivity dialerActivity = (DialerActivity) owner;
                // Static lists are copied only while the activity is alive, so a finishing or
                // destroyed DialerActivity gets no update.
                if (!dialerActivity.isFinishing() && !dialerActivity.isDestroyed()) {
                    // MainActivity.pendingItems receives every loaded contact, while
                    // MainActivity.pendingViews receives only the starred or frequently contacted
                    // ones.
                    MainActivity.pendingItems.clear();
                    MainActivity.pendingItems.addAll(DialerActivity.recentItems);
                    MainActivity.pendingViews.clear();
                    MainActivity.pendingViews.addAll(DialerActivity.pendingItems);
                    if (!dialerActivity.isFinishing() && !dialerActivity.isDestroyed()) {
                        SpeedDialFragment.populateFavorites(dialerActivity.activity);
                    }
                }
                break;
            case 2:
                // An "error" result from doInBackground shows a toast and closes the screen.
                boolean equals = "error".equals((String) obj);
                ShowAllIcons showAllIcons = (ShowAllIcons) owner;
                if (equals) {
                    Toast.makeText(showAllIcons, showAllIcons.getString(R.string.no_icons_found), Toast.LENGTH_SHORT).show();
                    showAllIcons.finish();
                    break;
                } else {
                    // Passing through a TreeSet drops icons that NameComparator(8) treats as
                    // equal, and the list is then re-sorted by NameComparator(9); five icons with
                    // two such equals become four.
                    TreeSet treeSet = new TreeSet(new NameComparator(8));
                    treeSet.addAll(showAllIcons.icons);
                    showAllIcons.icons.clear();
                    showAllIcons.icons.addAll(treeSet);
                    Collections.sort(showAllIcons.icons, new NameComparator(9));
                    showAllIcons.titleView.setVisibility(View.VISIBLE);
                    // For 42 icons the title reads "42 Icons Found".
                    showAllIcons.titleView.setText(showAllIcons.icons.size() + " Icons Found");
                    showAllIcons.adapter.notifyDataSetChanged();
                    showAllIcons.iconGrid.setVisibility(View.VISIBLE);
                    showAllIcons.progressBar.setVisibility(View.GONE);
                    break;
                }
            default:
                String str3 = (String) obj;
                WebView webView = ((SearchAdLoader) owner).webView;
                // Nothing loads when the WebView is gone or no URL was built.
                if (webView != null && str3 != null) {
                    webView.loadUrl(str3);
                    break;
                }
        }
    }

    @Override
    public void onPreExecute() {
        switch (mode) {
            case 0:
                break;
            case 1:
                // Mode 1 empties the DialerActivity and MainActivity lists before doInBackground
                // starts, and MainActivity's lists stay empty until onPostExecute refills them.
                DialerActivity.recentItems.clear();
                DialerActivity.pendingItems.clear();
                MainActivity.pendingItems.clear();
                MainActivity.pendingViews.clear();
                break;
            case 2:
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public void onProgressUpdate(Object[] voidArr) {
        // No mode reports progress here: modes 0 to 2 only cast the values, and other modes defer
        // to AsyncTask.
        switch (mode) {
            case 0:
                Void[] voidArr2 = (Void[]) voidArr;
                break;
            case 1:
                Void[] voids = (Void[]) voidArr;
                break;
            case 2:
                Void[] a = (Void[]) voidArr;
                break;
            default:
                super.onProgressUpdate(voidArr);
                break;
        }
    }
}
