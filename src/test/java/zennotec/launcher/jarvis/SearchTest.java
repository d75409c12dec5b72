/*
 * Robolectric tests of the search screen in the home's top drawer and of the recents fragment.
 * Installed apps, the hidden-apps list and contacts from TestContactsProvider are set up before
 * start(). type() sets the search box and waits for the app adapter to report results. The tests
 * then read the suggestion and contact lists, the component last started through the
 * RecordingLauncherApps shadow, and the recents stored with ListStore. The toolbar test opens the
 * drawer with the search button and checks what its mic, three tiles and close button start.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ListStore;

import app.drag.DragState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

/** The search screen above the home (apps, contacts, its toolbar) and its recents. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTestBase.RecordingLauncherApps.class)
public class SearchTest extends HomeTestBase {
    /**
     * Two apps whose labels both contain "note"; the first test puts NOTEPAD on the hidden list.
     */
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesActivity");
    private static final ComponentName NOTEPAD = new ComponentName("com.example.notepad", "com.example.notepad.PadActivity");

    private static AppSearchFragment search(MainActivity main) {
        // The search fragment sits inside the home fragment at pager page 1, in its
        // search_container.
        HomeFragment home = (HomeFragment) main.pagerAdapter.getFragment(1);
        return (AppSearchFragment) home.getChildFragmentManager().findFragmentById(R.id.search_container);
    }

    /**
     * Types into the search box and waits for the search that its typing pause (a 150 ms timer on a
     * thread of its own) starts: the search ends by telling the app list its results, none too. An
     * empty box shows the start page at once.
     */
    private static void type(AppSearchFragment search, String text) {
        // An empty text counts as searched from the start, so the wait ends without an adapter
        // change.
        boolean[] searched = {text.isEmpty()};
        // Any onChanged from the app adapter ends the wait. The observer is removed afterwards, so
        // later calls start with a fresh flag.
        RecyclerView.AdapterDataObserver results = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                searched[0] = true;
            }
        };
        search.appAdapter.registerAdapterDataObserver(results);
        AppSearchFragment.searchBox.setText(text);
        idleUntil(() -> searched[0]);
        search.appAdapter.unregisterAdapterDataObserver(results);
    }

    private static ComponentName launched(MainActivity main) {
        // The LauncherApps shadow records the last component it was asked to start.
        return ((RecordingLauncherApps) Shadow.extract(main.getSystemService(LauncherApps.class))).started;
    }

    private static TestContactsProvider contacts(boolean granted) {
        // Contacts exist either way, so in the tests only this permission decides whether they are
        // listed.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        }
        return TestContactsProvider.install();
    }

    @Test
    public void typedTextListsMatchingVisibleAppsATapLaunchesAndRecordsItAHoldOpensThePopup() throws Exception {
        installApp(NOTES, "Notes", new ColorDrawable(Color.GREEN));
        installApp(NOTEPAD, "Notepad", new ColorDrawable(Color.BLUE));
        // NOTEPAD's package goes on the hidden-apps list before start.
        new ListStore(RuntimeEnvironment.getApplication()).putList(JarvisUtils.LIST_HIDDEN_APPS, new ArrayList<>(List.of(NOTEPAD.getPackageName())));
        MainActivity main = start();
        // the search lists the apps that the drawer's load (its own thread) brings in
        waitForAppList();
        AppSearchFragment search = search(main);
        assertEquals(View.GONE, search.suggestionsContainer.getVisibility());

        // Robolectric labels both apps with their package names; the hidden notepad is left out
        type(search, "note");
        assertEquals(View.VISIBLE, search.suggestionsContainer.getVisibility());
        // One row: Notes matches and the hidden Notepad is left out.
        assertEquals(1, search.appRecycler.getChildCount());
        View row = search.appRecycler.getChildAt(0).findViewById(R.id.singleList);

        tap(row, 5, 5);
        assertEquals(NOTES, launched(main));
        // The tap launches Notes and records it in RECENT_APPS as package//class//user.
        assertEquals(List.of(NOTES.getPackageName() + "//" + NOTES.getClassName() + "//UserHandle{0}"), new ListStore(main).getList("RECENT_APPS"));

        // Holding the row for 300 ms without lifting opens the app popup; dismissPopup is called
        // because the popup is held in a static field.
        touch(row, MotionEvent.ACTION_DOWN, 5, 5);
        idle(300);
        assertTrue(AppPopupHelper.popupWindow.isShowing());
        AppPopupHelper.dismissPopup();

        // Clearing the box hides the suggestions and brings back the fragment container.
        type(search, "");
        assertEquals(View.GONE, search.suggestionsContainer.getVisibility());
        assertEquals(View.VISIBLE, search.fragmentContainer.getVisibility());
    }

    @Test
    public void typedTextListsMatchingContactsAndATapOpensThatContact() throws Exception {
        TestContactsProvider provider = contacts(true);
        // Worked case: "jan" begins a word in both Jane Doe and Mary Janet, so two rows show; "ja"
        // begins only Jane Doe's first word, so one row shows. Bob Stone matches neither.
        long jane = provider.add("Jane Doe", "5551234", 0, 0);
        provider.add("Mary Janet", "5559876", 0, 0);
        provider.add("Bob Stone", "5550000", 0, 0);
        MainActivity main = start();
        waitForAppList();
        // the contacts load at the start is an AsyncTask; execute() runs them one after another, so
        // a task queued behind it is done once it is
        FutureTask<Void> contactsLoaded = new FutureTask<>(() -> { }, null);
        AsyncTask.SERIAL_EXECUTOR.execute(contactsLoaded);
        idleUntil(contactsLoaded::isDone);
        AppSearchFragment search = search(main);

        // three letters match the start of any word
        type(search, "jan");
        assertEquals(View.VISIBLE, search.contactsContainer.getVisibility());
        assertEquals(2, search.contactsRecycler.getChildCount());
        // two letters only match the first word
        type(search, "ja");
        assertEquals(1, search.contactsRecycler.getChildCount());
        View row = search.contactsRecycler.getChildAt(0).findViewById(R.id.singleList);
        assertEquals("Jane Doe", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // The click opens the contact by its id under Contacts.CONTENT_URI and records that id in
        // RECENT_CONTACTS.
        row.performClick();
        idle(200);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI.buildUpon().appendPath(String.valueOf(jane)).build(), open.getData());
        assertEquals(List.of(String.valueOf(jane)), new ListStore(main).getList("RECENT_CONTACTS"));
    }

    @Test
    public void withoutContactsPermissionNoContactIsListedAndContactSearchIsTurnedOff() throws Exception {
        // A contact is present, but READ_CONTACTS is denied.
        contacts(false).add("Jane Doe", "5551234", 0, 0);
        MainActivity main = start();
        waitForAppList();
        AppSearchFragment search = search(main);

        type(search, "jane");
        assertEquals(View.GONE, search.contactsContainer.getVisibility());
        assertEquals(0, search.contactsList.size());
        // Lacking the permission also turns the contact search setting off.
        assertFalse(JarvisUtils.isContactSearchEnabled(main));
    }

    @Test
    public void reloadShowsRecentAppsAndContactsAndTheirTapsLaunchAndOpen() throws Exception {
        installApp(NOTES, "Notes", new ColorDrawable(Color.GREEN));
        long jane = contacts(true).add("Jane Doe", "5551234", 0, 0);
        MainActivity main = start();
        // Before any recents are stored, both recents sections are hidden.
        assertEquals(View.GONE, RecentFragment.appsContainer.getVisibility());
        assertEquals(View.GONE, RecentFragment.contactsContainer.getVisibility());

        ListStore store = new ListStore(main);
        store.putList("RECENT_APPS", new ArrayList<>(List.of(NOTES.getPackageName() + "//" + NOTES.getClassName() + "//UserHandle{0}")));
        store.putList("RECENT_CONTACTS", new ArrayList<>(List.of(String.valueOf(jane))));
        // Setting KEY_CONTACT_RECENT_SEARCH to "yes" lets recent contacts show. The
        // RELOAD_RECENT_FRAGMENT broadcast makes the fragment read the stores again.
        MyApplication.getPreferences(main).edit().putString(JarvisUtils.KEY_CONTACT_RECENT_SEARCH, "yes").commit();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("RELOAD_RECENT_FRAGMENT"));
        idle(50);

        assertEquals(View.VISIBLE, RecentFragment.appsContainer.getVisibility());
        assertEquals(1, RecentFragment.appsFlow.getChildCount());
        assertEquals(View.VISIBLE, RecentFragment.contactsContainer.getVisibility());
        ViewGroup contact = (ViewGroup) RecentFragment.contactsFlow.getChildAt(0);
        // Child 1 of a recent contact's view holds the contact's name.
        assertEquals("Jane Doe", ((TextView) contact.getChildAt(1)).getText().toString());

        tap(RecentFragment.appsFlow.getChildAt(0), 5, 5);
        assertEquals(NOTES, launched(main));
        tap(contact, 5, 5);
        idle(600);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Recent contacts open by a lookup URI built from the id and the provider's lookup key.
        // The search row, by contrast, opens by the plain id URI.
        assertEquals(ContactsContract.Contacts.getLookupUri(jane, "lookup-Jane Doe"), open.getData());
    }

    @Test
    public void toolbarMicTilesAndCloseStartTheirScreensAndCloseTheSearch() throws Exception {
        MainActivity main = start();
        AppSearchFragment search = search(main);
        // The search button expands the drag-top layout that holds the search screen.
        main.findViewById(R.id.search_button).performClick();
        idle(500);
        assertEquals(DragState.EXPANDED, HomeFragment.dragTopLayout.getState());

        // no voice app: a toast says so; with one, the mic starts its voice command
        search.clearIcon.performClick();
        assertEquals(main.getString(R.string.voice_search_not_found_message), ShadowToast.getTextOfLatestToast());
        ComponentName voice = new ComponentName("com.example.voice", "com.example.voice.Listen");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VOICE_COMMAND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering an activity for ACTION_VOICE_COMMAND with the default category lets the
        // second mic tap resolve.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(voice);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(voice, filter);
        search.clearIcon.performClick();
        assertEquals(Intent.ACTION_VOICE_COMMAND, shadowOf(main).getNextStartedActivity().getAction());

        // The first tile opens video media by URI; the other two start intents whose selector
        // carries the files or gallery category.
        search.tileFirst.performClick();
        idle(200);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, shadowOf(main).getNextStartedActivity().getData());
        search.tileSecond.performClick();
        idle(200);
        assertTrue(shadowOf(main).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_FILES));
        search.tileThird.performClick();
        idle(200);
        assertTrue(shadowOf(main).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_GALLERY));

        // The close button collapses the layout again.
        search.clearButton.performClick();
        idle(600);
        assertEquals(DragState.COLLAPSED, HomeFragment.dragTopLayout.getState());
    }
}
