// Stand-in for com.ToxicBakery.viewpager:viewpagertransforms (not served): pages swing about their bottom edge.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotY(page.getHeight());
        page.setRotation(-15f * position);
    }
}
