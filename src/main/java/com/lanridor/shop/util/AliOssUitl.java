/*
 * Uploads a local image file to an OSS bucket through one shared client and records the public
 * address of the uploaded object. getInstence creates the shared object once and rebuilds the OSS
 * client whenever it is handed a different application context. postImage2Server starts an
 * asynchronous put, and both outcomes are handed to the main thread through a Handler. On success
 * Header_url is set and the progress dialog is closed; on failure the dialog is closed and a toast
 * is shown, leaving Header_url as it was. Callers read Header_url after it changes.
 */
package com.lanridor.shop.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.myview.ToastUtil;

import java.io.File;

/**
 * 上传图片到阿里云OSS；成功后Header_url为图片地址。回到主线程后关闭调用方打开的进度框
 */
public class AliOssUitl {
    private static final String ENDPOINT = "http://oss-cn-hangzhou.aliyuncs.com";
    private static final String BUCKET = "lanridor-shop";
    private static final String ACCESS_KEY_ID = "OSS_ACCESS_KEY_ID_PLACEHOLDER";
    private static final String ACCESS_KEY_SECRET = "OSS_ACCESS_KEY_SECRET_PLACEHOLDER";
    private static AliOssUitl instence;
    /**
     * Bound to the main looper so the result is applied on the UI thread, whatever thread the SDK
     * calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private OSS oss;
    /**
     * 最近一次上传成功的图片地址
     */
    public String Header_url;

    /**
     * Synchronized so concurrent first calls cannot create two instances; later calls with the
     * same application context reuse the existing client.
     */
    public static synchronized AliOssUitl getInstence(Context context) {
        if (instence == null) {
            instence = new AliOssUitl();
        }
        // Identity comparison: a new client is built only when the application context object
        // differs from the stored one.
        if (instence.context != context.getApplicationContext()) {
            instence.context = context.getApplicationContext();
            instence.oss = new OSSClient(instence.context, ENDPOINT, new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET));
        }
        return instence;
    }

    public void postImage2Server(String path) {
        // Only the file name is kept, so /a/cover.jpg and /b/cover.jpg both map to the key
        // image/cover.jpg.
        final String objectKey = "image/" + new File(path).getName();
        oss.asyncPutObject(new PutObjectRequest(BUCKET, objectKey, path), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Built from bucket and key, so for the key image/cover.jpg the address
                        // ends in /image/cover.jpg; it is written only on the main thread.
                        Header_url = "http://" + BUCKET + ".oss-cn-hangzhou.aliyuncs.com/" + objectKey;
                        DialogManager.getInstance().dissMissProgressDialog();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Header_url is left as it was here, so a caller waiting for it to change
                        // keeps waiting.
                        DialogManager.getInstance().dissMissProgressDialog();
                        ToastUtil.getInstance().toastInCenter(context, "图片上传失败");
                    }
                });
            }
        });
    }
}
