/*
 * Finishes itself as soon as it is created, after making the status and navigation bars
 * transparent and raising HomeFragment's static returnAnimPending flag for the home screen to act
 * on.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.graphics.Color;
import android.os.Bundle;

import zennotec.launcher.jarvis.HomeFragment;
import androidx.appcompat.app.AppCompatActivity;

public class FakeActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        HomeFragment.returnAnimPending = true;
        finish();
    }
}
