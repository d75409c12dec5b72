/*
 * Builds the Jarvis icon page in three steps. onAttach records the context and screen width,
 * onCreate registers the gallery launcher, and onCreateView lays out six built-in samples, the
 * current icon preview, the gallery and colour buttons and the size bar. Each click and seek
 * listener is handed this fragment, whose view fields hold values only after onCreateView has run.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;

/**
 * The Jarvis (centre icon) page of the theme menu: built-in icons JARVIS_1 to JARVIS_6, a picture
 * from the gallery, a colour from the colour wheel, and the icon size.
 */
public class ThemePickerFragment extends Fragment {
    /** Built-in icons; a tap on row i stores "JARVIS_" + (i + 1). */
    public static final int[] JARVIS_ICONS = {R.drawable.jarvis_1, R.drawable.jarvis_2, R.drawable.jarvis_3,
            R.drawable.jarvis_4, R.drawable.jarvis_5, R.drawable.jarvis_6};

    public Context context;
    public Context appContext;
    /**
     * Read in onAttach, so it is ready before onCreateView sizes the samples from it.
     */
    public int screenWidth;
    public Typeface typeface;
    public ActivityResultLauncher<Intent> launcher;
    public LinearLayout iconList;
    public ImageView previewImage;
    public View colorButton;
    public SeekBar sizeSeekBar;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.appContext = context.getApplicationContext();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * AndroidX requires result launchers to be registered before the fragment is created, which
     * onCreate satisfies; registering later, such as inside a click handler, throws an
     * IllegalStateException.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The gallery result comes back to GalleryAndColorListener.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryAndColorListener(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_theme_picker, container, false);
        typeface = JarvisUtils.getFont(context);

        ((TextView) root.findViewById(R.id.jarvis_icons_header)).setTypeface(typeface);
        ((TextView) root.findViewById(R.id.jarvis_color_label)).setTypeface(typeface);
        ((TextView) root.findViewById(R.id.jarvis_size_label)).setTypeface(typeface);
        iconList = root.findViewById(R.id.jarvis_icon_list);
        previewImage = root.findViewById(R.id.jarvis_preview_image);
        colorButton = root.findViewById(R.id.jarvis_color_button);
        TextView galleryButton = root.findViewById(R.id.jarvis_gallery_button);
        galleryButton.setTypeface(typeface);
        sizeSeekBar = root.findViewById(R.id.jarvis_size_seekbar);

        // Each sample is 15% of the screen width with 2% margins.
        int size = screenWidth * 15 / 100;
        int margin = screenWidth * 2 / 100;
        // On a 1080-pixel-wide screen each sample is 162 pixels square with 21-pixel margins. The
        // index i, not a resource id, goes to ActionClickListener, so the order of JARVIS_ICONS
        // fixes which icon each stored name means.
        for (int i = 0; i < JARVIS_ICONS.length; i++) {
            ImageView icon = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            icon.setLayoutParams(params);
            icon.setImageResource(JARVIS_ICONS[i]);
            icon.setOnClickListener(new ActionClickListener(i, 1, this));
            iconList.addView(icon);
        }

        // The preview shows the current icon, picture or built-in.
        Bitmap current = JarvisUtils.loadJarvisIcon(context);
        // When loadJarvisIcon returns null, the preview keeps whatever image the layout gives it.
        if (current != null) {
            previewImage.setImageBitmap(current);
        }
        // ImageOrColorClickListener mode 0 serves the gallery button and mode 1 the colour button,
        // which first shows the stored colour.
        galleryButton.setOnClickListener(new ImageOrColorClickListener(this, 0));
        colorButton.setBackgroundColor(JarvisUtils.getJarvisColor(context));
        colorButton.setOnClickListener(new ImageOrColorClickListener(this, 1));

        // The size is in 80ths of the screen width (HomeFragment.updateJarvisIcon).
        sizeSeekBar.setMax(60);
        // setMax before setMin gives the range 20 to 60; ProgressBar clamps setProgress into that
        // range, so a stored size outside it is shown at the nearer end, for example 70 shows as
        // 60.
        sizeSeekBar.setMin(20);
        sizeSeekBar.setProgress(JarvisUtils.getIconSize(context));
        // Attached last, so setting the initial progress above does not reach
        // SeekBarChangeListener.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(1, this));
        return root;
    }
}
