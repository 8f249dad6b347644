/*
 * Shows one recipe step as a page of a banner pager: createView inflates the page layout and keeps
 * its child views in fields, and UpdateUI fills them from a StepEntity for a given position. The
 * step's audio name is compared with the name given at construction to pick a stop or play icon.
 * Play taps are handed to the callback with the step's audio, the tapped view and the position.
 * createView must run before UpdateUI, which uses the fields it sets.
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

public class RecipeDetailHolderView implements CBPageAdapter.Holder<StepEntity> {
	private ImageView imageView;
	private ImageView play;
	private ImageViewAware imageViewAware;
	private ImageView step;
	private TextView more;
	private TextView countdown;
	private IPlayCallback callback;
	private String currentPlayingAudioName;

	/**
	 * currentPlayingAudioName may be null, in which case every step shows the play icon; nothing
	 * in this class changes it after construction.
	 */
	public RecipeDetailHolderView(String currentPlayingAudioName, IPlayCallback callback) {
		this.currentPlayingAudioName = currentPlayingAudioName;
		this.callback = callback;
	}

	@Override
	public View createView(Context context) {
		View v = View.inflate(context, R.layout.recipe_detail_item, null);
		imageView = (ImageView) v.findViewById(R.id.recipe_detail_step_img);
		// The wrapper is made once per inflated page and reused by each displayImage call in
		// UpdateUI.
		imageViewAware = new ImageViewAware(imageView);
		step = (ImageView) v.findViewById(R.id.recipe_detail_step);
		more = (TextView) v.findViewById(R.id.recipe_detail_more);
		play = (ImageView) v.findViewById(R.id.recipe_detail_step_play);
		return v;
	}

	@Override
	public void UpdateUI(Context context, final int position, final StepEntity data) {
		// position is zero-based, so position 0 shows step01 and position 9 shows step10; position
		// 10 or more falls to default and sets no badge.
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

		more.setText(data.getWords());
		// Stop appears only when a name was given and equals this step's audio; a null name or any
		// other audio shows play.
		if (this.currentPlayingAudioName != null) {
			if (this.currentPlayingAudioName == null || this.currentPlayingAudioName.equals(data.getAudio())) {
				play.setImageResource(R.drawable.stop_icon);
			} else {
				play.setImageResource(R.drawable.play_icon);
			}
		} else {
			play.setImageResource(R.drawable.play_icon);
		}
		// A new listener replaces the old one on each bind, so a reused page reports its current
		// data and position.
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				callback.onClickPlay(data.getAudio(), (ImageView) view, position);
			}
		});
		// The image loads asynchronously into the wrapped view.
		ImageLoader.getInstance().displayImage(data.getImageUrl(), imageViewAware);
	}

}
