/*
 * Scales pages about their centre according to their distance from position 0, and hides pages
 * beyond plus or minus 1.
 */
package com.selronex.dxd.common.view.convenientbanner.transforms;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Both sides shrink linearly: positions -0.5 and 0.5 each give scale 0.5, and position 0
        // gives full size.
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
