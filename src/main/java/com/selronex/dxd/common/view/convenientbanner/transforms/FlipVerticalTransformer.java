/*
 * Flips pages about their horizontal centre line at -180 degrees per unit of position. A page is
 * hidden once it turns past 90 degrees: position 0.6 gives -108 degrees and alpha 0.
 */
package com.selronex.dxd.common.view.convenientbanner.transforms;

import android.view.View;

public class FlipVerticalTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        float rotation = -180f * position;
        view.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationX(rotation);
    }
}
