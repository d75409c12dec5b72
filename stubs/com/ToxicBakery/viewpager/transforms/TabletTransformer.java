// Stand-in for com.ToxicBakery.viewpager:viewpagertransforms (not served): pages tilt like a tablet cover.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class TabletTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setRotationY(-30f * position);
    }
}
