/*
 * Launches the system uninstall dialog for the package in the package_name extra and waits for its
 * result under request code 101. On RESULT_OK it calls ThemeRefresher.cleanUp and refresh, then
 * drops the matching entry from the list stored under RECENT_APPS. Any result finishes the
 * activity.
 */
package zennotec.launcher.jarvis.utils;

import theme.ThemeRefresher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ListStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class UninstallActivity extends AppCompatActivity {

   public String packageName = "";

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getSupportActionBar() != null) getSupportActionBar().hide();
      Bundle extras = getIntent().getExtras();

      if (extras == null) return;

      packageName = extras.getString("package_name");
      Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
      intent.setData(Uri.parse("package:" + packageName));
      // EXTRA_RETURN_RESULT makes the uninstaller report success or failure through the result
      // code.
      intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
      startActivityForResult(intent, 101);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 101) {
         if (resultCode == RESULT_OK) {
            ThemeRefresher.cleanUp(this);
            ThemeRefresher.refresh(this);
            ListStore store = new ListStore(this);
            ArrayList<String> recentApps = store.getList("RECENT_APPS");
            for (int i = 0; i < recentApps.size(); i++) {
               // Matching uses contains, so an entry counts when the package name appears anywhere
               // in it. Only the first such entry is removed. Breaking right after keeps the
               // shifted indices from mattering, and the list is saved only when something was
               // removed.
               if (recentApps.get(i).contains(packageName)) {
                  recentApps.remove(recentApps.get(i));
                  store.putList("RECENT_APPS", recentApps);
                  break;
               }
            }
            finish();
         } else finish();
      }
   }

}
