/*
 * Two storage checks: whether external storage is mounted, and whether a given path exists.
 */
package com.selronex.dxd.util;

import android.os.Environment;

import java.io.File;

/**
 * 对文件系统做一些简单的工作
 */
public class FileUtilities {

    /**
     * 判断是否有SD卡
     * 
     * @return
     */
    public static boolean isHasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 判断文件夹是否存在
     *
     */
    public static boolean isHasDir(File dir) {
        // This is also true for a plain file, since only existence is checked.
        return dir.exists();
    }

}
