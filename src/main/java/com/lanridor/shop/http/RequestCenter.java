/*
 * Sends every API call as a form-encoded POST and returns the result to the caller on the main
 * thread. Each public method fills a PQYRequestData with parameters and passes it to post,
 * together with a base URL, a method path and the response class. post copies the parameters into
 * a FormBody, enqueues the request on the shared client and posts the outcome back through the
 * main-thread handler. The callback is reached by reflection, so any callback type works if it has
 * public methods with the expected names and parameter types.
 */
package com.lanridor.shop.http;

import android.os.Handler;
import android.os.Looper;

import com.lanridor.shop.http.callback.HttpArrayCallBack;
import com.lanridor.shop.http.callback.HttpCallBack;
import com.lanridor.shop.http.callback.HttpCommonCallBack;
import com.lanridor.shop.http.callback.HttpStringCallBack;
import com.lanridor.shop.http.jsonUtil.MyJSON;
import com.lanridor.shop.http.requestbody.PQYRequestData;
import com.lanridor.shop.http.responsebody.PQYArrayResponse;
import com.lanridor.shop.http.responsebody.PQYCommonResponse;
import com.lanridor.shop.http.responsebody.PQYResponse;
import com.lanridor.shop.http.responsebody.PQYStringResponse;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 所有网络请求：以表单POST到 服务器地址+method，回调在主线程：
 * 先httpCallBackPreFilter(响应体, method)，未被拦截再doSuccess(解析后的响应, method)；网络失败时doOkHttpFailure(错误信息, method)
 */
public class RequestCenter {
    /**
     * One client is shared by all requests. A server slower than 30 seconds to connect or respond
     * ends in onFailure with a timeout message.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so every callback method runs on the UI thread and may touch
     * views.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 首页模块
     */
    public static void getNewHomePage(HttpCommonCallBack callBack) {
        // No parameters are added here.
        post(SystemConfig.BASE_SERVICE_URL, "homePage/v1/indexNewPropertiesResult", new PQYRequestData(), callBack, PQYCommonResponse.class);
    }

    /**
     * 首页猜你喜欢，按start/size分页
     */
    public static void getHomeRecommShop(int type, int start, int size, HttpCommonCallBack callBack) {
        // post turns the ints into text, so start 20 with size 10 is sent as start=20 and size=10.
        PQYRequestData data = new PQYRequestData();
        data.putParam("type", type);
        data.putParam("start", start);
        data.putParam("size", size);
        post(SystemConfig.BASE_SERVICE_URL, "homePage/homePageController/getRecommendGoods", data, callBack, PQYCommonResponse.class);
    }

    /**
     * 启动页图片
     */
    public static void getSplashData(HttpCallBack callBack) {
        // PQYResponse is the response class, so a caller's doSuccess(PQYResponse, String), such as
        // BaseActivity's, receives the result.
        post(SystemConfig.BASE_SERVICE_URL, "index/iosStartPicture", new PQYRequestData(), callBack, PQYResponse.class);
    }

    /**
     * 热门搜索词
     */
    public static void getHotGoodSearch(String type, HttpCommonCallBack callBack) {
        PQYRequestData data = new PQYRequestData();
        data.putParam("type", type);
        post(SystemConfig.BASE_SERVICE_URL, "search/searchController/searchKeyWord", data, callBack, PQYCommonResponse.class);
    }

    /**
     * 商品搜索，sortField为空、sellCount、priceSort或isNew
     */
    public static void getGoodsSearch(int pageNo, String gcId, int searchType, String sortField, String keyword, HttpArrayCallBack callBack) {
        PQYRequestData data = new PQYRequestData();
        data.putParam("pageNo", pageNo);
        data.putParam("gcId", gcId);
        data.putParam("searchType", searchType);
        // A null sortField, gcId or keyword is sent as an empty value, not left out.
        data.putParam("sortField", sortField);
        data.putParam("keyword", keyword);
        post(SystemConfig.BASE_SERVICE_URL, "commodity/commodityListBySolr", data, callBack, PQYArrayResponse.class);
    }

    /**
     * 直播商品一级分类
     */
    public static void getLiveShopList(HttpCommonCallBack callBack) {
        // Goes to LIVE_URL rather than BASE_SERVICE_URL, so the live calls may be on a different
        // server.
        post(SystemConfig.LIVE_URL, "liveStar/getfirstClassification", new PQYRequestData(), callBack, PQYCommonResponse.class);
    }

    /**
     * 创建直播前保存封面、标题、分类
     */
    public static void readyToSaveLive(String imgUrl, String anchorId, String liveTitle, String classId, String liveIntroduce, HttpCommonCallBack callBack) {
        PQYRequestData data = new PQYRequestData();
        data.putParam("imgUrl", imgUrl);
        data.putParam("anchorId", anchorId);
        data.putParam("liveTitle", liveTitle);
        data.putParam("classId", classId);
        data.putParam("liveIntroduce", liveIntroduce);
        post(SystemConfig.LIVE_URL, "liveStar/createLivePre", data, callBack, PQYCommonResponse.class);
    }

    /**
     * 创建直播，返回加密的推流地址
     */
    public static void saveLive(String classId, String goodsIds, String anchorId, HttpCommonCallBack callBack) {
        PQYRequestData data = new PQYRequestData();
        data.putParam("classId", classId);
        data.putParam("goodsIds", goodsIds);
        data.putParam("anchorId", anchorId);
        post(SystemConfig.LIVE_URL, "liveStar/createLive", data, callBack, PQYCommonResponse.class);
    }

    /**
     * 修改个人资料
     */
    public static void editrequestPersonalData(String token, String memberAvatar, String memberTruename, String memberBirthday,
                                               String memberSex, String memberMobile, String memberAreaid, String memberCityid,
                                               String memberProvinceid, String memberAreainfo, HttpStringCallBack callBack) {
        // Every field is sent even when null; post turns nulls into empty strings.
        PQYRequestData data = new PQYRequestData();
        data.putParam("token", token);
        data.putParam("memberAvatar", memberAvatar);
        data.putParam("memberTruename", memberTruename);
        data.putParam("memberBirthday", memberBirthday);
        data.putParam("memberSex", memberSex);
        data.putParam("memberMobile", memberMobile);
        data.putParam("memberAreaid", memberAreaid);
        data.putParam("memberCityid", memberCityid);
        data.putParam("memberProvinceid", memberProvinceid);
        data.putParam("memberAreainfo", memberAreainfo);
        post(SystemConfig.BASE_SERVICE_URL, "ucenter/editPersonalData", data, callBack, PQYStringResponse.class);
    }

    /**
     * 第三方登录，key = MD5(openId + timeStamp + md5Key)
     */
    public static void thirdPartLogin(String loginSource, String clientType, String openId, String nickName, String avatar,
                                      String sex, String unionId, String key, String timeStamp, HttpCallBack callBack) {
        // The key is sent exactly as given; this method does not compute it.
        PQYRequestData data = new PQYRequestData();
        data.putParam("loginSource", loginSource);
        data.putParam("clientType", clientType);
        data.putParam("openId", openId);
        data.putParam("nickName", nickName);
        data.putParam("avatar", avatar);
        data.putParam("sex", sex);
        data.putParam("unionId", unionId);
        data.putParam("key", key);
        data.putParam("timeStamp", timeStamp);
        post(SystemConfig.BASE_SERVICE_URL, "ucenter/thirdPartLogin", data, callBack, PQYResponse.class);
    }

    /**
     * 支付成功后查询支付信息
     */
    public static void paySuccess(String token, String paySn, HttpCallBack callBack) {
        PQYRequestData data = new PQYRequestData();
        data.putParam("token", token);
        data.putParam("paySn", paySn);
        post(SystemConfig.BASE_SERVICE_URL, "ucenter/paySuccess", data, callBack, PQYResponse.class);
    }

    /**
     * 支付后拆单
     */
    public static void CouponSplitOrder(String paySn, HttpStringCallBack callBack) {
        PQYRequestData data = new PQYRequestData();
        data.putParam("paySn", paySn);
        post(SystemConfig.BASE_SERVICE_URL, "ucenter/couponSplitOrder", data, callBack, PQYStringResponse.class);
    }

    /**
     * callBack为任一回调接口，其doSuccess的参数类型即responseType
     */
    private static void post(String baseUrl, final String method, PQYRequestData data, final Object callBack,
                             final Class<? extends PQYResponse> responseType) {
        // Plain concatenation, so any separator between the two parts must already be in baseUrl
        // or method.
        data.setUrl(baseUrl + method);
        FormBody.Builder body = new FormBody.Builder();
        // Keys and values are turned into text in the map's iteration order. A null value becomes
        // an empty string, so keyword=null is sent as "keyword=".
        for (Map.Entry<?, ?> param : ((Map<?, ?>) data.getParams()).entrySet()) {
            body.add(String.valueOf(param.getKey()), param.getValue() == null ? "" : String.valueOf(param.getValue()));
        }
        Request request = new Request.Builder().url(data.readUrl()).post(body.build()).build();
        // enqueue runs the call on OkHttp's own threads, which is why each result is passed on
        // through the handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getMessage() can be null, and String.valueOf then passes the text
                        // "null".
                        call(callBack, "doOkHttpFailure", String.class, String.valueOf(e.getMessage()), method);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread because reading it blocks. A response
                // with any HTTP status reaches this point, and only its body text is used.
                final String result = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The filter's result is unboxed, so httpCallBackPreFilter must return a
                        // boolean. A true result stops the response here.
                        if (!(Boolean) call(callBack, "httpCallBackPreFilter", String.class, result, method)) {
                            // The body is parsed again as the exact class given. Because getMethod
                            // matches parameter types exactly, a call that passes
                            // PQYArrayResponse.class, like getGoodsSearch, needs
                            // doSuccess(PQYArrayResponse, String) on the callback.
                            call(callBack, "doSuccess", responseType, MyJSON.parseObject(result, responseType), method);
                        }
                    }
                });
            }
        });
    }

    /**
     * Finds a public method, declared or inherited, named name with parameters (firstType, String)
     * and calls it. The result goes back only to the filter check; post discards the other return
     * values.
     */
    private static Object call(Object callBack, String name, Class<?> firstType, Object first, String method) {
        try {
            Method target = callBack.getClass().getMethod(name, firstType, String.class);
            return target.invoke(callBack, first, method);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the callback is rethrown with its original cause. It then
            // leaves the Runnable on the main thread.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible callback method becomes an IllegalStateException when the
            // result arrives, not when the request is sent.
            throw new IllegalStateException(e);
        }
    }
}
