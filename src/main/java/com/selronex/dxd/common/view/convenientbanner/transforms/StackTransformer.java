/*
 * Pages at a positive position shift left by their width times position, for example half a width
 * at 0.5. Other pages stay untranslated.
 */
package com.selronex.dxd.common.view.convenientbanner.transforms;

import android.view.View;

public class StackTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }
}
