/*
 * Receiver for media results: a captured, picked or recorded file as path plus name, or a list of
 * several picked files.
 */
package com.selronex.dxd.util;

import java.util.ArrayList;

public interface IMediaCallback {
    // 拍照回调
    public void takePhotoResult(String path,String fileName);

    // 选照片回调
    public void getPhotoResult(String path,String fileName);

    // 选多张照片回调
    public void getMultiPhotoResult(ArrayList<String> fileList);

    // 录音回调
    public void getRecordResult(String path,String fileName);

    public void onRecordComplete(String path,String fileName);
}
