/*
 * One listener class serves the whole dial pad, and the action code passed to the constructor
 * decides what a click does on the DialerActivity. Codes 0–6 and 11–14 append a fixed key (6, 7,
 * 8, 9, 0, *, #, then 1, 2, 3, 4), and any unlisted code appends "5". Code 7 deletes the last
 * character, 8 places a call, 9 switches the saved SIM, and 10 opens the contacts list.
 */
package zennotec.launcher.jarvis.dialer;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

public final class DigitClickListener implements View.OnClickListener {
    public final int action;
    public final DialerActivity dialer;

    public DigitClickListener(DialerActivity dialerActivity, int i) {
        this.action = i;
        this.dialer = dialerActivity;
    }

    @Override
    public final void onClick(View view) {
        DialerActivity dialer = this.dialer;
        switch (this.action) {
            case 0:
                dialer.appendDigit("6");
                return;
            case 1:
                dialer.appendDigit("7");
                return;
            case 2:
                dialer.appendDigit("8");
                return;
            case 3:
                dialer.appendDigit("9");
                return;
            case 4:
                dialer.appendDigit("0");
                return;
            case 5:
                dialer.appendDigit("*");
                return;
            case 6:
                dialer.appendDigit("#");
                return;
            case 7:
                // Backspace on an empty field does nothing. When fewer than 3 characters remain
                // after deleting, the contact matches and keypad views are cleared, the speed-dial
                // container is shown and the speed-dial layout is hidden. For example, "123"
                // becomes "12" and triggers this reset, while "1234" becomes "123" and keeps the
                // matches.
                String number = dialer.numberField.getText().toString();
                if (number.length() != 0) {
                    dialer.numberField.setText(number.substring(0, number.length() - 1));
                    if (dialer.numberField.length() < 3) {
                        dialer.contactMatches.clear();
                        dialer.keypadLayout.removeAllViews();
                        dialer.speedDialContainer.setVisibility(0);
                        dialer.speedDialLayout.setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                dialer.placeCall();
                return;
            case 9:
                DialerActivity activity = dialer.activity;
                boolean ready = JarvisUtils.isReady;
                // SELECTED_SIM defaults to 1 when unset, so the first press switches to SIM 2.
                // Each press flips between 1 and 2, updates the label, saves with apply (an
                // asynchronous write) and shows a short toast.
                if (MyApplication.getPreferences(activity).getInt("SELECTED_SIM", 1) == 1) {
                    dialer.simLabel.setText("2");
                    SharedPreferences.Editor editor = MyApplication.getPreferences(dialer.activity).edit();
                    editor.putInt("SELECTED_SIM", 2);
                    editor.apply();
                    Toast.makeText(dialer.activity, dialer.getString(R.string.sim_2_selected), 0).show();
                    return;
                }
                dialer.simLabel.setText("1");
                SharedPreferences.Editor editor = MyApplication.getPreferences(dialer.activity).edit();
                editor.putInt("SELECTED_SIM", 1);
                editor.apply();
                Toast.makeText(dialer.activity, dialer.getString(R.string.sim_1_selected), 0).show();
                return;
            case 10:
                ContactsFragment contactsFragment = new ContactsFragment();
                // The contacts fragment replaces the contents of fragment_container only when the
                // activity is set and both selectedItems and MainActivity.pendingItems are
                // non-empty. commitAllowingStateLoss lets the commit go through even after the
                // activity's state is saved.
                if (!(dialer.activity == null || DialerActivity.selectedItems.size() == 0 || MainActivity.pendingItems.size() == 0)) {
                    FragmentManager fragmentManager = dialer.getSupportFragmentManager();
                    dialer.unusedTransaction = fragmentManager.beginTransaction();
                    dialer.unusedTransaction.replace(R.id.fragment_container, contactsFragment, "all_contacts_frag");
                    dialer.unusedTransaction.commitAllowingStateLoss();
                }
                // The overlay is shown whether or not the fragment was swapped in.
                DialerActivity.dialPadOverlay.setVisibility(0);
                return;
            case 11:
                dialer.appendDigit("1");
                return;
            case 12:
                dialer.appendDigit("2");
                return;
            case 13:
                dialer.appendDigit("3");
                return;
            case 14:
                dialer.appendDigit("4");
                return;
            default:
                dialer.appendDigit("5");
                return;
        }
    }

}
