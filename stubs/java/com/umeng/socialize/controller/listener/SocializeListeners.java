// Stand-in for the Umeng social SDK's SocializeListeners (a share service not served by any registry).
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** status 200 is a share made; the stand-in always answers UMSocialService.NOT_INSTALLED. */
        void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
    }
}
