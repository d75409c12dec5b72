/*
 * Shared radio-group listener whose mode picks both the setting it writes and the type that target
 * is cast to. Mode 0 stores the voice assistant gender, 1 the home page transition, 2 the return
 * animation, 3 an icon pack shape value and 4 the temperature unit; any other mode stores the
 * 12-hour clock setting. Each branch compares checkedId with the buttons it knows and returns
 * without changes for any other id.
 */
package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import zennotec.launcher.jarvis.diyfragments.FakeActivity;
import zennotec.launcher.jarvis.diyfragments.IconPackActivity;
import zennotec.launcher.jarvis.diyfragments.AppPickerFragment;
import zennotec.launcher.jarvis.diyfragments.HomeSlidingFragment;
import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment;
import zennotec.launcher.jarvis.jarviswidgets.WeatherBatteryBig;
import zennotec.launcher.jarvis.settings.SettingsClickListener;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Must match the type of target: mode 0 needs a Context, 1 a HomeSlidingFragment, 2 an
     * AppPickerFragment, 3 an IconPackActivity, 4 a WeatherBatteryBig and anything else a
     * SettingsClickListener; otherwise the cast in onCheckedChanged throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    /**
     * mode is fixed for the life of the instance, so each listener serves one kind of radio group.
     */
    public RadioCheckedListener(int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Object obj = this.target;
        switch (mode) {
            case 0:
                Context context = (Context) obj;
                // second_button stores false and first_button stores true under
                // isVoiceAssistantMale.
                if (checkedId == R.id.second_button) {
                    androidx.recyclerview.widget.AppHelpers.putBoolean(context, "isVoiceAssistantMale", false);
                    return;
                } else {
                    if (checkedId == R.id.first_button) {
                        androidx.recyclerview.widget.AppHelpers.putBoolean(context, "isVoiceAssistantMale", true);
                        return;
                    }
                    return;
                }
            case 1:
                HomeSlidingFragment transformerFragment = (HomeSlidingFragment) obj;
                // Here checkedId is used as an array index rather than compared with R.id values,
                // so the buttons need ids 0 to 11; e.g. checking the button with id 3 saves
                // transformerNames[3] under homesliding.
                switch (checkedId) {
                    case 0:
                        transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[0]).apply();
                        // apply() updates the in-memory preferences before returning, so
                        // applyHomeTransformer, called next, can already read the new name.
                        MainActivity.applyHomeTransformer(transformerFragment.c);
                        return;
                    case 1:
                        transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[1]).apply();
                        MainActivity.applyHomeTransformer(transformerFragment.c);
                        return;
                    case 2:
                        transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[2]).apply();
                        MainActivity.applyHomeTransformer(transformerFragment.c);
                        return;
                    case 3:
                        transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[3]).apply();
                        MainActivity.applyHomeTransformer(transformerFragment.c);
                        return;
                    // Ids 4 to 11 go through the nested switch, which does the same
                    // save-then-apply step as the cases above.
                    default:
                        switch (checkedId) {
                            case 4:
                                transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[4]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.c);
                                return;
                            case 5:
                                transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[5]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.c);
                                return;
                            case 6:
                                transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[6]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.c);
                                return;
                            case 7:
                                transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[7]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.c);
                                return;
                            case 8:
                                transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[8]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.c);
                                return;
                            case 9:
                                transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[9]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.c);
                                return;
                            case 10:
                                transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[10]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.c);
                                return;
                            case 11:
                                transformerFragment.editor.putString("homesliding", transformerFragment.transformerNames[11]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.c);
                                return;
                            // Ids above 11 or below 0, such as -1 when the group is cleared,
                            // change nothing.
                            default:
                                return;
                        }
                }
            case 2:
                AppPickerFragment returnAnimFragment = (AppPickerFragment) obj;
                // return_anim_1 to return_anim_5 save their number and then start FakeActivity;
                // return_anim_0 saves 0 without starting it.
                if (checkedId == R.id.return_anim_5) {
                    JarvisUtils.setReturnAnimation(returnAnimFragment.c, 5);
                    returnAnimFragment.startActivity(new Intent(returnAnimFragment.c, (Class<?>) FakeActivity.class));
                    return;
                }
                if (checkedId == R.id.return_anim_4) {
                    JarvisUtils.setReturnAnimation(returnAnimFragment.c, 4);
                    returnAnimFragment.startActivity(new Intent(returnAnimFragment.c, (Class<?>) FakeActivity.class));
                    return;
                }
                if (checkedId == R.id.return_anim_1) {
                    JarvisUtils.setReturnAnimation(returnAnimFragment.c, 1);
                    returnAnimFragment.startActivity(new Intent(returnAnimFragment.c, (Class<?>) FakeActivity.class));
                    return;
                }
                if (checkedId == R.id.return_anim_2) {
                    JarvisUtils.setReturnAnimation(returnAnimFragment.c, 2);
                    returnAnimFragment.startActivity(new Intent(returnAnimFragment.c, (Class<?>) FakeActivity.class));
                    return;
                } else if (checkedId == R.id.return_anim_3) {
                    JarvisUtils.setReturnAnimation(returnAnimFragment.c, 3);
                    returnAnimFragment.startActivity(new Intent(returnAnimFragment.c, (Class<?>) FakeActivity.class));
                    return;
                } else {
                    if (checkedId == R.id.return_anim_0) {
                        JarvisUtils.setReturnAnimation(returnAnimFragment.c, 0);
                        return;
                    }
                    return;
                }
            case 3:
                IconPackActivity iconPackActivity = (IconPackActivity) obj;
                // mild_radio sets shape to 0 and extreme_radio sets it to 1, on the activity field
                // only; nothing is persisted in this branch.
                if (checkedId == R.id.mild_radio) {
                    iconPackActivity.shape = 0;
                    return;
                } else {
                    if (checkedId == R.id.extreme_radio) {
                        iconPackActivity.shape = 1;
                        return;
                    }
                    return;
                }
            // Only the preference is written; the widget itself is not refreshed in this branch.
            case 4:
                WeatherBatteryBig weatherBatteryBig = (WeatherBatteryBig) obj;
                // celcius_far stores true for Celsius and false for Fahrenheit in the app
                // preferences.
                if (checkedId == R.id.celsius_radio) {
                    MyApplication.getPreferences(weatherBatteryBig.activity).edit().putBoolean("celcius_far", true).apply();
                    return;
                } else {
                    if (checkedId == R.id.fahrenheit_radio) {
                        MyApplication.getPreferences(weatherBatteryBig.activity).edit().putBoolean("celcius_far", false).apply();
                        return;
                    }
                    return;
                }
            // Reached for every mode outside 0 to 4, not only for 5.
            default:
                SettingsClickListener settingsClickListener = (SettingsClickListener) obj;
                // first_button turns 12-hour format on and second_button turns it off; after each
                // save, ClockWeatherFragment.updateTime refreshes the clock text using the
                // settings page's activity.
                if (checkedId == R.id.first_button) {
                    JarvisUtils.set12HourFormat(settingsClickListener.page.activity, true);
                    ClockWeatherFragment.updateTime(settingsClickListener.page.activity);
                    return;
                } else {
                    if (checkedId == R.id.second_button) {
                        JarvisUtils.set12HourFormat(settingsClickListener.page.activity, false);
                        ClockWeatherFragment.updateTime(settingsClickListener.page.activity);
                        return;
                    }
                    return;
                }
        }
    }
}
