package com.lanridor.shop.http.callback;

import com.lanridor.shop.http.responsebody.PQYResponse;

/**
 * 超级便利的网络请求回调接口。回应体的响应值统一为<code>"{error_code:XXXX, error_msg:XXXX, result:{}}"</code>的器能够统一的接口
 * 此接口是使用javabean服务器相应值的回调接口，即result的值为一个map
 * {@link com.lanridor.shop.http.callback.HttpArrayCallBack}  如需使用其他格式，请使用此类下面的接口 {@link HttpGoodCallBack}
 */
public interface HttpCallBack {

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
     * 功能说明：请求正常返回时，有需要特殊处理的，重写该方法
     * @param response
     * @param url
     * @return
     */
    boolean doSuccess(PQYResponse response, String url);
}
