/*
 * Builds a small page in code, with no layout file: a centered title and a two-option radio group
 * for the home widget type. The stored "home_widget_type" preference, defaulting to
 * "time_weather", decides which button starts checked. Clicks go to HomeWidgetClickListener with
 * index 0 or 1, which stores the new value. context and typeface are set at the start of
 * onCreateView, and the listener reads context later.
 */
package zennotec.launcher.jarvis.diyfragments;

import zennotec.launcher.jarvis.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;

public class HomeWidgetFragment extends Fragment {
    public Context context;
    public RadioGroup widgetGroup;
    public RadioButton timeWeatherButton;
    public RadioButton infoWidgetButton;
    public Typeface typeface;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.context = requireContext();
        this.typeface = JarvisUtils.getFont(this.context);
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(40, 40, 40, 40);

        TextView textView = new TextView(this.context);
        textView.setText(this.context.getString(R.string.home_widget_title));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so these sizes scale with the user's font size
        // setting.
        textView.setTextSize(2, 16.0f);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(this.typeface);
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL.
        textView.setGravity(1);
        linearLayout.addView(textView);
        this.widgetGroup = new RadioGroup(this.context);
        this.widgetGroup.setOrientation(LinearLayout.VERTICAL);
        this.widgetGroup.setPadding(0, 40, 0, 0);
        this.timeWeatherButton = new RadioButton(this.context);
        this.timeWeatherButton.setText(this.context.getString(R.string.home_widget_time_weather));
        this.timeWeatherButton.setTextColor(Color.WHITE);
        this.timeWeatherButton.setTypeface(this.typeface);
        this.timeWeatherButton.setTextSize(2, 14.0f);
        this.infoWidgetButton = new RadioButton(this.context);
        this.infoWidgetButton.setText(getString(R.string.home_widget_info));
        this.infoWidgetButton.setTextColor(Color.WHITE);
        this.infoWidgetButton.setTypeface(this.typeface);
        this.infoWidgetButton.setTextSize(2, 14.0f);
        // Both buttons are direct children of the RadioGroup, so checking one unchecks the other.
        this.widgetGroup.addView(this.timeWeatherButton);
        this.widgetGroup.addView(this.infoWidgetButton);
        linearLayout.addView(this.widgetGroup);
        String string =
                MyApplication.getPreferences(this.context).getString("home_widget_type", "time_weather");
        // A stored value that matches neither string leaves both buttons unchecked.
        if ("time_weather".equals(string)) {
            this.timeWeatherButton.setChecked(true);
        } else if ("info_widget".equals(string)) {
            this.infoWidgetButton.setChecked(true);
        }
        // OnClickListener fires on every tap, including a tap on the already checked button, which
        // saves and broadcasts the same value again.
        this.timeWeatherButton.setOnClickListener(new HomeWidgetClickListener(this, 0));
        this.infoWidgetButton.setOnClickListener(new HomeWidgetClickListener(this, 1));
        return linearLayout;
    }
}
