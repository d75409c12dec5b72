/*
 * Turns a tap on the home dashboard into one of three actions, chosen by the integer mode each
 * instance was built with. Every branch reads the views, context and services it needs from the
 * owning fragment. Mode 0 shrinks the weather block and then hands control to a DelayedAction.
 * Mode 1 opens a popup under the clock container: either a ringer-mode picker or, when
 * notification policy access is missing, a permission prompt. Any other mode opens a centred
 * weather settings popup. Each popup's controls get listeners that are handed the popup window.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.app.NotificationManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.category.PickerItemClickListener;

/**
 * Shares one click handler across several dashboard views; the mode field alone picks the
 * behaviour, so new modes must be added both here and wherever instances are created.
 */
public final class WidgetClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 and 1 have their own branches and every other value, negative ones
     * included, falls to the default branch.
     */
    public final int mode;
    /**
     * Fragment whose context, audioManager and view fields are read on each click, so they must be
     * set up before the first tap.
     */
    public final HomeDashboardFragment owner;

    public WidgetClickListener(HomeDashboardFragment fragment, int i) {
        mode = i;
        owner = fragment;
    }

    /**
     * The clicked view matters only in the default branch, where it anchors the centred popup.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    // Animates to 85% size over 150 ms; the DelayedAction runs only when the
                    // animation ends, and it gets this listener passed in.
                    owner.weatherLayout.animate().scaleX(0.85f).scaleY(0.85f)
                            .withEndAction(new DelayedAction(22, this))
                            .setDuration(150);
                    break;
                }
            case 1:
                {
                    HomeDashboardFragment homeDashboardFragment = owner;
                    ConstraintLayout constraintLayout = homeDashboardFragment.clockContainer;
                    // Picks which popup to show from the notification service's policy-access
                    // flag, so users without access only ever see the permission prompt.
                    if (!((NotificationManager)
                                    homeDashboardFragment.context.getSystemService("notification"))
                            .isNotificationPolicyAccessGranted()) {
                        View inflate =
                                LayoutInflater.from(homeDashboardFragment.context)
                                        .inflate(R.layout.dialog_sound_permission, null);
                        // The -2 sizes are WRAP_CONTENT, and passing true makes the popup
                        // focusable so it takes input while shown.
                        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
                        // A fully transparent background (colour 0) lets the layout's own drawing
                        // show, and with outside touch enabled a tap outside the popup dismisses
                        // it.
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setElevation(20.0f);
                        TextView textView =
                                (TextView) inflate.findViewById(R.id.txt_sound_permission);
                        textView.setOnClickListener(
                                new PopupMenuClickListener(homeDashboardFragment, popupWindow, 1));
                        textView.setTextColor(JarvisUtils.getScaledColor1(
                                homeDashboardFragment.context, 1.0f));
                        // Drops the popup 16 pixels below the clock container's bottom-left
                        // corner.
                        popupWindow.showAsDropDown(constraintLayout, 0, 16);
                    } else {
                        View inflate =
                                LayoutInflater.from(homeDashboardFragment.context)
                                        .inflate(R.layout.dialog_sound_mode, null);
                        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        popupWindow.setOutsideTouchable(true);
                        popupWindow.setElevation(16.0f);
                        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radios);
                        CompoundButton compoundButton =
                                (RadioButton)
                                        inflate.findViewById(R.id.popup_sound_mode_radio_loud);
                        CompoundButton compoundButton2 =
                                (RadioButton)
                                        inflate.findViewById(R.id.popup_sound_mode_radio_vibrate);
                        CompoundButton compoundButton3 =
                                (RadioButton)
                                        inflate.findViewById(R.id.popup_sound_mode_radio_silent);
                        TextView textView2 =
                                (TextView) inflate.findViewById(R.id.dialog_select_close);
                        textView2.setTextColor(JarvisUtils.getScaledColor1(
                                homeDashboardFragment.context, 1.0f));
                        // Maps AudioManager ringer modes to the buttons: 0 (silent) checks silent,
                        // 1 (vibrate) checks vibrate, 2 (normal) checks loud. Any other value
                        // leaves all three unchecked. Radio states are set before the listener
                        // below is attached, so this initial check does not trigger a change.
                        int ringerMode = homeDashboardFragment.audioManager.getRingerMode();
                        if (ringerMode != 0) {
                            if (ringerMode == 1) {
                                compoundButton2.setChecked(true);
                            } else if (ringerMode == 2) {
                                compoundButton.setChecked(true);
                            }
                        } else {
                            compoundButton3.setChecked(true);
                        }
                        // From here on, picking a radio button calls RingerModeListener, which is
                        // given the popup.
                        radioGroup.setOnCheckedChangeListener(
                                new RingerModeListener(homeDashboardFragment, popupWindow));
                        textView2.setOnClickListener(
                                new PopupMenuClickListener(homeDashboardFragment, popupWindow, 2));
                        popupWindow.showAsDropDown(constraintLayout, 0, 16);
                    }
                    break;
                }
            // Handles every mode other than 0 and 1.
            default:
                {
                    HomeDashboardFragment homeDashboardFragment2 = owner;
                    View inflate2 =
                            LayoutInflater.from(homeDashboardFragment2.context)
                                    .inflate(R.layout.dialog_select_city, null);
                    PopupWindow popupWindow2 = new PopupWindow(inflate2, -2, -2, true);
                    popupWindow2.setBackgroundDrawable(new ColorDrawable(0));
                    popupWindow2.setOutsideTouchable(true);
                    popupWindow2.setElevation(30.0f);
                    EditText editText = (EditText) inflate2.findViewById(R.id.edit_query);
                    Button button3 = (Button) inflate2.findViewById(R.id.btn_select);
                    RadioGroup radioGroup2 = (RadioGroup) inflate2.findViewById(R.id.radioG);
                    Button button4 = (Button) inflate2.findViewById(R.id.weather_cancel);
                    TextView textView3 = (TextView) inflate2.findViewById(R.id.weather_updation);
                    RadioButton radioButton = (RadioButton) inflate2.findViewById(R.id.rbC);
                    RadioButton radioButton2 = (RadioButton) inflate2.findViewById(R.id.rbF);
                    // Shows the stored last update time. If that preference is missing, the text
                    // reads just "Updated: ".
                    textView3.setText("Updated: "
                                    + MyApplication.getPreferences(homeDashboardFragment2.context)
                                            .getString("last_update_time", ""));
                    button3.setBackgroundColor(
                            JarvisUtils.getScaledColor1(homeDashboardFragment2.context, 0.5f));
                    button4.setBackgroundColor(
                            JarvisUtils.getScaledColor1(homeDashboardFragment2.context, 0.5f));
                    button3.setOnClickListener(
                            new PopupMenuClickListener(homeDashboardFragment2, popupWindow2, 0));
                    // Exactly one unit button starts checked: rbC when the stored setting is
                    // Celsius, rbF otherwise.
                    if (JarvisUtils.isCelsius(homeDashboardFragment2.context)) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton2.setChecked(true);
                    }
                    // This listener is given the query field, the radio group, the Celsius button
                    // and the popup so it can read the user's choices when clicked. The trailing 1
                    // selects its mode.
                    PickerItemClickListener pickerItemClickListener =
                            new PickerItemClickListener(
                                    homeDashboardFragment2,
                                    editText,
                                    radioGroup2,
                                    radioButton,
                                    popupWindow2,
                                    1);
                    button4.setOnClickListener(pickerItemClickListener);
                    // Applies the app's font to every text-bearing control in the popup.
                    Typeface font = JarvisUtils.getFont(homeDashboardFragment2.context);
                    editText.setTypeface(font);
                    button3.setTypeface(font);
                    button4.setTypeface(font);
                    textView3.setTypeface(font);
                    radioButton.setTypeface(font);
                    radioButton2.setTypeface(font);
                    // Gravity 17 is CENTER, so with zero offsets the popup sits in the middle of
                    // the window that holds the clicked view.
                    popupWindow2.showAtLocation(view, 17, 0, 0);
                    break;
                }
        }
    }
}
