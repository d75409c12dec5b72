// Stand-in for com.ToxicBakery.viewpager:viewpagertransforms (not served): the incoming page grows from behind.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class BackgroundToForegroundTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        float scale = position < 0 ? 1f + position * 0.5f : 1f;
        page.setScaleX(Math.max(scale, 0.5f));
        page.setScaleY(Math.max(scale, 0.5f));
        page.setAlpha(1f - Math.abs(position) * 0.5f);
    }
}
