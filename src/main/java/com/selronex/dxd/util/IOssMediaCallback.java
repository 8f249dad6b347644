package com.selronex.dxd.util;

/**
 * key is the stored object key; url is its full assembled address.
 */
public interface IOssMediaCallback {
    /**
     * 上传图片结果
     * 
     * @param key objectKey
     * @param url 拼接后图片完整path
     */
    public void getImageResult(String key, String url);

    /**
     * 上传录音结果
     * 
     * @param key objectKey
     * @param url 拼接后录音完整path
     */
    public void getAudioResult(String key, String url);
}
