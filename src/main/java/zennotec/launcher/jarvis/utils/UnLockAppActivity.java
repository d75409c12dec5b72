/*
 * Asks the user to confirm the device credential. On success it removes the package named by the
 * package_name extra from the list stored under APP_LOCKER. The result arrives in onActivityResult
 * under request code 111, and either outcome finishes the activity with a toast. Without extras,
 * onCreate returns early and no prompt is shown.
 */
package zennotec.launcher.jarvis.utils;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import zennotec.launcher.jarvis.R;

import com.google.android.gms.internal.ads.ListStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class UnLockAppActivity extends AppCompatActivity {

   public final int requestCode = 111;
   public String lockedPackage = "";

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getSupportActionBar() != null) getSupportActionBar().hide();
      Bundle extras = getIntent().getExtras();
      if (extras == null) return;
      // Bundle.getString returns null when the key is absent, leaving lockedPackage null.
      lockedPackage = extras.getString("package_name");

      KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
      // With no secure lock screen no prompt is shown and the activity is finished.
      if (keyguardManager.isKeyguardSecure()) {
         Intent authIntent = keyguardManager.createConfirmDeviceCredentialIntent("", "");
         startActivityForResult(authIntent, requestCode);
      } else {
         Toast.makeText(this, getString(R.string.error_unlocking_app), Toast.LENGTH_SHORT).show();
         finish();
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == this.requestCode) {
         if (resultCode == RESULT_OK) {
            Toast.makeText(this, getString(R.string.app_unlocked), Toast.LENGTH_SHORT).show();
            ListStore store = new ListStore(this);
            ArrayList<String> lockedList = store.getList("APP_LOCKER");
            // remove drops only the first entry equal to lockedPackage; if there is none, the list
            // is written back unchanged.
            lockedList.remove(lockedPackage);
            store.putList("APP_LOCKER", lockedList);
            finish();
         } else {
            finish();
            Toast.makeText(this, getString(R.string.error_unlocking_app), Toast.LENGTH_SHORT).show();
         }
      }
   }

}
