/*
 * Builds the pulse settings screen: an on/off switch, three seek bars for pulse size, duration and
 * count, and a colour preview tile. Stored preferences set the initial switch and bar values, then
 * PulseSeekListener and ToggleSwitchListener handle later changes. Sizes are percentages of the
 * screen measured in onAttach, which the fragment lifecycle runs before onCreateView.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

import listeners.ClickHandler;

public class PulseSettingsFragment extends Fragment {
    public int screenWidth;
    public int screenHeight;
    public Context context;
    public ImageView previewImage;
    public LinearLayout pulseLayout;
    public Switch pulseSwitch;
    public TextView sizeLabel;
    public TextView durationLabel;
    public TextView countLabel;
    public TextView titleLabel;
    public SeekBar sizeSeekBar;
    public SeekBar durationSeekBar;
    public SeekBar countSeekBar;
    public Typeface typeface;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for preference access and font loading in onCreateView and for the listeners that
        // read fragment.context.
        this.context = context;
        Resources resources = context.getResources();
        // Pixel sizes of the display, used for every proportional size below.
        screenWidth = resources.getDisplayMetrics().widthPixels;
        screenHeight = resources.getDisplayMetrics().heightPixels;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pulse_settings, viewGroup, false);
        typeface = JarvisUtils.getFont(context);

        pulseSwitch = view.findViewById(R.id.pulse_switch);
        pulseLayout = view.findViewById(R.id.pulse_layout);
        sizeLabel = view.findViewById(R.id.size_label);
        durationLabel = view.findViewById(R.id.duration_label);
        countLabel = view.findViewById(R.id.boom_pulses_label);
        titleLabel = view.findViewById(R.id.title_label);
        sizeSeekBar = view.findViewById(R.id.size_seekBar);
        durationSeekBar = view.findViewById(R.id.duration_seekBar);
        countSeekBar = view.findViewById(R.id.pulse_count_seekBar);
        previewImage = view.findViewById(R.id.preview_image);

        pulseSwitch.setTypeface(typeface);
        sizeLabel.setTypeface(typeface);
        durationLabel.setTypeface(typeface);
        countLabel.setTypeface(typeface);
        titleLabel.setTypeface(typeface);

        //turn on/off item
        if (MyApplication.getPreferences(context).getBoolean("pulse_on_off", true)) {
            pulseSwitch.setChecked(true);
            pulseLayout.setVisibility(View.VISIBLE);
        } else {
            pulseLayout.setVisibility(View.GONE);
            pulseSwitch.setChecked(false);
        }

        // pulse on/off switch listener
        pulseSwitch.setOnCheckedChangeListener(new ToggleSwitchListener(1, this));

        // Range is set before progress so stored values are clamped into it; a stored size of 30
        // would show as 45. setMin needs Android 8.0 or later.
        sizeSeekBar.setMax(100);
        sizeSeekBar.setMin(45);

        durationSeekBar.setMax(10000);
        durationSeekBar.setMin(2000);

        countSeekBar.setMax(10);
        countSeekBar.setMin(1);

        // Defaults of 45, 3000 and 3 all lie inside their ranges, so a fresh install shows them
        // unchanged.
        sizeSeekBar.setProgress(MyApplication.getPreferences(context).getInt("pulse_size", 45));
        durationSeekBar.setProgress(MyApplication.getPreferences(context).getInt("pulse_duration", 3000));
        countSeekBar.setProgress(MyApplication.getPreferences(context).getInt("pulse_count", 3));

        Log.e("pulse_data", MyApplication.getPreferences(context).getInt("pulse_size", 45) + "  " + MyApplication.getPreferences(context).getInt("pulse_duration", 3000) + "  " + MyApplication.getPreferences(context).getInt("pulse_count", 3));

        // Listeners are attached after the initial progress is set; each is told by kind which
        // preference its bar owns.
        sizeSeekBar.setOnSeekBarChangeListener(new PulseSeekListener(this, 0));
        durationSeekBar.setOnSeekBarChangeListener(new PulseSeekListener(this, 1));
        countSeekBar.setOnSeekBarChangeListener(new PulseSeekListener(this, 2));

        // Needs previewImage, so it runs only after the views are looked up.
        applyPreviewStyle();

        // On a 1080 by 2340 screen the preview is 270 by 117 px with margins of 54, 21, 21 and 21
        // px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth * 25 / 100, screenHeight * 5 / 100);
        layoutParams.setMargins(screenWidth * 5 / 100, screenWidth * 2 / 100, screenWidth * 2 / 100, screenWidth * 2 / 100);
        previewImage.setLayoutParams(layoutParams);

        previewImage.setOnClickListener(new ClickHandler(1, this));

        return view;

    }

    /**
     * Repaints the preview tile from the stored pulse_color each time it is called, so a new
     * colour shows after another call. Integer division sets the sizes: on a 1080 px screen the
     * corners get a 21 px radius and the stroke is 5 px wide.
     */
    public final void applyPreviewStyle() {

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(screenWidth * 2 / 100);
        gd.setColor(MyApplication.getPreferences(context).getInt("pulse_color", Color.parseColor("#9E6D4F")));
        gd.setStroke(screenWidth / 200, Color.parseColor("#90fbfbfb"));
        previewImage.setBackground(gd);

    }

}
