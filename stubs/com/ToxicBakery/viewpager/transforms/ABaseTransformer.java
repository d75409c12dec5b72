// Stand-in for com.ToxicBakery.viewpager:viewpagertransforms (not served): base of the page
// transformers that MainActivity.applyHomeTransformer picks by name. Each page is reset, then the
// subclass moves it for its position (-1 left page, 0 centred, 1 right page).
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        page.setTranslationX(0f);
        page.setTranslationY(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0f);
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        if (position > -1f && position < 1f) {
            onTransform(page, position);
        } else {
            page.setAlpha(1f);
        }
    }
}
