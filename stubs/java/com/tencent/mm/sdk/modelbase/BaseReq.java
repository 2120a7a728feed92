// Stand-in for the WeChat open SDK (a sign-in and pay service that can't be had here): only the members the app calls.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
}
