// Stand-in for the WeChat open SDK (a sign-in and pay service that can't be had here): only the members the app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * Reads the answer WeChat sends back in the intent extras and hands it to the handler's onResp.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
