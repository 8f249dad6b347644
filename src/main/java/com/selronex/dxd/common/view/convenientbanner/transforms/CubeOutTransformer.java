/*
 * Turns pages around the Y axis about their vertical centre, at 90 degrees per unit of position.
 * For example, position -0.5 gives -45 degrees, hinged on the right edge.
 */
package com.selronex.dxd.common.view.convenientbanner.transforms;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {
	
    @Override
    protected void onTransform(View view, float position) {
        // Pivot on the far edge of the view
        view.setPivotX(position < 0f ? view.getWidth() : 0);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
