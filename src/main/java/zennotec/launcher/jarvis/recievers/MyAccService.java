package zennotec.launcher.jarvis.recievers;

import broadcast.DoStuffReceiver;

import android.accessibilityservice.AccessibilityService;
import android.content.IntentFilter;
import android.view.accessibility.AccessibilityEvent;

import localbroadcast.LocalBroadcastHelper;

/**
 * Accessibility service whose only work is to hold a receiver for local "do_stuff" broadcasts; it
 * handles no accessibility events itself.
 */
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
        LocalBroadcastHelper broadcastManager =  LocalBroadcastHelper.getInstance(this);
        // Registration happens only once the service is connected, so "do_stuff" broadcasts sent
        // before that are not received.
        broadcastManager.registerReceiver(accessibilityReceiver,
                new IntentFilter("do_stuff"));

    }

}
