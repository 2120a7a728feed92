package com.lanridor.shop.http.callback;

import com.lanridor.shop.http.responsebody.PQYCommonResponse;

public interface HttpCommonCallBack {
    /**
     * 功能说明：请求数据前，如果返回false，则继续往下进行，处理该次回调；如果返回true，则不往下进行，拦截
     * @param url
     * @return
     */
    boolean httpCallBackPreFilter(String url, String errorMsg);

    /**
     * 功能说明：请求互动调用的接口时，错误回调处理
     * @param errorCode
     * @param errorMsg
     * @return
     */
    boolean doOkHttpFailure(String errorCode, String errorMsg);
    /**
     * 功能说明：CommonObj通用格式返回，有需要特殊处理的，重写该方法
     * @param response
     * @param url
     * @return
     */
    boolean doSuccess(PQYCommonResponse response, String url);
}
