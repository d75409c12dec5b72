/*
 * Robolectric tests of the dialer that the home toolbar's phone button starts: keypad matching,
 * calling, the SIM toggle, the all-contacts list and its filter, speed dial, and the contacts
 * permission panel. Before each test a test contacts provider is installed, and the test adds its
 * own rows and sets permissions before opening the dialer. openDialer catches the intent the home
 * starts and runs DialerActivity with it, then waits with settle() for the contact load. Contacts
 * shown in the dialer are read from static containers such as SpeedDialFragment.favoritesContainer
 * and ContactsFragment.searchBox, which a later open refills.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zennotec.launcher.jarvis.dialer.ContactsFragment;
import zennotec.launcher.jarvis.dialer.DialerActivity;
import zennotec.launcher.jarvis.dialer.SpeedDialFragment;

/** The dialer opened from the home toolbar: keypad, speed dial, all contacts, permission panel. */
@RunWith(RobolectricTestRunner.class)
public class DialerTest extends HomeTestBase {
    /**
     * Each test adds its contacts to this provider before the dialer opens and loads them.
     */
    private TestContactsProvider contacts;

    @Before
    public void phoneContacts() {
        // A new provider per test, so no test sees another test's contacts.
        contacts = TestContactsProvider.install();
    }

    /**
     * Grants or denies the given permissions on the Robolectric application, which is what the
     * dialer's permission checks consult.
     */
    private static void permit(boolean granted, String... permissions) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        }
    }

    /**
     * Taps the home toolbar's phone button and starts the dialer it asks for; its contacts load.
     * The loader refills statics that an earlier open filled the same way, so no view or list tells
     * that it is done: this waits with settle().
     */
    private static DialerActivity openDialer(MainActivity main) throws InterruptedException {
        // Taps the toolbar button at point (1, 1) inside it; the home only starts the dialer, so
        // the intent is taken from Robolectric's record.
        tap(main.findViewById(R.id.toolbar_phone), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup() runs create, start and resume, which begins the contact load.
        DialerActivity dialer = Robolectric.buildActivity(DialerActivity.class, intent).setup().get();
        settle();
        return dialer;
    }

    /**
     * Clicks each view id in order, so a call such as key_5, key_5 types "55".
     */
    private static void press(DialerActivity dialer, int... keys) {
        for (int key : keys) {
            dialer.findViewById(key).performClick();
        }
    }

    private static Uri contactUri(long id) {
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(id));
    }

    @Test
    public void keypadTypesMatchesDeletesClearsCallsOrDialsAndTogglesTheSim() throws Exception {
        // Two of the three numbers start with 555, so they are the two matches the keypad should
        // offer.
        contacts.add("Ann Lee", "5551234", 0, 0);
        contacts.add("Bob Ray", "5559876", 0, 0);
        contacts.add("Cy Oh", "7770000", 0, 0);
        permit(true, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        DialerActivity dialer = openDialer(start());

        press(dialer, R.id.key_5, R.id.key_5);
        // With only two digits typed no matches show, even though both 555 numbers begin with
        // "55".
        assertEquals(0, dialer.keypadLayout.getChildCount());
        press(dialer, R.id.key_5);
        assertEquals("555", dialer.numberField.getText().toString());
        // At three digits, "555" shows Ann and Bob as name-and-number rows, and the speed dial is
        // hidden to make room.
        assertEquals(2, dialer.keypadLayout.getChildCount());
        assertEquals("Ann Lee\n5551234", ((TextView) dialer.keypadLayout.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, dialer.speedDialContainer.getVisibility());

        // Going back to two digits drops the matches again and restores speed dial.
        press(dialer, R.id.btn_backspace);
        assertEquals("55", dialer.numberField.getText().toString());
        assertEquals(0, dialer.keypadLayout.getChildCount());
        assertEquals(View.VISIBLE, dialer.speedDialContainer.getVisibility());
        // A long press on backspace clears the whole number.
        dialer.findViewById(R.id.btn_backspace).performLongClick();
        assertEquals("", dialer.numberField.getText().toString());

        press(dialer, R.id.key_1, R.id.key_2, R.id.key_star, R.id.key_hash, R.id.key_0);
        press(dialer, R.id.btn_call);
        Intent call = shadowOf(dialer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The '#' is percent-encoded in the URI, so the data is decoded before comparing with
        // "tel:12*#0".
        assertEquals("tel:12*#0", Uri.decode(call.getData().toString()));
        // Without the call permission, the same button falls back to opening the system dialer
        // with ACTION_DIAL.
        permit(false, Manifest.permission.CALL_PHONE);
        press(dialer, R.id.btn_call);
        assertEquals(Intent.ACTION_DIAL, shadowOf(dialer).getNextStartedActivity().getAction());

        // The SIM setting starts at 1 and toggles 1 to 2 to 1, with the label and a toast
        // following each change.
        press(dialer, R.id.btn_sim);
        assertEquals(2, MyApplication.getPreferences(dialer).getInt("SELECTED_SIM", 1));
        assertEquals("2", dialer.simLabel.getText().toString());
        assertEquals(dialer.getString(R.string.sim_2_selected), ShadowToast.getTextOfLatestToast());
        press(dialer, R.id.btn_sim);
        assertEquals(1, MyApplication.getPreferences(dialer).getInt("SELECTED_SIM", 1));
    }

    @Test
    public void allContactsListsThemWithAnIndexFiltersAndATapOpensTheContact() throws Exception {
        // Added out of order, so the sorted sections A, B, Z show that the list sorts by name.
        contacts.add("Zed", "1", 0, 0);
        long bob = contacts.add("Bob", "2", 0, 0);
        contacts.add("Amy", "3", 0, 0);
        permit(true, Manifest.permission.READ_CONTACTS);
        DialerActivity dialer = openDialer(start());

        press(dialer, R.id.btn_contacts);
        // Opening the list takes 400 ms of idle time, after which the keypad overlay is visible.
        idle(400);
        assertEquals(View.VISIBLE, DialerActivity.dialPadOverlay.getVisibility());
        ContactsFragment list = (ContactsFragment) dialer.getSupportFragmentManager().findFragmentByTag("all_contacts_frag");
        assertArrayEquals(new Object[] {"A", "B", "Z"}, ((SectionIndexer) list.contactList.getAdapter()).getSections());
        assertEquals(3, list.contactList.getChildCount());

        // the list filters on the filter's own thread
        ContactsFragment.searchBox.setText("bo");
        // The adapter's count is polled until only "Bob" is left, since the filter's result
        // arrives later.
        idleUntil(() -> list.contactList.getAdapter().getItemCount() == 1);
        assertEquals(1, list.contactList.getChildCount());
        View row = list.contactList.getChildAt(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.contactName)).getText().toString());
        row.performClick();
        // After the row tap, 200 ms of idle time pass before the view intent for that contact's
        // URI is read.
        idle(200);
        Intent open = shadowOf(dialer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(contactUri(bob), open.getData());
    }

    @Test
    public void speedDialShowsStarredAndFrequentContactsAndATapOpensOne() throws Exception {
        // Star is added with a third argument of 1 and must come first; two of the three contacts
        // reach the favourites row.
        long star = contacts.add("Star", "1", 1, 0);
        contacts.add("Often", "2", 0, 5);
        contacts.add("Rare", "3", 0, 1);
        permit(true, Manifest.permission.READ_CONTACTS);
        MainActivity main = start();
        DialerActivity dialer = openDialer(main);

        ViewGroup favorites = SpeedDialFragment.favoritesContainer;
        assertEquals(2, favorites.getChildCount());
        ViewGroup first = (ViewGroup) favorites.getChildAt(0);
        // The second child of each favourite tile holds its name.
        assertEquals("Star", ((TextView) first.getChildAt(1)).getText().toString());
        first.performClick();
        Intent open = shadowOf(dialer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(contactUri(star), open.getData());

        // opened again, the row shows each favourite once
        openDialer(main);
        assertEquals(2, SpeedDialFragment.favoritesContainer.getChildCount());
    }

    @Test
    public void withoutContactsPermissionThePanelAsksForItAndTheContactsLoadOnceGranted() throws Exception {
        contacts.add("Star", "1", 1, 0);
        permit(false, Manifest.permission.READ_CONTACTS);
        DialerActivity dialer = openDialer(start());
        // With the contacts permission denied, the panel shows and no favourites load.
        assertEquals(View.VISIBLE, dialer.permissionView.getVisibility());
        assertEquals(0, SpeedDialFragment.favoritesContainer.getChildCount());

        dialer.permissionButton.performClick();
        // The request the button made is read back from Robolectric, to check that it asked only
        // for READ_CONTACTS.
        String[] asked = shadowOf(dialer).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, asked);
        // The grant is set before the result is delivered, so that the reload the result triggers
        // can read contacts.
        permit(true, Manifest.permission.READ_CONTACTS);
        // Robolectric does not deliver permission results by itself, so the callback is invoked
        // with the recorded request code.
        dialer.onRequestPermissionsResult(shadowOf(dialer).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The reload runs asynchronously; this waits until the single starred contact is shown.
        idleUntil(() -> SpeedDialFragment.favoritesContainer.getChildCount() == 1);

        assertEquals(View.GONE, dialer.permissionView.getVisibility());
        assertEquals(1, SpeedDialFragment.favoritesContainer.getChildCount());
    }
}
