/*
 * Wraps the Alibaba OSS Android SDK so the app can upload and download pictures and audio in two
 * buckets. A static block sets process-wide client defaults once, when the class loads: the
 * request signer, host, public-read ACL and timeouts. The lazily built singleton then creates
 * three bucket handles and binds the service to the application context. Two handles point at the
 * picture bucket under different hosts and one at the audio bucket. Each transfer method wraps an
 * object key in an OSSFile on one of those handles and either starts a background transfer with a
 * callback or, in the boolean uploadPhoto, runs it on the caller's thread.
 */
package com.selronex.dxd.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.callback.GetFileCallback;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alibaba.sdk.android.oss.util.OSSToolKit;
import com.selronex.dxd.DxdApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.UUID;

public class OssModule {
    /**
     * Both picture handles use this bucket name; they differ only in the host that was the global
     * default when each was built.
     */
    static final String BUCKET_PICTURE_MARK = "selronex-pictures";  //用此来识别存储的图片（产品）
    static final String BUCKET_AUDIO_MARK = "selronex-audios";  //用此来识别存储的音频（产品）
    static final String HOST = "oss-cn-hangzhou.aliyuncs.com"; //标准上传
    static final String IMGHOST = "img-cn-hangzhou.aliyuncs.com"; //图片加速上传
    static final String accessKey = "YOUR_ACCESS_KEY";
    static final String screctKey = "YOUR_SECRET_KEY";
    /**
     * Set by getInstance and cleared by destoryInstance; the static block does not run again when
     * a new instance is built.
     */
    private static OssModule mInstantce;
    public OSSService ossService;
    public OSSBucket photoBucket;
    public OSSBucket photosBucket;
    public OSSBucket audioBucket;

    static {
        // Signs every request. The string to sign is method, MD5, content type and date, each
        // followed by a newline, then the OSS headers and the resource joined with no separator;
        // OSSToolKit turns it into a token with the key pair.
        OSSClient.setGlobalDefaultTokenGenerator(new TokenGenerator() {
            @Override
            public String generateToken(String httpMethod, String md5, String type, String date,
                                        String ossHeaders, String resource) {
                String content = httpMethod + "\n" + md5 + "\n" + type + "\n" + date + "\n" + ossHeaders + resource;
                return OSSToolKit.generateToken(accessKey, screctKey, content);
            }
        });
        OSSClient.setGlobalDefaultHostId(HOST);
        OSSClient.setGlobalDefaultACL(AccessControlList.PUBLIC_READ);

        // Connect and socket timeouts both get 15 * 1000 = 15000, and the pool allows at most 50
        // connections.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConnections(50);
        OSSClient.setClientConfiguration(conf);
    }

    /**
     * Order matters here: the global default host is switched to the image host only while
     * photosBucket is created. It is set back to the standard host before photoBucket and
     * audioBucket are created, and stays the default afterwards.
     */
    private OssModule(Context context) {
        OSSClient.setGlobalDefaultHostId(IMGHOST);
        photosBucket = new OSSBucket(BUCKET_PICTURE_MARK);
        photosBucket.setBucketACL(AccessControlList.PUBLIC_READ);

        OSSClient.setGlobalDefaultHostId(HOST);
        photoBucket = new OSSBucket(BUCKET_PICTURE_MARK);
        photoBucket.setBucketACL(AccessControlList.PUBLIC_READ);

        audioBucket = new OSSBucket(BUCKET_AUDIO_MARK);
        audioBucket.setBucketACL(AccessControlList.PUBLIC_READ);

        // The shared SDK service needs a Context before any transfer starts; getInstance passes
        // the application context.
        ossService = OSSServiceProvider.getService();
        ossService.setApplicationContext(context);
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one module.
     */
    public static synchronized OssModule getInstance() {
        if (mInstantce == null) {
            mInstantce = new OssModule(DxdApplication.getAppContext());
        }
        return mInstantce;
    }

    /**
     * Only drops the reference; the next getInstance builds new bucket handles and rebinds the
     * service.
     */
    public synchronized void destoryInstance() {
        if (mInstantce != null) {
            mInstantce = null;
        }
    }

    /**
     * file is a directory and fileName both completes the local path and serves as the object key.
     * For example, file "/sdcard/img" with fileName "a.jpg" reads "/sdcard/img/a.jpg" and stores
     * it under key "a.jpg". The MD5 check is enabled, and the result arrives through callback.
     */
    public void uploadPhoto(String file, String fileName, String fileSuffix, SaveCallback callback) {
        OSSFile ossFile = new OSSFile(photoBucket, fileName);
        try {
            ossFile.setUploadFilePath(file + File.separator + fileName, fileSuffix);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ossFile.enableUploadCheckMd5sum();
        ossFile.uploadInBackground(callback);
    }

    /**
     * Unlike the photo upload, file is already the full local path here; fileName serves only as
     * the key in the audio bucket.
     */
    public void uploadAudio(String file, String fileName, String fileSuffix, SaveCallback callback) {
        OSSFile ossFile = new OSSFile(audioBucket, fileName);
        try {
            ossFile.setUploadFilePath(file, fileSuffix);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ossFile.enableUploadCheckMd5sum();
        ossFile.uploadInBackground(callback);
    }


    /**
     * Saves key fileName from the standard-host picture bucket to file/fileName. imedia is called
     * only from onSuccess, with the saved path and key; progress and failure are not reported.
     */
    public void downloadPhoto(String file, String fileName, final IOssMediaCallback imedia) {
        OSSFile ossFile = new OSSFile(photoBucket, fileName);
        ossFile.downloadToInBackground(file + File.separator + fileName,
                new GetFileCallback() {

                    @Override
                    public void onSuccess(String objectKey, String filePath) {
                        imedia.getImageResult(filePath, objectKey);
                    }

                    @Override
                    public void onProgress(String objectKey, int byteCount, int totalSize) {
                    }

                    @Override
                    public void onFailure(String objectKey, OSSException ossException) {

                    }
                });
    }

    /**
     * Same pattern as downloadPhoto, but reads from the audio bucket and reports through
     * getAudioResult.
     */
    public void downloadAudio(String file, String fileName, final IOssMediaCallback imedia) {
        OSSFile ossFile = new OSSFile(audioBucket, fileName);
        ossFile.downloadToInBackground(file + File.separator + fileName,
                new GetFileCallback() {

                    @Override
                    public void onSuccess(String objectKey, String filePath) {
                        imedia.getAudioResult(filePath, objectKey);
                    }

                    @Override
                    public void onProgress(String objectKey, int byteCount, int totalSize) {
                    }

                    @Override
                    public void onFailure(String objectKey, OSSException ossException) {

                    }
                });
    }

    /**
     * Builds the URL from photoBucket, so it uses the host that was the default when that handle
     * was made, not the image host.
     */
    public String getFileUrl(String fileName) {
        OSSFile ossFile = new OSSFile(photoBucket, fileName);
        return ossFile.getResourceURL();
    }

    /**
     * toPah is the full destination file path, not a directory. The URL is logged before the
     * background download starts.
     */
    public void downloadPhotoToDir(String fileName, String toPah, final IOssMediaCallback imedia) {
        //使用图片加速下载
        OSSFile ossFile = new OSSFile(photosBucket, fileName);
        LogUtils.d("文件路径", ossFile.getResourceURL());
        ossFile.downloadToInBackground(toPah,
                new GetFileCallback() {

                    @Override
                    public void onSuccess(String objectKey, String filePath) {
                        imedia.getImageResult(filePath, objectKey);
                    }

                    @Override
                    public void onProgress(String objectKey, int byteCount, int totalSize) {
                    }

                    @Override
                    public void onFailure(String objectKey, OSSException ossException) {

                    }
                });
    }

    public void uploadPhoto(String file, String fileSuffix, SaveCallback callback) {
        // The key is always a fresh "Android-<uuid>.jpg", whatever fileSuffix says, so repeated
        // uploads never overwrite each other.
        String name = "Android-" + UUID.randomUUID().toString() + ".jpg";
        OSSFile ossFile = new OSSFile(photoBucket, name);
        try {
            ossFile.setUploadFilePath(file, fileSuffix);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ossFile.enableUploadCheckMd5sum();
        ossFile.uploadInBackground(callback);
    }

    // 同步上传，会阻塞调用线程；返回是否上传成功
    public boolean uploadPhoto(String file, String fileSuffix, String name) {
        OSSFile ossFile = new OSSFile(photoBucket, name);
        try {
            ossFile.setUploadFilePath(file, fileSuffix);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ossFile.enableUploadCheckMd5sum();
        // Returns false when upload throws FileNotFoundException or OSSException. The key is the
        // caller's name, so reusing a name writes to the same object.
        try {
            ossFile.upload();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OSSException e) {
            e.printStackTrace();
        }
        return false;
    }

}
