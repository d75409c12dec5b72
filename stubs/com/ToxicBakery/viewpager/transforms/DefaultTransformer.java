// Stand-in for com.ToxicBakery.viewpager:viewpagertransforms (not served): the plain slide.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

public class DefaultTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View page, float position) {

    }
}
