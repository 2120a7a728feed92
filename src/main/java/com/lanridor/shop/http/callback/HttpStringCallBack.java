package com.lanridor.shop.http.callback;

import com.lanridor.shop.http.responsebody.PQYStringResponse;

public interface HttpStringCallBack {

    /**
     * 功能说明：请求数据前，如果返回false，则继续往下进行，处理该次回调；如果返回true，则不往下进行，拦截
     * @param url
     * @return
     */
    boolean httpCallBackPreFilter(String url, String errorMsg);
    /**
     * 功能说明：如果返回的结构是 {error_code:xxx, error_msg:xxxxx, result:'xxxxxx'} 这种格式，使用此接口回调处理
     * @param errorCode
     * @param errorMsg
     * @return
     */
    boolean doOkHttpFailure(String errorCode, String errorMsg);

    boolean doSuccess(PQYStringResponse response, String url);
}
