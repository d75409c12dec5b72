/*
 * Runs as an accessibility service that ignores accessibility events and only hosts a
 * DoStuffReceiver, which listens for local "do_stuff" broadcasts from the time the system connects
 * the service until the service is destroyed.
 */
package zennotec.launcher.jarvis.recievers;

import receivers.DoStuffReceiver;

import android.accessibilityservice.AccessibilityService;
import android.content.IntentFilter;
import android.view.accessibility.AccessibilityEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class MyAccService extends AccessibilityService {

    public final DoStuffReceiver accessibilityReceiver = new DoStuffReceiver(12, this);

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {


    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onServiceConnected() {
        System.out.println("onServiceConnected");

        // registering receiver here
        LocalBroadcastManager broadcastManager =  LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(accessibilityReceiver,
                new IntentFilter("do_stuff"));

    }

    @Override
    public void onDestroy() {
        // Unregisters from the same LocalBroadcastManager instance used in onServiceConnected,
        // before the service is torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(accessibilityReceiver);
        super.onDestroy();
    }

}
