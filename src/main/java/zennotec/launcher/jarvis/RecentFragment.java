/*
 * Shows recently used apps and recently used contacts as two flowing grids of tiles, each with an
 * icon and a label, all built in code. Both lists come from default SharedPreferences as JSON
 * string arrays under RECENT_APPS and RECENT_CONTACTS. Each list is reversed so the last stored
 * entry shows first, then filtered and capped. onCreateView stores the layout's views in static
 * fields, records the screen size and calls populateRecents, which builds the app tiles and then
 * calls loadRecentContacts. The static contact loader can be called from elsewhere, but it does
 * nothing until contactsContainer has been assigned. A receiver listens for the local
 * RELOAD_RECENT_FRAGMENT broadcast from onCreate until onDestroy.
 */
package zennotec.launcher.jarvis;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import zennotec.launcher.jarvis.dialer.ContactInfo;

import com.google.android.material.imageview.ShapeableImageView;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;

import receivers.DoStuffReceiver;

public class RecentFragment extends Fragment {

    //UI components
    public static LinearLayout spareLayout;
    /**
     * Unlike the static views, this one belongs to the instance; populateRecents pads it and
     * always hides it.
     */
    public TextView hiddenTitle;
    /**
     * onCreateView sets its alpha to zero, so it still takes up layout space but cannot be seen.
     */
    public static LinearLayout hiddenLayout;
    /**
     * A percentage of screen width, not pixels: tiles use iconSize * screenWidth / 100 as the icon
     * side.
     */
    public static int iconSize;
    /**
     * Pixel size of the display, captured in onCreateView. Every padding, margin and size here is
     * an integer percentage of these, so they must be set before any tiles are built.
     */
    public static int screenWidth, screenHeight;

    public Context context;
    /**
     * These views are static so the static loadRecentContacts can reach them; they always refer to
     * the views of the most recently created fragment view.
     */
    public static LinearLayout contactsContainer;
    public static TextView contactsTitle;
    public static FlowLayout contactsFlow;
    public static LinearLayout appsContainer;
    public static TextView appsTitle;
    public static FlowLayout appsFlow;
    /**
     * populateRecents sets it, and loadRecentContacts reuses whatever value was last stored for
     * the contact labels.
     */
    public static Typeface typeface;
    /**
     * The hosting activity. Tiles get touch handlers only when it is non-null.
     */
    public static androidx.fragment.app.FragmentActivity clickListener;
    /**
     * Both are created again on every onCreateView; refreshTask is a DelayedAction built with code
     * 8 and this fragment.
     */
    public static Handler handler;
    public static DelayedAction refreshTask;
    public static String pendingAction = "", pendingLabel = "";
    public static long lastTime;
    public static float touchX, touchY;
    public static int pendingCount;
    public static String searchQuery = "";


    @Override
    public final void onAttach(Context context) {
        // Every method below reads this context, so none of them can run before the fragment is
        // attached.
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The same final instance is registered in onCreate and unregistered in onDestroy;
     * unregistering only matches the exact object that was registered.
     */
    public final DoStuffReceiver reloadReceiver = new DoStuffReceiver(4, this);

    /**
     * Builds the recent-apps grid from stored preferences and then hands over to the contact
     * loader. It needs the static views and the screen size from onCreateView.
     */
    public final void populateRecents() {
        typeface = JarvisUtils.getFont(context);

        // Vertical padding is 2 percent of width; on a 1080 px screen that is 21 px top and
        // bottom.
        contactsFlow.setPadding(0, screenWidth * 2 / 100, 0, screenWidth * 2 / 100);
        appsFlow.setPadding(0, screenWidth * 2 / 100, 0, screenWidth * 2 / 100);

        hiddenTitle.setTypeface(typeface);
        appsTitle.setTypeface(typeface);
        contactsTitle.setTypeface(typeface);

        contactsContainer.setPadding(screenWidth / 100, screenWidth * 3 / 100, screenWidth / 100, 0);
        appsContainer.setPadding(screenWidth / 100, 0, screenWidth / 100, screenWidth * 3 / 100);

        hiddenTitle.setPadding(screenWidth / 100, screenWidth * 2 / 100, 0, 0);
        hiddenTitle.setVisibility(View.GONE);

        // The apps section is on by default: a missing key reads as "yes", and the comparison
        // ignores case.
        if (MyApplication.getPreferences(context).getString("isRecentAppSearchEnabled", "yes").equalsIgnoreCase("yes")) {
            appsContainer.setVisibility(View.VISIBLE);
            ArrayList<String> hiddenApps = new ArrayList<>();
            hiddenApps.addAll(JarvisUtils.getHiddenAppsList(context));

            iconSize = JarvisUtils.getHomeAppsSize(context);

            // When context is null, settings stays null, the list stays empty and the apps section
            // is hidden.
            SharedPreferences settings = null;
            if (context != null) {
                settings = PreferenceManager.getDefaultSharedPreferences(context);
                settings.edit();

            }
            ArrayList<String> recentAppsPackagesList = new ArrayList<>();

            if (settings != null) {


                // The sentinel has no regex metacharacters, so matches acts as a whole-string
                // equality test here.
                String stringList = settings.getString("RECENT_APPS", "NOPREFSAVED");
                if (stringList.matches("NOPREFSAVED")) {
                    recentAppsPackagesList = new ArrayList<>();
                } else {

                    try {
                        // Each entry is a string of the form package//class, with an optional
                        // third token for the user. Malformed JSON leaves the list empty instead
                        // of throwing.
                        JSONArray array = new JSONArray(stringList);
                        for (int i = 0; i < array.length(); i++) {
                            recentAppsPackagesList.add(array.getString(i));
                        }
                    } catch (JSONException ignored) {

                        recentAppsPackagesList = new ArrayList<>();
                    }
                }
            }
            // Reversing puts the last stored entry first, so the grid shows the newest entries
            // first if the list is written in order of use.
            Collections.reverse(recentAppsPackagesList);
            // This emptiness test runs before hidden apps are removed; the child-count check after
            // the loop covers the case where filtering or skipping leaves nothing to show.
            if (recentAppsPackagesList.size() == 0) {
                appsContainer.setVisibility(View.GONE);
            } else {
                appsContainer.setVisibility(View.VISIBLE);
                appsFlow.removeAllViews();

                // Drops every entry whose package part equals a hidden package, ignoring case.
                // Iterator.remove avoids the ConcurrentModificationException that list.remove
                // would cause inside the loop.
                for (int j = 0; j < hiddenApps.size(); j++) {
                    Iterator<String> it = recentAppsPackagesList.iterator();
                    while (it.hasNext()) {
                        String myPackage = it.next();
                        if (myPackage.split("//")[0].equalsIgnoreCase(hiddenApps.get(j))) {
                            it.remove();
                        }
                    }
                }

                for (int j = 0; j < recentAppsPackagesList.size(); j++) {
                    // Only indices 0 to 7 are considered, so at most eight tiles are built.
                    // Skipped entries still use a slot: if one of those eight is malformed, at
                    // most seven tiles appear.
                    if (j > 7) break;
                    String recent_item = recentAppsPackagesList.get(j);
                    // "pkg//cls" splits into two tokens and leaves userHandle null; with a third
                    // token, that token goes to findUserHandle. An entry with one token, for
                    // example a bare package name, is skipped.
                    String[] tokens = recent_item.split("//");
                    Log.e("recent_item", recent_item);

                    if (tokens.length < 2) {
                        continue;
                    }

                    String packageName = tokens[0], className = tokens[1];
                    UserHandle userHandle = null;
                    if (tokens.length > 2) {
                        userHandle = JarvisUtils.findUserHandle(context, tokens[2]);
                    }

                    LinearLayout flowItem = new LinearLayout(context);
                    // The tile is 22 percent of the screen width and wraps its content in height
                    // (-2); on a 1080 px screen that is 237 px wide with 10 px margins.
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams((int) (screenWidth * 22 / 100), -2);
                    lparams.setMargins(screenWidth / 100, screenWidth / 100, screenWidth / 100, screenWidth / 100);
                    flowItem.setLayoutParams(lparams);
                    flowItem.setOrientation(LinearLayout.VERTICAL);
                    flowItem.setGravity(Gravity.CENTER);
                    appsFlow.addView(flowItem);

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor("#90000000"));
                    gradientDrawable.setCornerRadius(screenWidth * 2 / 100);

                    ShapeableImageView i_icon = new ShapeableImageView(context);
                    JarvisUtils.applyAdaptiveShape(context,i_icon);
                    //create icon
                    LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(iconSize * screenWidth / 100, iconSize * screenWidth / 100);
                    // The icon is square; with iconSize 15 on a 1080 px screen, each side is 162
                    // px, with a 21 px top margin.
                    rparams.setMargins(0, screenWidth * 2 / 100, 0, 0);
                    i_icon.setLayoutParams(rparams);
                    flowItem.addView(i_icon);

                    //create text
                    TextView t_name = new TextView(context);
                    // The label fills the tile width (-1) and wraps its height (-2), so centered
                    // text lines up under the icon.
                    LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(-1, -2);
                    t_name.setLayoutParams(tparams);
                    t_name.setPadding(screenWidth / 100, screenWidth / 100, screenWidth / 100, screenWidth / 100);
                    t_name.setGravity(Gravity.CENTER);
                    t_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    flowItem.addView(t_name);


                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo applicationInfo = null;
                    // A package that is no longer installed throws NameNotFoundException, which is
                    // swallowed. The tile is still built and labeled "???".
                    try {
                        applicationInfo = pm.getApplicationInfo(packageName, 0);
                    } catch (final PackageManager.NameNotFoundException ignored) {
                    }

                    String finalName = (applicationInfo != null) ? pm.getApplicationLabel(applicationInfo).toString() : "???";
                    t_name.setText(finalName);
                    t_name.setMaxLines(1);
                    t_name.setEllipsize(TextUtils.TruncateAt.END);
                    t_name.setTypeface(typeface);


                    // In text-only mode the icon is hidden, the label grows to 14sp and the tile
                    // gets a shape background. Vertical padding is based on screen height rather
                    // than width.
                    if (JarvisUtils.isTextOnlyMode(context)) {
                        i_icon.setVisibility(View.GONE);
                        t_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        t_name.setTextColor(JarvisUtils.getColor2(context));
                        flowItem.setBackground(JarvisUtils.createShapeDrawableA(context,JarvisUtils.getShapeSetting1(context)));
                        flowItem.setPadding(screenWidth * 2 / 100,screenHeight*2/100,screenWidth*2/100,screenHeight*2/100);

                    } else {
                        // Otherwise the icon is loaded for the package and class, using the
                        // current icon pack setting and the user handle, which may be null.
                        JarvisUtils.setAppIcon(context, packageName, className, JarvisUtils.getIconPackString(context), i_icon, userHandle);
                        i_icon.setVisibility(View.VISIBLE);
                    }

                    // The list index j goes to the touch listener along with the package, class
                    // and user of the app.
                    if (clickListener != null) {
                        flowItem.setOnTouchListener(new AppTouchListener(packageName, className, userHandle, j, flowItem, context));
                    }
                }
                // Hides the section when hidden-app filtering and skipped entries left the grid
                // empty.
                if (appsFlow.getChildCount() == 0) {
                    appsContainer.setVisibility(View.GONE);
                }
            }
        } else {
            appsContainer.setVisibility(View.GONE);
        }

        // The contacts section is hidden first; loadRecentContacts shows it again only when the
        // feature is enabled, the permission is granted and the list is not empty.
        contactsContainer.setVisibility(View.GONE);
        loadRecentContacts(context);
    }

    @SuppressLint("Range")
    public static void loadRecentContacts(Context context) {
        if (contactsContainer != null) {
            boolean ready = JarvisUtils.isReady;
            // Unlike recent apps, this feature is off by default: a missing key reads as "no".
            if (MyApplication.getPreferences(context).getString("isContactRecentSearchEnabled", "no").equalsIgnoreCase("yes")) {
                // Without READ_CONTACTS the section is hidden and the contacts provider is never
                // queried.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    contactsContainer.setVisibility(View.VISIBLE);
                    ArrayList<String> recentContacts = new ArrayList<>();
                    ArrayList<ContactInfo> contactsList = new ArrayList<>();
                    ArrayList<ContactInfo> finalContactsList = new ArrayList<>();
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                    settings.edit();

                    ArrayList<String> recentAppsPackagesList = new ArrayList<>();

                    // Each stored string is matched against the _ID column of the Contacts table.
                    String stringList = settings.getString("RECENT_CONTACTS", "NOPREFSAVED");
                    if (stringList.matches("NOPREFSAVED")) {
                        recentAppsPackagesList = new ArrayList<>();
                    } else {

                        try {
                            JSONArray array = new JSONArray(stringList);
                            for (int i = 0; i < array.length(); i++) {
                                recentAppsPackagesList.add(array.getString(i));
                            }
                        } catch (JSONException ignored) {

                            recentAppsPackagesList = new ArrayList<>();
                        }
                    }
                    recentContacts = recentAppsPackagesList;
                    // The reversal happens in place on the same list object, so the last stored id
                    // is looked up first.
                    Collections.reverse(recentContacts);
                    if (recentContacts.size() == 0) {
                        contactsContainer.setVisibility(View.GONE);
                    } else {
                        contactsContainer.setVisibility(View.VISIBLE);
                        contactsFlow.removeAllViews();
                        // One provider query runs per stored id with no cap. The four-tile cap
                        // comes later, so ids with no matching contact do not take up slots.
                        for (int i = 0; i < recentContacts.size(); i++) {

                            String number = recentContacts.get(i);
                            // A null projection returns every column, and the id is bound as a
                            // selection argument.
                            Cursor contactLookupCursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone._ID + " = ? ", new String[]{String.valueOf(number)}, null);
                            if (contactLookupCursor != null && contactLookupCursor.getCount() > 0) {
                                contactLookupCursor.moveToFirst();

                                while (!contactLookupCursor.isAfterLast()) {

                                    // This guard skips rows where the column is missing, because
                                    // getColumnIndex returns -1 in that case.
                                    if (contactLookupCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID) >= 0) {
                                        if (number.equals(contactLookupCursor.getString(contactLookupCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)))) {


                                            String name = contactLookupCursor.getString(contactLookupCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                                            final int imgColumnIndex = contactLookupCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI);
                                            final int idColumnIndex = contactLookupCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
                                            // Despite the name, id holds the lookup key; the
                                            // numeric row id goes into info.id.
                                            final String id = contactLookupCursor.getString(contactLookupCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY));
                                            ContactInfo info = new ContactInfo();
                                            info.name = name;
                                            info.imageUrl = contactLookupCursor.getString(imgColumnIndex);
                                            info.id = contactLookupCursor.getLong(idColumnIndex);
                                            info.lookupKey = id;

                                            info.imageUrl = contactLookupCursor.getString(imgColumnIndex);
                                            contactsList.add(info);

                                        }
                                    }
                                    // The cursor advances on every row whether or not it matched;
                                    // otherwise the loop would never end.
                                    contactLookupCursor.moveToNext();
                                }

                            }
                            // The cursor is closed after each lookup, including lookups that found
                            // no rows.
                            if (contactLookupCursor != null) {
                                contactLookupCursor.close();
                            }
                        }

                        // This is read again because the method can run without populateRecents
                        // having set iconSize.
                        iconSize = JarvisUtils.getHomeAppsSize(context);

                        // Keeps the first four contacts found, indices 0 to 3, in the reversed
                        // order.
                        for (int j = 0; j < contactsList.size(); j++) {
                            if (j > 3) break;

                            finalContactsList.add(contactsList.get(j));
                        }

                        for (int j = 0; j < finalContactsList.size(); j++) {
                            ContactInfo contact = finalContactsList.get(j);
                            String image = contact.imageUrl;
                            String name = contact.name;


                            LinearLayout flowItem = new LinearLayout(context);
                            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams((int) (screenWidth * 22 / 100), -2);
                            lparams.setMargins(screenWidth / 100, screenWidth / 100, screenWidth / 100, screenWidth / 100);
                            flowItem.setLayoutParams(lparams);
                            flowItem.setOrientation(LinearLayout.VERTICAL);
                            flowItem.setGravity(Gravity.CENTER);
                            contactsFlow.addView(flowItem);

                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setColor(Color.parseColor("#90000000"));
                            gradientDrawable.setCornerRadius(screenWidth * 2 / 100);

                            // Unlike app icons, contact icons are plain ImageViews; rounding comes
                            // from RoundedBitmapTarget when a photo loads.
                            ImageView i_icon = new ImageView(context);

                            //create icon
                            LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(iconSize * screenWidth / 100, iconSize * screenWidth / 100);
                            rparams.setMargins(0, screenWidth * 2 / 100, 0, 0);
                            i_icon.setLayoutParams(rparams);
                            flowItem.addView(i_icon);


                            //create text
                            TextView t_name = new TextView(context);
                            LinearLayout.LayoutParams tparams = new LinearLayout.LayoutParams(-1, -2);
                            t_name.setLayoutParams(tparams);
                            t_name.setPadding(screenWidth / 100, screenWidth / 100, screenWidth / 100, screenWidth / 100);

                            t_name.setText(name);
                            t_name.setGravity(Gravity.CENTER);
                            t_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                            flowItem.addView(t_name);
                            t_name.setMaxLines(1);
                            t_name.setEllipsize(TextUtils.TruncateAt.END);
                            t_name.setTypeface(typeface);

                            if (JarvisUtils.isTextOnlyMode(context)) {
                                t_name.setTextColor(JarvisUtils.getColor2(context));
                                t_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                flowItem.setBackground(JarvisUtils.createShapeDrawableA(context,JarvisUtils.getShapeSetting1(context)));
                                flowItem.setPadding(screenWidth * 2 / 100,screenHeight*2/100,screenWidth*2/100,screenHeight*2/100);
                                i_icon.setVisibility(View.GONE);
                            } else {

                                // A contact without a thumbnail URI gets the built-in round
                                // contact drawable.
                                if (image == null) {
                                    i_icon.setImageResource(R.drawable.ic_contact_round);
                                } else {

                                    // The request is bound to the application context, so it does
                                    // not depend on the lifecycle of the fragment or activity.
                                    com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext())
                                            .asBitmap()
                                            .load(image);
                                    requestBuilder.into(new RoundedBitmapTarget(i_icon, context, i_icon, 0));
                                }
                            }

                            // The tile's view id is its position among the shown contacts, 0 to 3.
                            flowItem.setId(j);

                            if (clickListener != null) {
                                // Touches go through a GestureDetector driven by
                                // ContactGestureListener, which gets the activity, the tile, the
                                // contact row id and its lookup key.
                                ContactGestureListener gestureListener = new ContactGestureListener(clickListener, flowItem, contact.id, contact.lookupKey);
                                GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
                                flowItem.setOnTouchListener(new GestureTouchListener(context, flowItem, gestureDetector));
                            }
                        }
                    }
                } else {
                    contactsContainer.setVisibility(View.GONE);
                }
            } else {
                contactsContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onAttach always runs before onCreate, so context is already set here.
        LocalBroadcastManager.getInstance(context).registerReceiver(reloadReceiver, new IntentFilter("RELOAD_RECENT_FRAGMENT"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_recent, container, false);
        // Stored statically so both tile builders can decide whether to attach touch handlers.
        clickListener = getActivity();
        // The screen size must be read before populateRecents, because every size in the tiles is
        // derived from it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        hiddenTitle = rootview.findViewById(R.id.hiddenappstitle);
        iconSize = JarvisUtils.getHomeAppsSize(context);

        contactsContainer = rootview.findViewById(R.id.contactscontainer);
        contactsTitle = rootview.findViewById(R.id.contactstitle);
        contactsFlow = rootview.findViewById(R.id.contactsflow);

        appsContainer = rootview.findViewById(R.id.appscontainer);
        appsTitle = rootview.findViewById(R.id.apptstitle);
        appsFlow = rootview.findViewById(R.id.appststflow);


        hiddenLayout = rootview.findViewById(R.id.hiddenlayout);
        hiddenLayout.setAlpha(0f);

        // The no-argument Handler binds to the looper of the current thread, which is the main
        // thread during onCreateView.
        handler = new Handler();
        refreshTask = new DelayedAction(8, this);

        // This must come after all the static views are assigned, because populateRecents and
        // loadRecentContacts dereference them without null checks (apart from contactsContainer).
        populateRecents();

        return rootview;
    }

    @Override
    public final void onDestroy() {
        // Unregisters the receiver registered in onCreate, so broadcasts no longer reach a
        // destroyed fragment.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(reloadReceiver);
        super.onDestroy();
    }

}
