package zennotec.launcher.jarvis.dialer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import zennotec.launcher.jarvis.ContextLongClickListener;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

import app.tasks4.PostRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone dialer: a number field filled from the keypad, contact matches once three or more
 * characters are typed, the speed-dial row, the all-contacts list and the call button, which calls
 * the number on the SIM chosen with the SIM key.
 */
public class DialerActivity extends AppCompatActivity {
    /**
     * Contacts with a phone number, filled by LoaderTask mode 1: all of them, the same list again,
     * and the starred or often contacted ones.
     */
    public static final ArrayList<ContactInfo> selectedItems = new ArrayList<>();
    public static final ArrayList<ContactInfo> recentItems = new ArrayList<>();
    public static final ArrayList<ContactInfo> pendingItems = new ArrayList<>();
    /**
     * Container of the all-contacts list, shown over the keypad.
     */
    public static View dialPadOverlay;
    public static ArrayList unsafeStatusBarSpacer = new ArrayList();

    public DialerActivity activity;
    public TextView numberField;
    public TextView simLabel;
    public final List<String[]> contactMatches = new ArrayList<>();
    /**
     * Holds one row per contact match.
     */
    public ViewGroup keypadLayout;
    public View speedDialContainer;
    public View speedDialLayout;
    public View permissionView;
    public View permissionButton;
    public FragmentTransaction unusedTransaction;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.activity_dialer);
        activity = this;
        typeface = JarvisUtils.getFont(this);

        View root = findViewById(R.id.dialer_root);
        root.setOnApplyWindowInsetsListener(new InsetsPaddingListener(0));

        numberField = findViewById(R.id.number_field);
        numberField.setTypeface(typeface);
        simLabel = findViewById(R.id.sim_label);
        // Shows the stored SIM number, or 1 when none is stored. placeCall reads the same key and
        // default.
        simLabel.setText(String.valueOf(MyApplication.getPreferences(this).getInt("SELECTED_SIM", 1)));
        keypadLayout = findViewById(R.id.keypad_layout);
        speedDialContainer = findViewById(R.id.speed_dial_container);
        speedDialLayout = findViewById(R.id.speed_dial_layout);
        permissionView = findViewById(R.id.permission_view);
        permissionButton = findViewById(R.id.permission_button);
        dialPadOverlay = findViewById(R.id.fragment_container);
        // The overlay starts hidden. onBackPressed uses its visibility to decide whether back
        // closes the list or the dialer.
        dialPadOverlay.setVisibility(View.GONE);

        // Keypad action codes as DigitClickListener maps them.
        int[] keys = {R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_0, R.id.key_star, R.id.key_hash,
                R.id.btn_backspace, R.id.btn_call, R.id.btn_sim, R.id.btn_contacts,
                R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5};
        // The array index is the action code, so reordering keys changes what each key does: key_6
        // gets 0 and key_5 gets 15.
        for (int i = 0; i < keys.length; i++) {
            View key = findViewById(keys[i]);
            key.setOnClickListener(new DigitClickListener(this, i));
            // Only text keys take the font. Other key views keep their own look.
            if (key instanceof TextView) ((TextView) key).setTypeface(typeface);
        }
        findViewById(R.id.btn_backspace).setOnLongClickListener(new ContextLongClickListener(1, this));

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.speed_dial_container, new SpeedDialFragment()).commit();

        // Checks the contacts permission and starts the contacts loader; run at once, so the loader
        // empties the last open's favourites before the speed-dial row is first filled from them.
        new PostRunnable(14, this).run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result, granted or not, posts the same check-and-load step again.
        new Handler(Looper.getMainLooper()).post(new PostRunnable(14, this));
    }

    /**
     * Adds a keypad character; from three characters on, the contacts whose number contains the
     * typed text replace the speed-dial row.
     */
    public final void appendDigit(String digit) {
        numberField.append(digit);
        // Below three characters nothing is searched, and match rows already shown are left in
        // place.
        if (numberField.length() < 3) return;
        contactMatches.clear();
        keypadLayout.removeAllViews();
        // Without READ_CONTACTS the match list stays empty, but the speed-dial row is still
        // hidden.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            // The typed text is a bound argument wrapped in %, so it matches anywhere in the
            // stored number: "555" matches "+1 555 0100".
            try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                    ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?",
                    new String[]{"%" + numberField.getText().toString() + "%"},
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
                // A null cursor adds no matches.
                while (cursor != null && cursor.moveToNext()) {
                    contactMatches.add(new String[]{cursor.getString(0), cursor.getString(1)});
                }
            }
        }
        for (String[] match : contactMatches) {
            TextView row = new TextView(this);
            row.setText(match[0] + "\n" + match[1]);
            row.setTextColor(Color.WHITE);
            row.setTypeface(typeface);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Padding is 3% of the width across and half that up and down, e.g. 32 and 16 px on a
            // 1080 px screen.
            int pad = getResources().getDisplayMetrics().widthPixels * 3 / 100;
            row.setPadding(pad, pad / 2, pad, pad / 2);
            // A tap replaces the whole field with the contact's number, and no new search runs.
            row.setOnClickListener(v -> numberField.setText(match[1]));
            keypadLayout.addView(row);
        }
        speedDialContainer.setVisibility(View.GONE);
        speedDialLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Calls the typed number, through the SIM stored under SELECTED_SIM when the phone has more than
     * one; without the call permission the system dialer opens with the number.
     */
    public final void placeCall() {
        String number = numberField.getText().toString();
        if (number.isEmpty()) return;
        Uri uri = Uri.fromParts("tel", number, null);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // ACTION_DIAL needs no permission, so the user can still call from the system dialer.
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        int sim = MyApplication.getPreferences(this).getInt("SELECTED_SIM", 1);
        TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
        // Without READ_PHONE_STATE the intent carries no phone account.
        if (telecomManager != null && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            List<PhoneAccountHandle> accounts = telecomManager.getCallCapablePhoneAccounts();
            // SELECTED_SIM is 1-based: SIM 2 uses accounts.get(1). A SIM beyond the account count
            // leaves the intent without an account.
            if (accounts.size() >= sim) {
                intent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, accounts.get(sim - 1));
            }
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The all-contacts list closes first, then the dialer.
        if (dialPadOverlay != null && dialPadOverlay.getVisibility() == View.VISIBLE) {
            Fragment contacts = getSupportFragmentManager().findFragmentByTag("all_contacts_frag");
            if (contacts != null) {
                // Allowing state loss keeps back from throwing after the state is saved. The
                // overlay is hidden even when no fragment has the tag.
                getSupportFragmentManager().beginTransaction().remove(contacts).commitAllowingStateLoss();
            }
            dialPadOverlay.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}
