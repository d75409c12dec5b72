// Stand-in for com.ToxicBakery.viewpager:viewpagertransforms (not served): pages zoom out while they move.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class ZoomOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        float scale = 1f - Math.abs(position) * 0.3f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - Math.abs(position) * 0.5f);
    }
}
