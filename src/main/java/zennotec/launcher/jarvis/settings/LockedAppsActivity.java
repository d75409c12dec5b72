/*
 * Lists the apps marked as locked and lets the user remove them, but only after the device
 * credential is confirmed when a secure lock screen is set. onCreate prepares the views, then
 * either launches the system confirm-credential screen or builds the list at once.
 * onActivityResult builds the list on success and closes the screen otherwise. populateLockedApps
 * rebuilds the whole flow layout from JarvisUtils.getLockedApps, one row per package name.
 */
package zennotec.launcher.jarvis.settings;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.PopupActionListener;
import zennotec.launcher.jarvis.R;

import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

public class LockedAppsActivity extends AppCompatActivity {

    /**
     * Identifies the credential request, so onActivityResult acts only on the result of that
     * request.
     */
    public final int credentialRequestCode = 122;

    public LockedAppsActivity self;

    public TextView pageHeader;
    public FlowLayout flowLayout;
    public TextView noApps;

    public int screenWidth;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        self = LockedAppsActivity.this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        setContentView(R.layout.activity_settings_hidden_app);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        flowLayout = findViewById(R.id.flow);

        pageHeader = findViewById(R.id.headerTxt);
        noApps = findViewById(R.id.noAppsTxt);
        noApps.setTypeface(JarvisUtils.getFont(self));
        pageHeader.setTypeface(JarvisUtils.getFont(self));
        noApps.setVisibility(View.GONE);

        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

        // Without a secure lock screen there is nothing to confirm, so the list is shown at once.
        if (km.isKeyguardSecure()) {
            Intent authIntent = km.createConfirmDeviceCredentialIntent("", "");
            startActivityForResult(authIntent, credentialRequestCode);
        } else populateLockedApps();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == credentialRequestCode) {
            if (resultCode == RESULT_OK) {
                populateLockedApps();
            } else {
                // A failed or cancelled check closes the screen, so the list is not revealed.
                finish();
            }
        }
    }

    public final void populateLockedApps() {
        // Hiding the empty-state text and removing the old rows first means repeated calls rebuild
        // the list instead of appending to it.
        noApps.setVisibility(View.GONE);
        final ArrayList<String> lockedApps = JarvisUtils.getLockedApps(self);
        flowLayout.removeAllViews();

        if (lockedApps.size() == 0)
            noApps.setVisibility(View.VISIBLE);
        for (int i = 0; i < lockedApps.size(); i++) {
            String app = lockedApps.get(i);

            RelativeLayout lay = new RelativeLayout(self);
            // Sizes follow the screen width. At 1080 px the row is 1069 px wide, the icon is 162
            // px square, and the label starts 216 px in so it clears the icon. The remove button
            // is 108 px square.
            lay.setLayoutParams(new ViewGroup.LayoutParams(screenWidth * 99 / 100,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            lay.setGravity(Gravity.CENTER_VERTICAL);

            ImageView imageView = new ImageView(self);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth * 15 / 100,
                    screenWidth * 15 / 100));
            // If a package is not installed, its icon stays empty and its label falls back to
            // '(unknown)'. The row is still shown.
            try {
                imageView.setImageDrawable(getPackageManager().getApplicationIcon(app));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            final TextView textView = new TextView(self);
            textView.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParam.addRule(RelativeLayout.CENTER_VERTICAL);
            int margin = (screenWidth * 20 / 100);
            textParam.setMargins(margin, 0, 0, 0);
            textView.setLayoutParams(textParam);

            PackageManager pm = this.getApplicationContext().getPackageManager();
            ApplicationInfo ai;
            try {
                ai = pm.getApplicationInfo(app, 0);
            } catch (final PackageManager.NameNotFoundException e) {
                ai = null;
            }
            final String title = ai != null ? pm.getApplicationLabel(ai).toString() : "(unknown)";
            textView.setText(title);

            ImageView hidebutton = new ImageView(self);
            RelativeLayout.LayoutParams hideparams = new RelativeLayout.LayoutParams(screenWidth * 10 / 100,
                    screenWidth * 10 / 100);
            hideparams.addRule(RelativeLayout.ALIGN_PARENT_END);
            hideparams.addRule(RelativeLayout.CENTER_VERTICAL);
            hideparams.setMargins(0, 0, (screenWidth * 3 / 100), 0);
            hidebutton.setLayoutParams(hideparams);
            int padding = screenWidth * 2 / 100;
            hidebutton.setPadding(padding, padding, padding, padding);
            hidebutton.setImageResource(R.drawable.ic_remove_black_24dp);
            // The listener gets the shared list, this row's index and the row view, so each button
            // refers to its own entry.
            hidebutton.setOnClickListener(new PopupActionListener(this, lockedApps, i, lay, 2));

            lay.addView(textView);
            lay.addView(hidebutton);
            int padding1 = screenWidth * 2 / 100;
            lay.setPadding(padding1, padding1, padding1, padding1);

            // In text-only mode the icon is not added and the label moves to a 10 px left margin,
            // since no icon sits before it. The label also takes the font and color2 from
            // JarvisUtils instead of plain white.
            if (!JarvisUtils.isTextOnlyMode(self)) {
                lay.addView(imageView);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(JarvisUtils.getColor2(self));
                textView.setTypeface(JarvisUtils.getFont(self));
                textParam.setMargins(10, 0, 0, 0);
                textView.setLayoutParams(textParam);
            }

            flowLayout.addView(lay);
        }
    }
}
