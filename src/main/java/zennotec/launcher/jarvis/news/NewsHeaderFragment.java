/*
 * Fragment that builds the news panel header and hosts the feed below it. onCreateView inflates
 * the layout, marks the panel open on MainActivity, and splits the launcher icon into top and
 * bottom halves. The halves are shown in two rounded image views placed above and below an anchor
 * text. It then hides the bottom container, fades in the top one and, once per instance, places a
 * NewsFragment in the top container as a child fragment. The context saved in onAttach is used for
 * icon loading and for the check before the child transaction.
 */
package zennotec.launcher.jarvis.news;

import app.tasks4.PostRunnable;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.R;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.apps.LauncherUtils;

public class NewsHeaderFragment extends Fragment {
    /**
     * These four views are static, so each onCreateView overwrites them for every instance, and
     * readers always get the most recently inflated ones.
     */
    public static RelativeLayout bottomContainer;
    public static ShapeableImageView bottomImage;
    public static RelativeLayout topContainer;
    public static ShapeableImageView topImage;
    public TextView anchorText;
    public Context context;
    /**
     * This flag stops the same instance from adding a second NewsFragment when it recreates its
     * view.
     */
    public boolean fragmentAdded = false;
    public int screenHeight;
    public int screenWidth;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.fragment_screen_quick, viewGroup, false);
        MainActivity.newsPanelOpen = true;
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        topContainer = (RelativeLayout) inflate.findViewById(R.id.fragmentContainerTop);
        bottomContainer = (RelativeLayout) inflate.findViewById(R.id.fragmentContainerBottom);
        topImage = (ShapeableImageView) inflate.findViewById(R.id.top_image);
        bottomImage = (ShapeableImageView) inflate.findViewById(R.id.bottom_image);
        this.anchorText = (TextView) inflate.findViewById(R.id.anchorText);
        Context context = this.context;
        Bitmap icon = JarvisUtils.loadJarvisIcon(context);
        if (icon != null && icon.getWidth() > 0 && icon.getHeight() > 0) {
            // split the icon into an upper and a lower half
            try {
                // Integer halving drops the last row of an odd-height icon: a height of 101 gives
                // two 50-row halves starting at y 0 and y 50. A 1-pixel icon gives zero-height
                // halves, which createBitmap rejects; the exception is caught and the views are
                // left empty.
                Bitmap topHalf = Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight() / 2);
                Bitmap bottomHalf = Bitmap.createBitmap(icon, 0, icon.getHeight() / 2, icon.getWidth(), icon.getHeight() / 2);
                topImage.setImageBitmap(topHalf);
                bottomImage.setImageBitmap(bottomHalf);
                topImage.setScaleX(0.9f);
                bottomImage.setScaleX(0.9f);
            } catch (Exception unused) {
            }
        }
        // The corner radius scales with the screen width and the configured icon size. For
        // example, a width of 1080 and an icon size of 20 give 1080*20/80 = 270 pixels.
        int iconSize = (this.screenWidth * JarvisUtils.getIconSize(context)) / 80;
        ShapeableImageView shapeableImageView = topImage;
        ShapeAppearanceModel.Builder topShape = shapeableImageView.getShapeAppearanceModel().toBuilder();
        float f = iconSize;
        // Only the outer corners are rounded, the top pair on the upper half and the bottom pair
        // on the lower half, so the halves meet along a straight edge.
        topShape.setTopLeftCorner(0, f);
        topShape.setTopRightCorner(0, f);
        shapeableImageView.setShapeAppearanceModel(topShape.build());
        ShapeableImageView shapeableImageView2 = bottomImage;
        ShapeAppearanceModel.Builder bottomShape = shapeableImageView2.getShapeAppearanceModel().toBuilder();
        bottomShape.setBottomLeftCorner(0, f);
        bottomShape.setBottomRightCorner(0, f);
        shapeableImageView2.setShapeAppearanceModel(bottomShape.build());
        // -1 is MATCH_PARENT. Rule 2 (ABOVE) puts the top half over anchorText and rule 3 (BELOW)
        // puts the bottom half under it. Each half is as tall as the corner radius.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, (this.screenWidth * JarvisUtils.getIconSize(context)) / 80);
        layoutParams.addRule(2, this.anchorText.getId());
        topImage.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, (this.screenWidth * JarvisUtils.getIconSize(context)) / 80);
        layoutParams2.addRule(3, this.anchorText.getId());
        bottomImage.setLayoutParams(layoutParams2);
        bottomContainer.setVisibility(8);
        new Handler().postDelayed(new PostRunnable(17, this), 450L);
        // Padding is 5% of the screen height on top and 7% below, so a 2000-pixel screen gives 100
        // and 140.
        topContainer.setPadding(0, (this.screenHeight * 5) / 100, 0, (this.screenHeight * 7) / 100);
        topContainer.setAlpha(0.0f);
        topContainer.animate().alpha(1.0f).setStartDelay(400L).setDuration(400L).start();
        if (!this.fragmentAdded) {
            this.fragmentAdded = true;
            NewsFragment newsFragment = new NewsFragment();
            if (isAdded() && this.context != null) {
                FragmentManager fragmentManager = getChildFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentContainerTop, newsFragment, "feed_big");
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, though the change can then be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        }
        if (getActivity() != null) {
            LauncherUtils.countToastAndShowAd(getActivity());
        }
        return inflate;
    }
}
