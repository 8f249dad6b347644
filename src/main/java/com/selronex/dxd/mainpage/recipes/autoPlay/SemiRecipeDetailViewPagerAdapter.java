/*
 * Uses the same pre-built step pages as its parent adapter and binds them the same way, with one
 * difference: the play button's visibility is left untouched, so it stays as the supplied view has
 * it. Every pager method is overridden with its own body, and each body reads this class's copies
 * of the views, steps and callback references. updateCountDown and performClickPlay work as in the
 * parent: they find the countdown text or the play button inside the retained page and act on it.
 * A click, real or triggered from code, passes the step's audio, the button and the position to
 * the IPlayCallback.
 */
package com.selronex.dxd.mainpage.recipes.autoPlay;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.dxd.R;
import com.selronex.dxd.mainpage.recipes.IPlayCallback;
import com.selronex.dxd.util.http.resultobj.StepEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SemiRecipeDetailViewPagerAdapter extends RecipeDetailViewPagerAdapter {

    /**
     * These fields get the same references that are passed to super. The parent's fields are
     * private, so the overriding methods here read these copies instead.
     */
    private ArrayList<View> views;
    private ArrayList<StepEntity> steps;
    private IPlayCallback callback;

    public SemiRecipeDetailViewPagerAdapter(Context context, ArrayList<View> views, ArrayList<StepEntity> steps, IPlayCallback callback) {
        super(context, views, steps, callback);
        this.views = views;
        this.steps = steps;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // The count comes from views, so steps must be at least as long, or binding a page fails
        // with an index error.
        return views.size();
    }

    /**
     * This has no annotation, but it has the same signature as the parent's public method, so it
     * overrides it.
     */
    public void updateCountDown(String countDown, int position) {
        TextView countDownView = (TextView) views.get(position).findViewById(R.id.recipe_countdown);

        countDownView.setText(countDown);
    }

    /**
     * No listener is set until the page has been instantiated once, so before that the callback is
     * not reached.
     */
    public void performClickPlay(int position) {
        ImageView playButton = (ImageView) views.get(position).findViewById(R.id.recipe_detail_step_play);

        playButton.performClick();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view instance that instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the retained view for this position. The view stays in the list for reuse.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        final StepEntity stepEntity = steps.get(position);

        ImageView stepImage = (ImageView) view.findViewById(R.id.recipe_detail_step_img);
        ImageView step = (ImageView) view.findViewById(R.id.recipe_detail_step);

        // Zero-based position 0 maps to step01 and 9 maps to step10. Later pages keep their
        // existing background.
        switch (position + 1) {
            case 1:
                step.setBackgroundResource(R.drawable.step01);
                break;
            case 2:
                step.setBackgroundResource(R.drawable.step02);
                break;
            case 3:
                step.setBackgroundResource(R.drawable.step03);
                break;
            case 4:
                step.setBackgroundResource(R.drawable.step04);
                break;
            case 5:
                step.setBackgroundResource(R.drawable.step05);
                break;
            case 6:
                step.setBackgroundResource(R.drawable.step06);
                break;
            case 7:
                step.setBackgroundResource(R.drawable.step07);
                break;
            case 8:
                step.setBackgroundResource(R.drawable.step08);
                break;
            case 9:
                step.setBackgroundResource(R.drawable.step09);
                break;
            case 10:
                step.setBackgroundResource(R.drawable.step10);
                break;
            default:
                break;
        }

        TextView stepWords = (TextView) view.findViewById(R.id.recipe_detail_more);
        TextView countDownView = (TextView) view.findViewById(R.id.recipe_countdown);
        // Unlike the parent, this adapter never hides the button, so the user can tap it to play
        // the step's audio.
        ImageView playButton = (ImageView) view.findViewById(R.id.recipe_detail_step_play);

        stepWords.setText(stepEntity.getWords());

        ImageLoader.getInstance().displayImage(stepEntity.getImageUrl(), stepImage);
        // e.g. a countdown of 12 is shown as "12:00".
        countDownView.setText(String.format("%02d:00", stepEntity.getCountdown()));
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClickPlay(stepEntity.getAudio(), (ImageView) v, position);
            }
        });

        // Adding the view again relies on destroyItem having detached it from the container first.
        container.addView(view);
        return view;
    }


}
