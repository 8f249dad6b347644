/*
 * Callback to play a recipe step's voice clip from its URL.
 */
package com.selronex.dxd.mainpage.recipes;

import android.widget.ImageView;

public interface IPlayCallback {
    /**
     * 播放语音
     */
    public void onClickPlay(String VoiceURL,ImageView voiceleft,int RecipeStepID);
}
