/*
 * Uploads one image file through OssModule and counts down a shared latch when finished, so a
 * caller can wait on several uploads and then read each result.
 */
package com.selronex.dxd;

import com.selronex.dxd.util.OssModule;

import java.util.concurrent.CountDownLatch;

public class UploadImageThread extends  Thread{

    String filePath;
    CountDownLatch latch;
    String tempName;
    boolean uploaded;
    public UploadImageThread(String filePath,String tempName,CountDownLatch latch){
        this.filePath=filePath;
        this.latch = latch;
        this.tempName =tempName;
    }

    @Override
    public void run() {
        try {
            uploaded = OssModule.getInstance().uploadPhoto(filePath,".jpg",tempName);
        }finally {
            latch.countDown();
        }
    }

    public boolean isUploaded() {
        return uploaded;
    }
}
