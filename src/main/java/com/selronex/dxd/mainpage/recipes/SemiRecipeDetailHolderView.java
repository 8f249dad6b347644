/*
 * Builds and fills one page of a recipe's step carousel: a step number badge, the step's words,
 * its picture and a play/stop button. createView inflates the page and keeps its views in fields,
 * so UpdateUI must run on the same holder afterwards. UpdateUI picks the badge from the position,
 * shows the stop icon only for the step whose audio name equals the name given to the constructor,
 * and forwards play clicks to the IPlayCallback.
 */
package com.selronex.dxd.mainpage.recipes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.dxd.R;
import com.selronex.dxd.common.view.convenientbanner.CBPageAdapter;
import com.selronex.dxd.util.http.resultobj.StepEntity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class SemiRecipeDetailHolderView implements CBPageAdapter.Holder<StepEntity> {

    private ImageView imageView;
    private TextView more;
    private ImageView step;
    /**
     * Wraps imageView so the loader is given an ImageViewAware rather than the raw view.
     */
    private ImageViewAware imageViewAware;
    private ImageView play;
    private TextView countdown;
    /**
     * Fixed at construction; a holder does not learn of later playback changes, so its icons
     * reflect the name it was built with.
     */
    private String currentPlayingAudioName;
    private IPlayCallback callback;

    public SemiRecipeDetailHolderView(String currentPlayingAudioName, IPlayCallback callback) {
        // 接受当前正在播放的音频名(唯一标示)
        this.currentPlayingAudioName = currentPlayingAudioName;
        this.callback = callback;
    }

    @Override
    public View createView(Context context) {
        View v = View.inflate(context, R.layout.recipe_detail_item, null);
        imageView = (ImageView) v.findViewById(R.id.recipe_detail_step_img);
        imageViewAware = new ImageViewAware(imageView);
        step = (ImageView) v.findViewById(R.id.recipe_detail_step);
        more = (TextView) v.findViewById(R.id.recipe_detail_more);
        play = (ImageView) v.findViewById(R.id.recipe_detail_step_play);
        return v;
    }

    @Override
    public void UpdateUI(Context context, final int position, final StepEntity data) {
        // Position is zero-based, so position 0 gets step01; positions 10 and above match no case
        // and keep whatever background the view already had.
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
        }

        more.setText(data.getWords());
        // A null name shows the play icon on every page; otherwise, with the name set to one
        // step's audio, that page shows stop and the rest show play.
        if (null != currentPlayingAudioName) {
            if (null == currentPlayingAudioName || currentPlayingAudioName.equals(data.getAudio())) {
                play.setImageResource(R.drawable.stop_icon);
            } else {
                play.setImageResource(R.drawable.play_icon);
            }
        } else {
            play.setImageResource(R.drawable.play_icon);
        }

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 这里要记得要知道他点的是哪个position
                // 也要知道该播放的音频名称
                callback.onClickPlay(data.getAudio(), (ImageView) v, position);

            }
        });

        ImageLoader.getInstance().displayImage(data.getImageUrl(), imageViewAware);
    }
}
