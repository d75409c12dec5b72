// Stand-in for com.ToxicBakery.viewpager:viewpagertransforms (not served): pages fold in from their outer edge.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class AccordionTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? 0f : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
