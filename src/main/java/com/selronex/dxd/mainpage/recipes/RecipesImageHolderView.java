/*
 * Builds and fills one page of the recipe banner for CBPageAdapter. createView inflates the page
 * layout and keeps its ImageView; UpdateUI then loads the entity's image into that view with the
 * shared default options and sets a click listener. A click stores the entity's id and image
 * address in PreferenceManager, then goRecipeDetail posts a TransitionFragmentEvent of type 29.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selronex.dxd.PreferenceManager;
import com.selronex.dxd.R;
import com.selronex.dxd.common.CommonMethod;
import com.selronex.dxd.common.view.convenientbanner.CBPageAdapter;
import com.selronex.dxd.events.TransitionFragmentEvent;
import com.selronex.dxd.util.http.resultobj.ImageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class RecipesImageHolderView implements CBPageAdapter.Holder<ImageEntity> {
    private DisplayImageOptions options;
    /**
     * Holds only the view from the latest createView call, so UpdateUI must follow createView on
     * the same holder.
     */
    private ImageView imageView;

    public RecipesImageHolderView() {
        options = CommonMethod.getDefualtImageOptions();
    }

    @Override
    public View createView(Context context) {
        View v = View.inflate(context, R.layout.recipe_banner_item, null);
        imageView = (ImageView) v.findViewById(R.id.recipe_banner_img);
        return v;
    }

    @Override
    public void UpdateUI(Context context, int position, final ImageEntity data) {
        // getObjectName serves as the image address here and is stored again when the page is
        // clicked.
        ImageLoader.getInstance().displayImage(data.getObjectName(), imageView, options);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferenceManager.getInstance().setCurrentBannerId(data.getId());
                PreferenceManager.getInstance().setCurrentBannerImage(data.getObjectName());
                goRecipeDetail();
            }
        });
    }

    private void goRecipeDetail() {
        EventBus eventBus = EventBus.getDefault();
        TransitionFragmentEvent event = new TransitionFragmentEvent();
        event.setType(29);
        eventBus.post(event);
    }
}
