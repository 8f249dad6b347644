/*
 * Feeds a ViewPager with step pages that the caller builds in advance, and fills each page from
 * the StepEntity at the same index when the pager asks for it. The views list and the steps list
 * are read side by side by position, so steps must hold at least as many entries as views. Each
 * page shows a step badge, an image, the step text and a countdown. Its play button is hidden, but
 * it still gets a click listener that passes the step's audio, the button and the position to the
 * IPlayCallback. performClickPlay fires that listener from code, and updateCountDown rewrites a
 * page's countdown text later.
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

public class RecipeDetailViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;
    private ArrayList<StepEntity> steps;
    private IPlayCallback callback;

    public RecipeDetailViewPagerAdapter(Context context, ArrayList<View> views, ArrayList<StepEntity> steps, IPlayCallback callback) {
        this.views = views;
        this.steps = steps;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // The page count comes from views, not steps, so a shorter steps list fails in
        // instantiateItem with an index error.
        return views.size();
    }

    public void updateCountDown(String countDown, int position) {
        // The page is looked up in the retained list, so its text can be updated even while the
        // page is detached from the pager.
        TextView countDownView = (TextView) views.get(position).findViewById(R.id.recipe_countdown);

        countDownView.setText(countDown);
    }

    public void performClickPlay(int position) {
        // performClick runs the listener set in instantiateItem. If that page has never been
        // instantiated, no listener exists and the callback is not reached.
        ImageView playButton = (ImageView) views.get(position).findViewById(R.id.recipe_detail_step_play);

        playButton.performClick();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the list's view at this position, which is the same instance that
        // instantiateItem added.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        final StepEntity stepEntity = steps.get(position);

        ImageView stepImage = (ImageView) view.findViewById(R.id.recipe_detail_step_img);
        ImageView step = (ImageView) view.findViewById(R.id.recipe_detail_step);

        // Turns the zero-based position into a step number, e.g. position 0 gives step01. From the
        // eleventh page on, the badge keeps whatever background the view already had.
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
        ImageView playButton = (ImageView) view.findViewById(R.id.recipe_detail_step_play);
        playButton.setVisibility(View.GONE);

        stepWords.setText(stepEntity.getWords());

        ImageLoader.getInstance().displayImage(stepEntity.getImageUrl(), stepImage);
        // The countdown is shown as whole minutes with zero seconds, e.g. 5 becomes "05:00".
        countDownView.setText(String.format("%02d:00", stepEntity.getCountdown()));
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so the callback receives this page's index even
                // after the pager has moved on.
                callback.onClickPlay(stepEntity.getAudio(), (ImageView) v, position);
            }
        });

        // The same view instance is added again each time the page is instantiated, which relies
        // on destroyItem having removed it first.
        container.addView(view);
        return view;
    }


}
