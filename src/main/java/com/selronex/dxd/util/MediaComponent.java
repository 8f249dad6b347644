/*
 * Front end for taking and picking photos that hands each job to a PhotoComponent built from the
 * same context. Single-photo requests first get a fresh random file name. Multi-photo picking is
 * passed straight through. The callback reaches the delegate only through setCallBack.
 */
package com.selronex.dxd.util;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class MediaComponent {
    /**
     * These private codes only pick between taking and picking a photo inside
     * requestCreateObjectName.
     */
    private static final int TYPE_TAKEPHOTO = 1;
    private static final int TYPE_GETPHOTO = 2;

    private Context context;
    private PhotoComponent photoComponent;

    private IMediaCallback callBack;

    public IMediaCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(IMediaCallback callBack) {
        this.callBack = callBack;
        // Mirrors the callback onto the delegate so both hold the same receiver.
        photoComponent.setCallBack(callBack);
    }

    public MediaComponent(Context context) {
        this.context = context;
        photoComponent = new PhotoComponent(context);
    }

    /**
     * 结果分发
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onCallBack(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the photo delegate unfiltered.
        photoComponent.onCallBack(requestCode, resultCode, data);
    }

    /**
     * 拍照
     */
    public void messageTackPhoto() {
        requestCreateObjectName(1, "jpg", TYPE_TAKEPHOTO);
    }

    /**
     * 选取图片
     */
    public void messageGetPhoto() {
        requestCreateObjectName(1, "jpg", TYPE_GETPHOTO);
    }

    public void messageGetMultiPhoto(int MaxPhoto) {
        photoComponent.getMultPhoto(MaxPhoto);
    }

    /**
     * 生成唯一文件名并拍照或选取图片
     * 
     * @param object
     * @param filename 文件扩展名
     * @param type
     */
    private void requestCreateObjectName(int object, String filename, int type) {
        // This gives "Android-" plus a random 36-character UUID plus ".jpg", so each request gets
        // a distinct name.
        String maskName = "Android" + "-" + UUID.randomUUID().toString() + "." + filename;
        // Any other type value does nothing.
        if (type == TYPE_TAKEPHOTO) {
            photoComponent.takePhoto(maskName);
        } else if (type == TYPE_GETPHOTO) {
            photoComponent.getPhoto(maskName);
        }
    }
}
