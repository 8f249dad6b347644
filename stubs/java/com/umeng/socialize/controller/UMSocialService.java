// Stand-in for the Umeng social SDK's UMSocialService (a share/sign-in service not served by any registry).
// No share service can be had here: every share answers NOT_INSTALLED (never 200), and the share board
// only shows a short notice.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class UMSocialService {

    /** The status a share gets here: no client of the platform is installed. */
    public static final int NOT_INSTALLED = 40000;

    private final String mDescriptor;
    private final SocializeConfig mConfig = new SocializeConfig();
    private String mShareContent;
    private UMImage mShareMedia;

    UMSocialService(String descriptor) {
        mDescriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return mConfig;
    }

    public void setShareContent(String content) {
        mShareContent = content;
    }

    public void setShareMedia(UMImage media) {
        mShareMedia = media;
    }

    public void openShare(Activity activity, boolean forceLogin) {
        log("share board for " + mDescriptor + ": " + mShareContent + " " + mShareMedia);
        Toast.makeText(activity, "分享服务不可用", Toast.LENGTH_SHORT).show();
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        log("share to " + platform + " for " + mDescriptor + ": " + mShareContent + " " + mShareMedia);
        if (listener == null) {
            return;
        }
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, NOT_INSTALLED, new SocializeEntity());
            }
        });
    }

    private static void log(String message) {
        if (Log.LOG) {
            android.util.Log.i("UMSocialService", message);
        }
    }
}
