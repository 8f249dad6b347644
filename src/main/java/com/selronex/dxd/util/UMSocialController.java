/*
 * Puts every share through one UMSocialService that getInstance creates on first use. Each share
 * method joins its text lines with newlines, and setContent sets that text and an optional image
 * on the service. The service then opens the share board or posts straight to one WeChat target.
 * The content lives on the shared service, so each share replaces the one before it.
 */
package com.selronex.dxd.util;

import android.app.Activity;

import com.selronex.dxd.util.http.resultobj.HbEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * The app's shares through the Umeng social service: recipes, banner pages and coupons go to the
 * share board, a kitchen share straight to WeChat or its circle. umSocialConfig runs once at start
 * and sets the sign-in handler whose results DxdMain hands back.
 */
public class UMSocialController {

    private static final String DESCRIPTOR = "com.umeng.share";
    /** Request code of a sign-in started by the social service. */
    public static final int SSO_REQUEST_CODE = 5650;
    /** Link that opens a recipe in the app (the scheme BannerDetailActivity handles). */
    private static final String RECIPE_LINK = "com.dahiti.dahiti://recipe?recipeId=";

    /**
     * Created on first call to getInstance; synchronized, so threads that call it at the same time
     * get the one instance.
     */
    private static UMSocialController instance;
    private UMSocialService mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);

    public static synchronized UMSocialController getInstance() {
        if (instance == null) {
            instance = new UMSocialController();
        }
        return instance;
    }

    public void umSocialConfig(Activity activity) {
        // Sign-in results that come back with SSO_REQUEST_CODE go to this handler.
        mController.getConfig().setSsoHandler(new UMSsoHandler(SSO_REQUEST_CODE));
    }

    /**
     * Gives callers the same service that holds the handler and the last share content.
     */
    public UMSocialService getUMSocialController() {
        return mController;
    }

    public void shareRecipeToFriend(Activity activity, String title, String content, int recipeId) {
        openShare(activity, title + "\n" + content + "\n" + RECIPE_LINK + recipeId, null);
    }

    public void shareUrlToFriend(Activity activity, String title, String content, String url, String imageUrl) {
        openShare(activity, title + "\n" + content + "\n" + url, imageUrl);
    }

    public void shareHbToFriend(Activity activity, HbEntity hb) {
        openShare(activity, hb.getCashHbTitle() + "\n" + hb.getCashHbDescription() + "\n" + hb.getCashHbUrl(),
                hb.getCashHbImageUrl());
    }

    public void shareToWeiXin(Activity activity, int shareId, String title, String image, String content) {
        // shareId is not used; only the title, content and image are sent.
        postShare(activity, SHARE_MEDIA.WEIXIN, title + "\n" + content, image);
    }

    public void shareToCircle(Activity activity, int shareId, String title, String image, String content) {
        postShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title + "\n" + content, image);
    }

    private void openShare(Activity activity, String content, String image) {
        setContent(activity, content, image);
        mController.openShare(activity, false);
    }

    private void postShare(Activity activity, SHARE_MEDIA platform, String content, String image) {
        setContent(activity, content, image);
        mController.postShare(activity, platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
                // Only a status of 200 counts as success; any other status shows the failure
                // toast.
                ToastUtil.shortTimeTextToast(status == 200 ? "分享成功" : "分享失败");
            }
        });
    }

    private void setContent(Activity activity, String content, String image) {
        mController.setShareContent(content);
        // A null or empty image sets no media, which also clears an image left from an earlier
        // share.
        mController.setShareMedia(image == null || image.length() == 0 ? null : new UMImage(activity, image));
    }
}
