package com.selronex.dxd.common.view.convenientbanner.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the banner's page transformers. Before a subclass's onTransform, each page is reset to
 * no rotation, scale 1 and a centred pivot. Pages more than one page away are hidden. Unless the
 * subclass enables paging, each page is shifted back over the current one, so the subclass
 * effect plays in place instead of sliding.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * @param position -1 is one page to the left, 0 the current page, 1 one page to the right
     */
    protected abstract void onTransform(View view, float position);

    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(width * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -width * position);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }
}
