// Stand-in for the old Aliyun OSS Android SDK's OSSFile (not served by any registry): one object, stored
// with HTTP PUT and read with GET at OSSClient.endpoint + "/" + bucket + "/" + key (the stand-in shop server).
// Background transfers run on a pool of ClientConfiguration.maxConnections threads; callbacks come on the
// main thread.
package com.alibaba.sdk.android.oss.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.GetFileCallback;
import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSFile {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService executor;

    private final OSSBucket mBucket;
    private final String mKey;
    private String mUploadFilePath;
    private String mContentType;
    private boolean mCheckMd5;

    public OSSFile(OSSBucket bucket, String key) {
        mBucket = bucket;
        mKey = key;
    }

    /** contentType may be a MIME type or a file suffix such as ".jpg". */
    public void setUploadFilePath(String filePath, String contentType) throws FileNotFoundException {
        mUploadFilePath = filePath;
        if (contentType != null && contentType.startsWith(".")) {
            contentType = URLConnection.guessContentTypeFromName("file" + contentType);
        }
        mContentType = contentType != null ? contentType : "application/octet-stream";
        if (!new File(filePath).isFile()) {
            throw new FileNotFoundException(filePath);
        }
    }

    /** Sends the file's MD5 as Content-MD5 and checks it against an ETag the store answers with. */
    public void enableUploadCheckMd5sum() {
        mCheckMd5 = true;
    }

    public String getResourceURL() {
        return OSSClient.endpoint + "/" + Uri.encode(mBucket.getBucketName()) + "/" + Uri.encode(mKey);
    }

    /** Uploads on the calling thread. */
    public void upload() throws FileNotFoundException, OSSException {
        upload(null);
    }

    public void uploadInBackground(final SaveCallback callback) {
        final String url = getResourceURL();
        background(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(callback);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(url);
                        }
                    });
                } catch (final FileNotFoundException e) {
                    failure(callback, url, new OSSException("no file " + mUploadFilePath, e));
                } catch (OSSException e) {
                    failure(callback, url, e);
                }
            }
        });
    }

    public void downloadToInBackground(final String filePath, final GetFileCallback callback) {
        background(new Runnable() {
            @Override
            public void run() {
                try {
                    download(filePath, callback);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(mKey, filePath);
                        }
                    });
                } catch (final OSSException e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(mKey, e);
                        }
                    });
                }
            }
        });
    }

    private void upload(final SaveCallback callback) throws FileNotFoundException, OSSException {
        if (mUploadFilePath == null || !new File(mUploadFilePath).isFile()) {
            throw new FileNotFoundException(String.valueOf(mUploadFilePath));
        }
        final String url = getResourceURL();
        HttpURLConnection connection = null;
        try {
            byte[] body = readFile(mUploadFilePath);
            byte[] digest = MessageDigest.getInstance("MD5").digest(body);
            String md5 = mCheckMd5 ? Base64.encodeToString(digest, Base64.NO_WRAP) : "";
            String acl = mBucket.getBucketACL() == null ? null : mBucket.getBucketACL().toString();

            connection = open(url, "PUT", md5, mContentType, acl == null ? "" : "x-oss-acl:" + acl + "\n");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(body.length);
            connection.setRequestProperty("Content-Type", mContentType);
            if (mCheckMd5) {
                connection.setRequestProperty("Content-MD5", md5);
            }
            if (acl != null) {
                connection.setRequestProperty("x-oss-acl", acl);
            }
            OutputStream out = connection.getOutputStream();
            final int total = body.length;
            int sent = 0;
            while (sent < total) {
                int n = Math.min(8192, total - sent);
                out.write(body, sent, n);
                sent += n;
                if (callback != null) {
                    final int count = sent;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(url, count, total);
                        }
                    });
                }
            }
            out.close();
            checkStatus(connection);
            String etag = connection.getHeaderField("ETag");
            if (mCheckMd5 && etag != null && !etag.replace("\"", "").equalsIgnoreCase(hex(digest))) {
                throw new OSSException("MD5 mismatch for " + url + ": " + etag);
            }
        } catch (IOException e) {
            throw new OSSException("upload of " + url + " failed", e);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new OSSException("no MD5", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void download(String filePath, final GetFileCallback callback) throws OSSException {
        String url = getResourceURL();
        HttpURLConnection connection = null;
        try {
            connection = open(url, "GET", "", "", "");
            checkStatus(connection);
            final int total = connection.getContentLength();
            File target = new File(filePath);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int count = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    count += n;
                    final int received = count;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(mKey, received, total);
                        }
                    });
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            throw new OSSException("download of " + url + " failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private HttpURLConnection open(String url, String method, String md5, String type, String ossHeaders)
            throws IOException {
        ClientConfiguration conf = OSSClient.getClientConfiguration();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(conf.getConnectTimeout());
        connection.setReadTimeout(conf.getSocketTimeout());
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        connection.setRequestProperty("Date", date);
        TokenGenerator generator = OSSClient.getGlobalDefaultTokenGenerator();
        if (generator != null) {
            String resource = "/" + mBucket.getBucketName() + "/" + mKey;
            connection.setRequestProperty("Authorization",
                    generator.generateToken(method, md5, type, date, ossHeaders, resource));
        }
        return connection;
    }

    private static void checkStatus(HttpURLConnection connection) throws IOException, OSSException {
        int status = connection.getResponseCode();
        if (status < 200 || status >= 300) {
            throw new OSSException("HTTP " + status + " for " + connection.getURL());
        }
    }

    private static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static void failure(final SaveCallback callback, final String url, final OSSException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(url, e);
            }
        });
    }

    private static synchronized void background(Runnable task) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(
                    Math.max(1, OSSClient.getClientConfiguration().getMaxConnections()));
        }
        executor.execute(task);
    }
}
