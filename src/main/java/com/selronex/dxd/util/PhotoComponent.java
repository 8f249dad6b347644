/*
 * Gets images from the camera, the gallery or a multi-image picker and turns each into an
 * 800x800-bounded JPEG in the shared image folder. takePhoto, getPhoto and getMultPhoto start an
 * activity with their own request code, and the host Activity must forward onActivityResult to
 * onCallBack. onCallBack picks a branch by request code and starts worker threads that run
 * createSmallPhoto and then report through the IMediaCallback set with setCallBack.
 * currentPhotoName is shared: it is set when a single-photo request starts and read again when
 * that request's result is handled, so it must be set before the result comes back. Callbacks
 * arrive on background threads, not the UI thread.
 */
package com.selronex.dxd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.selronex.dxd.config.Config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class PhotoComponent {
    /**
     * The three request codes are distinct so onCallBack can tell camera, gallery and multi-select
     * results apart; the host Activity must not reuse them.
     */
    private final int REQUEST_CODE_TAKE_PICTURE = 1001;
    private final int PHOTO_CODE_RESOULT = 1002;
    private final int REQUEST_IMAGE =1003;
    /**
     * Always Config.SDCARD_ROOT_PATH + Config.IMAGE_SHARE, the same folder that takePhoto and
     * getPhoto create.
     */
    private String currentPhotoPath;//拍照路径
    private String currentPhotoName;//拍照名称
    private IMediaCallback callBack;
    /**
     * Corner radius used only for the no-SD-card camera thumbnail.
     */
    private float angle = 5;
    private Activity activity;
    private Bitmap photo;

    public PhotoComponent(Context context) {
        currentPhotoPath = Config.SDCARD_ROOT_PATH + Config.IMAGE_SHARE;
        // The context is cast, so passing a non-Activity context throws ClassCastException.
        this.activity = (Activity) context;
    }

    public IMediaCallback getCallBack() {
        return callBack;
    }

    public void setCallBack(IMediaCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * 拍照
     *
     * @param photoName
     */
    public void takePhoto(String photoName) {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an SD card no EXTRA_OUTPUT is set, and the camera app returns a thumbnail in the
        // result extras instead of writing a file.
        if (FileUtilities.isHasSdcard()) {
            File Dir = new File(Config.SDCARD_ROOT_PATH
                    + Config.IMAGE_SHARE);
            if (!FileUtilities.isHasDir(Dir)) {
                Dir.mkdirs();
            }
            // Every capture writes the same temp.jpg, so each new photo overwrites the previous
            // one before compression.
            File temp = new File(currentPhotoPath, "temp.jpg");
            currentPhotoName = photoName;
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(temp));
        }
        activity.startActivityForResult(intentFromCapture,
                REQUEST_CODE_TAKE_PICTURE);
    }

    public void getPhoto(String photoName) {
        // With no SD card, nothing is launched and no callback ever fires.
        if (FileUtilities.isHasSdcard()) {
            //创建目录
            File Dir = new File(Config.SDCARD_ROOT_PATH
                    + Config.IMAGE_SHARE);
            if (!FileUtilities.isHasDir(Dir)) {
                Dir.mkdirs();
            }

            //创建图片名称
            currentPhotoName = photoName;

            //跳转到图库
            Intent intentFromGallery = new Intent();
            // 设置文件类型
            intentFromGallery.setType("image/*");
            intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
            activity.startActivityForResult(intentFromGallery, PHOTO_CODE_RESOULT);
        }
    }

    public void onCallBack(int requestCode, int resultCode, Intent data) {
        // 结果码不等于取消时候
        if (resultCode == Activity.RESULT_OK) {
            // Camera branch: compresses temp.jpg into the shared folder under currentPhotoName and
            // reports through takePhotoResult (type 1).
            if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                if (FileUtilities.isHasSdcard()) {
                    createPhotoThread(1, currentPhotoPath + File.separator
                            + "temp.jpg", currentPhotoPath + File.separator
                            + currentPhotoName);
                } else {
                    // Reached only when the capture had no output file. It reads the "data"
                    // thumbnail and rounds its corners with radius angle.
                    getRoundedCornerBitmap((Bitmap) data.getExtras().get("data"), angle);
                }
            } else if (requestCode == PHOTO_CODE_RESOULT) {
                String selectedImagePath;
                //判断手机版本，现版本需要特殊处理，此处理方式可针对4.4及其以上版本
                Uri uri = data.getData();
                // From API 19 the picked URI may be a document URI, so ImageUtilities resolves it;
                // older versions query MediaStore directly through getPath.
                if (Build.VERSION.SDK_INT >= 19) {
                    selectedImagePath = ImageUtilities.getPath(activity, uri);
                } else {//4.4以下下系统调用方法
                    selectedImagePath = getPath(uri);
                }
                // Gallery branch: compresses the resolved file to the same target naming as the
                // camera and reports through getPhotoResult (type 2).
                createPhotoThread(2, selectedImagePath, currentPhotoPath + File.separator
                        + currentPhotoName);
            } else if (requestCode == REQUEST_IMAGE && resultCode == -1) {
                // Paths come from the picker's "select_result" extra. Each image gets its own
                // UUID-named target, and dectpath records the targets in selection order.
                ArrayList<String > path = data.getStringArrayListExtra("select_result");
                final ArrayList<String> dectpath = new ArrayList<>();
                // One count per selected image. await blocks a background thread, not the UI
                // thread, until every DealImageThread finishes, so the result arrives off the UI
                // thread as the camera's does. An empty selection gives a count of 0, returns at
                // once and reports an empty list.
                final CountDownLatch latch = new CountDownLatch(path.size());  //计数器。
                for (String srcpath:path) {
                    String name = "Android-" + UUID.randomUUID().toString() + ".jpg";
                    new DealImageThread(srcpath, currentPhotoPath + File.separator + name, latch).start();
                    dectpath.add(currentPhotoPath + File.separator + name);
                }
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            latch.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Keeps only the targets that were actually written, so an image that
                        // failed to decode is dropped, while the order of the rest is kept. If
                        // interrupted, the wait ends early and only the files that already exist
                        // are reported.
                        ArrayList<String> finalpath = new ArrayList<>();
                        for (String temp:dectpath) {
                            File f = new File(temp);
                            if (f.exists()) {
                                finalpath.add(temp);
                            }
                        }
                        if (callBack != null) {
                            callBack.getMultiPhotoResult(finalpath);
                        }
                    }
                }.start();
            }

        }
    }

    /**
     * Requests a square 1:1 crop at 168x168 returned as data. The result comes back under the
     * gallery request code, so onCallBack handles it in the gallery branch.
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 168);
        intent.putExtra("outputY", 168);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, PHOTO_CODE_RESOULT);
    }

    private Bitmap getRoundedCornerBitmap(Bitmap bitmap,
                                          float roundPx) {
        // Draws onto a transparent ARGB_8888 copy the same size as the source, so the cut-off
        // corners stay transparent.
        Bitmap roundBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the black rounded rectangle was drawn. For a
        // 100x80 bitmap with radius 5, each corner loses a 5-pixel quarter circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundBitmap;
    }

    private void createPhotoThread(int type, String srcImagePath, String ImagePath) {
        // Type 1 means camera and 2 means gallery; any other value starts no thread.
        switch (type) {
            case 1:
                new CreatePhotoThread(srcImagePath, ImagePath).start();
                break;
            case 2:
                new CreateGetPhotoThread(srcImagePath, ImagePath).start();
                break;
        }

    }

    /**
     * Gallery worker. It reports only when compression succeeds, passing the output folder and
     * currentPhotoName as read when the thread finishes.
     */
    private class CreateGetPhotoThread extends Thread {
        private String imagePath;
        private String srcImagePath;

        private CreateGetPhotoThread(String srcImagePath, String imagePath) {
            this.imagePath = imagePath;
            this.srcImagePath = srcImagePath;
        }


        @Override
        public void run() {
            if (createSmallPhoto(srcImagePath, imagePath, Bitmap.CompressFormat.JPEG, 800, 800)) {
                if (callBack != null) {
                    callBack.getPhotoResult(getFilePath(imagePath), currentPhotoName);
                }
            }
        }
    }


    /**
     * Camera worker, the same as the gallery worker but reported through takePhotoResult.
     */
    private class CreatePhotoThread extends Thread {
        private String imagePath;
        private String srcImagePath;

        private CreatePhotoThread(String srcImagePath, String imagePath) {
            this.imagePath = imagePath;
            this.srcImagePath = srcImagePath;
        }


        @Override
        public void run() {
            if (createSmallPhoto(srcImagePath, imagePath, Bitmap.CompressFormat.JPEG, 800, 800)) {
                if (callBack != null) {
                    callBack.takePhotoResult(getFilePath(imagePath), currentPhotoName);
                }
            }
        }
    }

    /**
     * 压缩图片的通用方法
     *
     * @param bigFileName    大图路径
     * @param smallFileName  小图路径
     * @param format         图片保存为文件的格式，如Bitmap.CompressFormat.PNG,
     *                       Bitmap.CompressFormat.JPEG
     * @param smallPhotoWidth
     * @param smallPhotoHeight
     * @return true OK 创建图片可用空间不足或其他原因返回false
     */
    public static  boolean createSmallPhoto(String bigFileName,
                                               String smallFileName, Bitmap.CompressFormat format, int smallPhotoWidth, int smallPhotoHeight) {
        boolean result = false;

        // Decoding is asked for an 800x800 target. A null bitmap, or an output file that cannot be
        // opened, returns false without writing anything.
        Bitmap bitmap = ImageUtilities.decodeBitmap_ajust(bigFileName,
                smallPhotoWidth, smallPhotoHeight);
        if (bitmap == null) {
            Log.e("Submit", "createSmallPhoto bitmap is null, bigFileName: "
                    + bigFileName);
        } else {
            Log.i("Submit", "Try to create small photo from file '"
                    + bigFileName + "' to '" + smallFileName + "'");

            File file = new File(smallFileName);
            FileOutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (FileNotFoundException e1) {
                Log.e("Submit", "new FileOutputStream error: " + e1.toString());
                return result;
            }
            // Quality 100 is the highest JPEG setting; PNG ignores the value. The bitmap is
            // recycled here, so it must not be used afterwards.
            if (bitmap.compress(format, 100, out)) {
                try {
                    out.flush();
                    out.close();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            result = true;
        }
        return result;
    }

    /**
     * Looks up the file path in the MediaStore DATA column of the first row returned for the URI;
     * used only before API 19.
     */
    public String getPath(Uri uri) {
        String []  proj={MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery( uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String img_path = cursor.getString(column_index);
        return img_path;
    }

    /**
     * Returns everything before the last separator: "/sdcard/x/pic.jpg" gives "/sdcard/x". A path
     * with no separator makes lastIndexOf return -1, and substring throws.
     */
    public String getFilePath (String filePath) {
        return filePath.substring( 0, filePath.lastIndexOf(File.separator));
    }

    /**
     * 从图库选择多张图片 并返回图片路径
     * @param MaxCount  最多可以选择几张图片
     */
    public void getMultPhoto(int MaxCount) {
        // The picked images are compressed into this folder, so it must exist as for the camera.
        new File(currentPhotoPath).mkdirs();
        // The picker hides its camera option, limits the selection to MaxCount and returns paths
        // under "select_result", which the REQUEST_IMAGE branch reads.
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 最大图片选择数量
        intent.putExtra("max_select_count", MaxCount);
        intent.putExtra("select_count_mode", 1);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Compresses one selected image into its UUID-named target and counts the shared latch down
     * once.
     */
    class DealImageThread extends  Thread{
        String filePath;
        CountDownLatch latch;
        String tempFilePath;
        public DealImageThread(String filePath, String tempFilePath, CountDownLatch latch) {
            this.filePath = filePath;
            this.latch = latch;
            this.tempFilePath = tempFilePath;
        }

        @Override
        public void run() {
            try{
               createSmallPhoto(filePath, tempFilePath, Bitmap.CompressFormat.JPEG, 800, 800); //对图片进行压缩。
            } finally {
                // countDown sits in finally so the latch still reaches zero if compression throws;
                // otherwise the waiting thread would block forever and no result would be
                // reported.
                latch.countDown();
            }

        }
    }

}
