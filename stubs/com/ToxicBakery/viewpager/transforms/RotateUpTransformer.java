// Stand-in for com.ToxicBakery.viewpager:viewpagertransforms (not served): pages swing about their top edge.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotY(0f);
        page.setRotation(15f * position);
    }
}
