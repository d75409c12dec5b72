package zennotec.launcher.jarvis;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import zennotec.launcher.jarvis.diyfragments.FakeActivity;
import zennotec.launcher.jarvis.diyfragments.IconPackActivity;
import zennotec.launcher.jarvis.diyfragments.ReturnAnimFragment;
import zennotec.launcher.jarvis.diyfragments.TransformerFragment;
import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment;
import zennotec.launcher.jarvis.jarviswidgets.WeatherBatteryBig;
import zennotec.launcher.jarvis.settings.SettingsClickListener;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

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
                if (checkedId == R.id.second_button) {
                    androidx.recyclerview.widget.r_2.u(context, "isVoiceAssistantMale", false);
                    return;
                } else {
                    if (checkedId == R.id.first_button) {
                        androidx.recyclerview.widget.r_2.u(context, "isVoiceAssistantMale", true);
                        return;
                    }
                    return;
                }
            case 1:
                TransformerFragment transformerFragment = (TransformerFragment) obj;
                switch (checkedId) {
                    case 0:
                        transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[0]).apply();
                        MainActivity.applyHomeTransformer(transformerFragment.context);
                        return;
                    case 1:
                        transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[1]).apply();
                        MainActivity.applyHomeTransformer(transformerFragment.context);
                        return;
                    case 2:
                        transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[2]).apply();
                        MainActivity.applyHomeTransformer(transformerFragment.context);
                        return;
                    case 3:
                        transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[3]).apply();
                        MainActivity.applyHomeTransformer(transformerFragment.context);
                        return;
                    default:
                        switch (checkedId) {
                            case 4:
                                transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[4]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.context);
                                return;
                            case 5:
                                transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[5]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.context);
                                return;
                            case 6:
                                transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[6]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.context);
                                return;
                            case 7:
                                transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[7]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.context);
                                return;
                            case 8:
                                transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[8]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.context);
                                return;
                            case 9:
                                transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[9]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.context);
                                return;
                            case 10:
                                transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[10]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.context);
                                return;
                            case 11:
                                transformerFragment.prefsEditor.putString("homesliding", transformerFragment.transformerNames[11]).apply();
                                MainActivity.applyHomeTransformer(transformerFragment.context);
                                return;
                            default:
                                return;
                        }
                }
            case 2:
                ReturnAnimFragment returnAnimFragment = (ReturnAnimFragment) obj;
                if (checkedId == 2131297097) {
                    AppUtils.setReturnAnimation(returnAnimFragment.context, 5);
                    returnAnimFragment.Q(new Intent(returnAnimFragment.context, (Class<?>) FakeActivity.class));
                    return;
                }
                if (checkedId == 2131297096) {
                    AppUtils.setReturnAnimation(returnAnimFragment.context, 4);
                    returnAnimFragment.Q(new Intent(returnAnimFragment.context, (Class<?>) FakeActivity.class));
                    return;
                }
                if (checkedId == 2131297091) {
                    AppUtils.setReturnAnimation(returnAnimFragment.context, 1);
                    returnAnimFragment.Q(new Intent(returnAnimFragment.context, (Class<?>) FakeActivity.class));
                    return;
                }
                if (checkedId == 2131297093) {
                    AppUtils.setReturnAnimation(returnAnimFragment.context, 2);
                    returnAnimFragment.Q(new Intent(returnAnimFragment.context, (Class<?>) FakeActivity.class));
                    return;
                } else if (checkedId == 2131297095) {
                    AppUtils.setReturnAnimation(returnAnimFragment.context, 3);
                    returnAnimFragment.Q(new Intent(returnAnimFragment.context, (Class<?>) FakeActivity.class));
                    return;
                } else {
                    if (checkedId == 2131297102) {
                        AppUtils.setReturnAnimation(returnAnimFragment.context, 0);
                        return;
                    }
                    return;
                }
            case 3:
                IconPackActivity iconPackActivity = (IconPackActivity) obj;
                if (checkedId == 2131297091) {
                    iconPackActivity.cornerSize = 0;
                    return;
                } else {
                    if (checkedId == 2131297093) {
                        iconPackActivity.cornerSize = 1;
                        return;
                    }
                    return;
                }
            case 4:
                WeatherBatteryBig weatherBatteryBig = (WeatherBatteryBig) obj;
                if (checkedId == R.id.celsius_radio) {
                    MyApplication.getPreferences(weatherBatteryBig.activity).edit().putBoolean("celcius_far", false).apply();
                    return;
                } else {
                    if (checkedId == R.id.fahrenheit_radio) {
                        MyApplication.getPreferences(weatherBatteryBig.activity).edit().putBoolean("celcius_far", true).apply();
                        return;
                    }
                    return;
                }
            default:
                SettingsClickListener settingsClickListener = (SettingsClickListener) obj;
                if (checkedId == R.id.first_button) {
                    AppUtils.set12HourFormat(settingsClickListener.page.Q, true);
                    ClockWeatherFragment.updateTime(settingsClickListener.page.Q);
                    return;
                } else {
                    if (checkedId == R.id.second_button) {
                        AppUtils.set12HourFormat(settingsClickListener.page.Q, false);
                        ClockWeatherFragment.updateTime(settingsClickListener.page.Q);
                        return;
                    }
                    return;
                }
        }
    }
}
