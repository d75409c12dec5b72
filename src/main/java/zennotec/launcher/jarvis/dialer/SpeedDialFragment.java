/*
 * Shows favorite contacts as a horizontal strip. onAttach stores the screen size in static fields,
 * and onCreateView inflates the layout, styles the title, sizes the scroll view and calls
 * populateFavorites. populateFavorites builds one tappable tile per entry in
 * MainActivity.favoriteContacts. All sizes are percentages of the screen size, so onAttach must
 * run before populateFavorites. Because favoritesContainer is static, tiles go into whichever
 * container the last created view set.
 */
package zennotec.launcher.jarvis.dialer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.ClickActionListener2;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.RoundedBitmapTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class SpeedDialFragment extends Fragment {
    public static int screenHeight;
    public static int screenWidth;
    public static LinearLayout favoritesContainer;
    public Context context;
    public HorizontalScrollView scrollView;
    public TextView title;

    /**
     * Tiles are appended without clearing first, so two calls on the same container show each
     * favorite twice.
     */
    public static void populateFavorites(Context context) {
        for (int i = 0; i < MainActivity.favoriteContacts.size(); i++) {
            ContactInfo contactInfo = (ContactInfo) MainActivity.favoriteContacts.get(i);
            LinearLayout linearLayout = new LinearLayout(context);
            // Vertical orientation with horizontal centering places the photo above the name.
            linearLayout.setOrientation(1);
            linearLayout.setGravity(1);
            ImageView imageView = new ImageView(context);
            // On a 1080-pixel-wide screen, the photo is 108 px square with 21 px margins (2160 /
            // 100 in integer division), and the name is 162 px wide.
            int imageSize = (screenWidth * 10) / 100;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            int imageMargin = (screenWidth * 2) / 100;
            layoutParams.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);
            imageView.setLayoutParams(layoutParams);
            // When the context is null, no image is requested.
            if (context != null) {
                // The placeholder drawable shows until the rounded bitmap arrives.
                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().placeholder(R.drawable.ic_contact_placeholder).load(contactInfo.imageUrl);
                request.into(new RoundedBitmapTarget(imageView, context, imageView, 1));
            }
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((screenWidth * 15) / 100, -2);
            // This holds twice the width and is divided by 100 where it is used, giving the same
            // 2% margin as the photo.
            int textMargin = screenWidth * 2;
            layoutParams2.setMargins(textMargin / 100, 0, textMargin / 100, 0);
            textView.setLayoutParams(layoutParams2);
            textView.setText(contactInfo.name);
            textView.setTypeface(JarvisUtils.getFont(context));
            // The name uses a 15sp size (unit 2 is SP), is white, stays on one line with an
            // ellipsis at the end, and is centered.
            textView.setTextSize(2, 15.0f);
            textView.setTextColor(-1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            textView.setGravity(17);
            linearLayout.addView(imageView);
            linearLayout.addView(textView);
            favoritesContainer.addView(linearLayout);
            // The listener carries this tile's ContactInfo, so tapping a tile acts on that
            // contact.
            linearLayout.setOnClickListener(new ClickActionListener2(context, contactInfo, 3, false));
        }
    }


    @Override
    public final void onAttach(Context context2) {
        super.onAttach(context2);
        // These are static so that the static populateFavorites can read them.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.context = context2;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_speed_dial, viewGroup, false);
        JarvisUtils.getFont(this.context);
        this.title = (TextView) inflate.findViewById(R.id.textTitle);
        this.title.setTypeface(JarvisUtils.getFont(this.context));
        this.title.setTextColor(Color.parseColor("#fbfbfb"));
        favoritesContainer = inflate.findViewById(R.id.favorites_container);
        this.scrollView = (HorizontalScrollView) inflate.findViewById(R.id.scroll_view);
        // The scroll view takes 80% of the screen width and matches the parent's height, with a
        // bottom margin of 6% of the screen height; for example, 144 px on a 2400-pixel-tall
        // screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth * 80) / 100, -1);
        layoutParams.setMargins(0, 0, 0, (screenHeight * 6) / 100);
        this.scrollView.setLayoutParams(layoutParams);
        populateFavorites(this.context);
        return inflate;
    }
}
