// Stand-in for com.ToxicBakery.viewpager:viewpagertransforms (not served): pages shrink as they leave.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class ScaleInOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        float scale = 1f - Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
