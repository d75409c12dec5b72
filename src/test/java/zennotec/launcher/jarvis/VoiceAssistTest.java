/*
 * Tests the voice assistant that the home's voice button opens. Each test first registers a speech
 * recognition service on the host so the assistant finds a recognizer. Phrases are fed in through
 * the shadow recognizer's result callback; the test then advances the main looper and checks what
 * the assistant did: intents it started, the app LauncherApps launched, dialogs, toasts, the
 * wallpaper set or the stored contacts. Saved voice contacts are entries of the form
 * "name//digits" under "voice_assistant_contacts", seeded as a JSON array in the default shared
 * preferences and read back through ListStore.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ListStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import zennotec.launcher.jarvis.voiceassist.JarvisVoiceAssist;

/** The voice assistant from the home's voice button: its permission dialog, spoken commands and saved contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTestBase.RecordingLauncherApps.class)
public class VoiceAssistTest extends HomeTestBase {
    /**
     * Installed only by the first test, so the spoken app name "notes" has an app whose label
     * matches.
     */
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesActivity");

    /** The host has a speech recognition service, as a phone with the search app has. */
    @Before
    public void hostHasASpeechService() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName speech = new ComponentName("com.google.android.googlequicksearchbox", "com.google.android.voicesearch.RecognitionService");
        // The component is added first, because the filter is attached to a service the package
        // manager already knows.
        pm.addServiceIfNotPresent(speech);
        // The filter carries the recognition service interface action, so a query for recognizers
        // resolves to this component.
        pm.addIntentFilterForService(speech, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    private static JarvisVoiceAssist openAssistant() {
        // A second of looper time after this tap passes through the two idles below: the 400 ms
        // lets the home start the assistant, and the full second covers the assistant's delay
        // before it listens.
        start().findViewById(R.id.voice_button).performClick();
        idle(400);
        JarvisVoiceAssist assist = startNext(JarvisVoiceAssist.class).get();
        // a second later the assistant listens
        idle(1000);
        return assist;
    }

    /** The recognizer hears the phrase. */
    private static void say(JarvisVoiceAssist assist, String phrase) {
        Bundle results = new Bundle();
        // A single candidate in the results list, so the assistant has exactly this phrase to act
        // on; putStringArrayList needs an ArrayList, hence the copy.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(phrase)));
        shadowOf(assist.recognizer).triggerOnResults(results);
        idle(500);
    }

    private static List<String> savedContacts() {
        // The contacts list as it is stored now, read afresh on each call so a check sees every
        // add, edit or delete.
        return new ListStore(RuntimeEnvironment.getApplication()).getList("voice_assistant_contacts");
    }

    @Test
    public void assistantAsksForTheMicrophoneThenOpensAnAppSearchesTheWebAndCallsASavedContact() {
        installApp(NOTES, "Notes", new ColorDrawable(Color.GREEN));
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.BrowserActivity");
        // A browser that takes https VIEW intents, so the web search started below resolves to an
        // activity.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, web);
        // One saved contact, "Ben", with the digits the call must dial.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("voice_assistant_contacts", "[\"Ben//5550100\"]").commit();

        JarvisVoiceAssist assist = openAssistant();
        // The permission dialog comes up only after this further wait.
        idle(1600);
        Dialog permission = ShadowDialog.getLatestDialog();
        permission.findViewById(R.id.cannel).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(assist).getLastRequestedPermission();
        // The request code must match the assistant's own, so its permission result callback
        // handles the answer.
        assertEquals(assist.recordRequestCode, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // Robolectric shows no system prompt, so the permissions are granted directly; CALL_PHONE
        // is needed for the ACTION_CALL intent below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);

        say(assist, "open notes");
        // Shadow.extract returns the recording shadow installed by @Config, whose started field
        // holds the last component launched.
        RecordingLauncherApps launcher = Shadow.extract(assist.getSystemService(LauncherApps.class));
        assertEquals(NOTES, launcher.started);

        say(assist, "who is the fastest person alive");
        Intent search = shadowOf(assist).getNextStartedActivity();
        // A phrase that matches no command becomes a web search, with each space percent-encoded
        // as %20.
        assertEquals("https://www.google.com/search?q=who%20is%20the%20fastest%20person%20alive", search.getDataString());

        say(assist, "call Ben");
        // The call starts later than the half second that say() idles, so more time is given
        // before the intent is read.
        idle(1000);
        Intent call = shadowOf(assist).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the stored digits of the saved entry that matches the spoken name.
        assertEquals("tel:5550100", call.getDataString());

        // a recognizer that capitalises the command word
        say(assist, "Call Ben");
        idle(1000);
        // getNextStartedActivity consumed the earlier call, so this intent can only come from the
        // capitalised phrase.
        assertEquals("tel:5550100", shadowOf(assist).getNextStartedActivity().getDataString());
    }

    @Test
    public void savedVoiceContactsAreAddedEditedAndDeleted() {
        JarvisVoiceAssist assist = openAssistant();
        // The help button opens the contacts dialog, and its clearResult button opens the dialog
        // for adding a contact.
        assist.helpButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clearResult).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        EditText name = add.findViewById(R.id.input_name);
        EditText number = add.findViewById(R.id.input_number);
        name.setText("Ben");
        add.findViewById(R.id.save_button).performClick();
        // A name without a number is rejected with a toast and nothing is stored.
        assertEquals(assist.getString(R.string.contact_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), savedContacts());
        number.setText("555 0100");
        add.findViewById(R.id.save_button).performClick();
        // The space in "555 0100" is dropped, so only the digits are stored after the name and
        // separator.
        assertEquals(Collections.singletonList("Ben//5550100"), savedContacts());

        // the list shows the contact; its first icon edits it
        ViewGroup row = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.contactsList)).getChildAt(0);
        // The list row shows the stored entry as "name - number".
        assertEquals("Ben - 5550100", ((TextView) row.getChildAt(0)).getText().toString());
        row.getChildAt(1).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog is prefilled with the stored digits, not the text first typed.
        assertEquals("5550100", ((EditText) edit.findViewById(R.id.edit_contact_number)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_contact_number)).setText("555 0199");
        edit.findViewById(R.id.edit_contact_save).performClick();
        // Saving the edit replaces the entry in place: the list still holds one element, now with
        // the new digits.
        assertEquals(Collections.singletonList("Ben//5550199"), savedContacts());

        // its second icon deletes it
        row = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.contactsList)).getChildAt(0);
        // The row is looked up again after the edit because the list dialog rebuilds its rows.
        row.getChildAt(2).performClick();
        assertEquals(Collections.emptyList(), savedContacts());
        // The list view is rebuilt with no rows once the last contact is gone.
        assertEquals(0, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.contactsList)).getChildCount());
    }

    @Test
    public void changeWallpaperSetsAFreeWallpaperOfTheServersList() {
        JarvisVoiceAssist assist = openAssistant();
        // This phrase makes the assistant fetch the server's wallpaper list and set one of its
        // wallpapers.
        say(assist, "change wallpaper");
        // stubs/server/data/api/get/index: the free "sea" (blue) and the premium "sun"
        idleUntil(() -> assist.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        Context app = RuntimeEnvironment.getApplication();
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // Only the middle pixel is sampled, and its colour is checked by comparing channels, not
        // against one exact value.
        int pixel = set.getPixel(set.getWidth() / 2, set.getHeight() / 2);
        assertTrue(Color.blue(pixel) > Color.red(pixel));
    }
}
