// Stand-in for the WeChat open SDK (a sign-in and pay service that can't be had here): only the members the app calls.
package com.tencent.mm.sdk.modelbase;

/**
 * WeChat's answer: type 1 sign-in, 2 share, 5 pay; errCode 0 ok, -1 error, -2 cancelled, -4 denied.
 */
public class BaseResp {
    public static final int ERR_COMM = -1;

    public int errCode;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
