/*
 * Gates launching an app behind the device credential. onCreate reads the target package from the
 * "package_name" extra and starts the system confirm-credential screen. onActivityResult launches
 * that package on success, or finishes with an error toast otherwise. Without extras, nothing is
 * started and the screen stays open.
 */
package zennotec.launcher.jarvis.utils;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import zennotec.launcher.jarvis.R;

import androidx.appcompat.app.AppCompatActivity;

public class AppLockerPass extends AppCompatActivity {
    /**
     * Request code 122 tags the credential request so onActivityResult reacts only to its own
     * result.
     */
    public final int requestCode = 122;
    public String packageName = "";


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // Any failure to start here, such as a missing launch intent for the package,
                    // is swallowed, and the screen still finishes below.
                    startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
                } catch (Exception e) {
                }
                finish();
            } else {
                finish();
                Toast.makeText(this, getString(R.string.pass_incorrect), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the extra is absent, packageName becomes null; the later launch attempt runs
            // inside the try block.
            packageName = bundle.getString("package_name");
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            // Without a secure lock screen no prompt is shown, so this screen closes and nothing
            // is launched.
            if (keyguardManager.isKeyguardSecure())
                startActivityForResult(keyguardManager.createConfirmDeviceCredentialIntent("", ""), requestCode);
            else {
                Toast.makeText(this, getString(R.string.error_unlocking_app), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
