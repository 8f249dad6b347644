/*
 * Turns pages around the Y axis by -90 degrees per unit of position, so position 0.5 gives -45
 * degrees. Paging stays enabled.
 */
package com.selronex.dxd.common.view.convenientbanner.transforms;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        // Pivot on the near edge of the view
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(-90f * position);
    }
    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
