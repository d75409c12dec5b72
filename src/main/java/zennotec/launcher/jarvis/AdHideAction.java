/*
 * An AdListener that hides the views around an ad when that ad fails to load, with kind choosing
 * how target is read. Kind 0 treats target as a Q1_2 and hides the LinearLayout and FrameLayout
 * held in its r and s fields. Any other kind treats target as a wallpaper-list ad view holder.
 */
package zennotec.launcher.jarvis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import zennotec.launcher.jarvis.diyfragments.WallpaperActivity$WallpaperAdapter$AdViewHolder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.internal.measurement.Q1_2;

public final class AdHideAction extends AdListener {
    public final int kind;
    public final Object target;

    public AdHideAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 0:
                Q1_2 binding = (Q1_2) target;
                if (binding != null) {
                    ((LinearLayout) binding.r).setVisibility(8);
                    ((FrameLayout) binding.s).setVisibility(8);
                    break;
                }
                break;
            default:
                WallpaperActivity$WallpaperAdapter$AdViewHolder adHolder =
                        (WallpaperActivity$WallpaperAdapter$AdViewHolder) target;
                View view = adHolder.adProgress;
                if (view != null) {
                    // 8 is View.GONE, so hidden views also give up their layout space; the
                    // holder's itemView is hidden even when adProgress is null.
                    view.setVisibility(8);
                }
                adHolder.itemView.setVisibility(8);
                break;
        }
    }
}
