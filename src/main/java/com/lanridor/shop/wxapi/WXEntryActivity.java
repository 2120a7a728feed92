/*
 * Finishes the WeChat side of login and sharing. The WeChat SDK hands its result to onResp, which,
 * for a granted login, swaps the returned code for an access token and openid, fetches the WeChat
 * profile, and then sends a third-party login to the shop server. Both OkHttp requests share one
 * lazily built client and post their results back through a main-looper Handler. The server reply
 * is handled by httpCallBackPreFilter and doSuccess, which fill the User singleton, persist the
 * login, sign in to the chat client and close the activity. Share results only show a toast and
 * close.
 */
package com.lanridor.shop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lanridor.shop.R;
import com.lanridor.shop.activity.BaseActivity;
import com.lanridor.shop.activity.BaseApplication;
import com.lanridor.shop.fragment.LiveFragment;
import com.lanridor.shop.fragment.MineFragment;
import com.lanridor.shop.http.RequestCenter;
import com.lanridor.shop.http.SystemConfig;
import com.lanridor.shop.http.jsonUtil.MyJSON;
import com.lanridor.shop.http.responsebody.PQYResponse;
import com.lanridor.shop.model.User;
import com.lanridor.shop.model.WeiXinInfo;
import com.lanridor.shop.model.WeiXinLoginInfo;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.myview.ToastUtil;
import com.lanridor.shop.util.MD5;
import com.lanridor.shop.util.MapUtil;
import com.lanridor.shop.util.MyConstant;
import com.lanridor.shop.util.MySharedPreferences;
import com.lanridor.shop.util.StringUtil;
import com.lanridor.shop.util.SystemUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements IWXAPIEventHandler so that wxApi.handleIntent can call back onReq and onResp on this
 * instance.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;   //微信api对象
    /**
     * The same app id as WXConstants; it is used both to create the API object and as the appid
     * query parameter of the token request.
     */
    private final String wxApiKey = WXConstants.APP_ID;  //微信api_key
    /**
     * Sent as the secret query parameter when the login code is exchanged for a token.
     */
    private final String wxSecret = "WX_APP_SECRET_PLACEHOLDER";  //微信秘钥
    private String wxTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";  //获取token的url
    /**
     * Read, write and connect timeouts in milliseconds: 30 * 1000 = 30000 ms, or 30 seconds. They
     * are applied when the shared client is built.
     */
    private static long READ_TIMEOUT = 30 * 1000;
    private static long WRITE_TIMEOUT = 30 * 1000;
    private static long CONNECT_TIMEOUT = 30 * 1000;
    /**
     * Built on first use by wxLogin or getUserInfo, whichever runs first, and reused for the later
     * request.
     */
    private OkHttpClient okHttpClient;
    /**
     * Bound to the main looper so that OkHttp callbacks, which arrive on background threads, can
     * post toasts, dialog changes and finish() back to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Appended after the openId and the timestamp before hashing, to form the key sent with the
     * third-party login.
     */
    private String md5Key = "MD5_KEY_PLACEHOLDER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);

        // The third argument is true, which makes the SDK check the WeChat app's signature.
        // handleIntent then parses the launching intent and calls onReq or onResp on this
        // activity.
        wxApi = WXAPIFactory.createWXAPI(this,wxApiKey,true);
        wxApi.handleIntent(getIntent(),this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback when this instance is
        // reused instead of recreated.
        setIntent(intent);
        wxApi.handleIntent(intent,this);
    }

    /**
     * WeChat-initiated requests are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 1: 授权登录的回调
        if (baseResp.getType() == 1) {
            // Codes -4 (failed) and -2 (cancelled) close the activity at once. Any other errCode
            // matches no case, so nothing happens and the activity stays open.
            switch (baseResp.errCode) {
                case -4:
                    Toast.makeText(this, "登录失败", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case -2:
                    Toast.makeText(this, "登录取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 0:
                    // The progress dialog shown here stays up until loginFailed, doSuccess or
                    // httpCallBackPreFilter dismisses it.
                    DialogManager.getInstance().showProgressDialog(this);
                    // 微信登录成功
                    String wxCode = ((SendAuth.Resp) baseResp).code;
                    // The app id, secret and code are appended as plain query parameters, together
                    // with grant_type=authorization_code.
                    String wxResultUrl = wxTokenUrl + "?appid=" + wxApiKey + "&secret=" + wxSecret + "&code=" + wxCode + "&grant_type=authorization_code";
                    wxLogin(wxResultUrl);
                    break;

            }
        } else {
            // Any type other than 1 is treated as a share result. Each of the three listed codes
            // shows its toast and finishes; any other code does nothing.
            switch (baseResp.errCode) {
                case -4:
                    Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case -2:
                    Toast.makeText(this, "分享取消", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case 0:
                    Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        }
    }


    // 微信登录
    private void wxLogin(String url) {
        // Creates the client lazily and shares it with getUserInfo, so only the first request
        // builds it.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder()
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
        }

        Request request = new Request.Builder()
                .url(url)
                .build();
        // enqueue runs the call on OkHttp's background threads, and both callbacks arrive there
        // rather than on the UI thread.
        okHttpClient.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        loginFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read before the status check and held in a final local so
                        // that the posted Runnable can capture it.
                        final String res = response.body().string();
                        // A status outside 200 to 299 goes to loginFailed; a successful body is
                        // parsed on the main thread.
                        if (response.isSuccessful()){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        WeiXinLoginInfo weiXinLoginInfo = MyJSON.parseObject(res,WeiXinLoginInfo.class);
                                        String access_token = weiXinLoginInfo.getAccess_token();
                                        String openid = weiXinLoginInfo.getOpenid();
                                        // Chains the profile request with the token and openid. If
                                        // parsing throws, the exception is only printed and no
                                        // further step runs.
                                        getUserInfo(access_token,openid);
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            loginFailed();
                        }
                    }
                });
    }

    // 获取token或用户信息失败: 关闭进度框, 提示并结束
    private void loginFailed() {
        // Posted to the main looper because every caller of this method is an OkHttp background
        // callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().dissMissProgressDialog();
                Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    private void getUserInfo(String access_token,String openid){
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder()
                    .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .build();
        }
        // The profile request passes the access token and openid from the token step as query
        // parameters.
        String urlUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token="+access_token+"&openid="+openid;
        Request request = new Request.Builder()
                .url(urlUserInfo)
                .build();
        okHttpClient.newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        loginFailed();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String res = response.body().string();
                        if (response.isSuccessful()){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        WeiXinInfo weiXinInfo = MyJSON.parseObject(res,WeiXinInfo.class);
                                        String openId = weiXinInfo.getOpenid();
                                        String nickName = weiXinInfo.getNickname();
                                        int sexInt = weiXinInfo.getSex();
                                        // Maps WeChat's sex value to the server's string. 1 gives
                                        // "1"; 2, or any other value such as 0, gives "0", since
                                        // "0" is the default.
                                        String sex = "0";
                                        if (sexInt == 1){
                                            sex = "1";
                                        }else if (sexInt == 2){
                                            sex = "0";
                                        }
                                        String avatar = weiXinInfo.getHeadimgurl();
                                        // A single millisecond timestamp feeds both the hash and
                                        // the request, so the key and the timestamp sent together
                                        // always match. For example, openId "o1" with timestamp
                                        // "1000" hashes "o11000" followed by md5Key.
                                        String timStamp = String.valueOf(System.currentTimeMillis());
                                        String key = MD5.GetMD5Code(openId+timStamp+md5Key);
                                        // The WeChat openid, nickname and avatar are saved before
                                        // the server call, so they are stored even if the server
                                        // later rejects the login.
                                        MySharedPreferences.getInstence(WXEntryActivity.this).saveString(MyConstant.WX_OPEN_ID, openId);
                                        MySharedPreferences.getInstence(WXEntryActivity.this).saveString(MyConstant.WX_NICK_NAME, nickName);
                                        MySharedPreferences.getInstence(WXEntryActivity.this).saveString(MyConstant.WX_HEAD_IMG_URL,avatar);
                                        // Passes this activity as the callback for the server's
                                        // reply.
                                        RequestCenter.thirdPartLogin("4","1",openId,nickName,avatar,sex,"",key,timStamp,WXEntryActivity.this);
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            loginFailed();
                        }
                    }
                });
    }

    /**
     * Handles the accepted third-party login reply. It copies member fields from the reply map
     * into the User singleton, persists the token and login flags, starts the chat sign-in and
     * finishes without waiting for that sign-in to complete.
     */
    @Override
    public boolean doSuccess(PQYResponse response, String method) {
        DialogManager.getInstance().dissMissProgressDialog();
        Toast.makeText(this,"登录成功",Toast.LENGTH_LONG).show();
        MineFragment.LoginFromMine = true;
        LiveFragment.LoginFromLive = true;
        User user = User.getInstence();
        user.setMemberMobile(MapUtil.getStringInObjectMap(response.getCommonMapDate(), "memberMobile"));
        user.setMemberId(MapUtil.getStringInObjectMap(response.getCommonMapDate(), "memberId"));
        user.setMemberParentId(MapUtil.getStringInObjectMap(response.getCommonMapDate(), "memberParentId"));
        user.setMemberName(MapUtil.getStringInObjectMap(response.getCommonMapDate(), "memberName"));
        user.setMemberAvatar(MapUtil.getStringInObjectMap(response.getCommonMapDate(), "memberAvatar"));
        user.setMemberBalance(MapUtil.getStringInObjectMap(response.getCommonMapDate(),"memberBalance"));
        user.setMemberLevel(MapUtil.getStringInObjectMap(response.getCommonMapDate(), "memberLevel"));
        user.setMemberSn(MapUtil.getStringInObjectMap(response.getCommonMapDate(),"memberSn"));
        // The server's loginSource key fills memberSource; each of the other setters reads the key
        // that matches its own name.
        user.setMemberSource(MapUtil.getStringInObjectMap(response.getCommonMapDate(),"loginSource"));
        user.setMemberType(MapUtil.getStringInObjectMap(response.getCommonMapDate(),"memberType"));
        user.setToken(MapUtil.getStringInObjectMap(response.getCommonMapDate(), "token"));
        // The token and login state are written to preferences. The WeChat flag is set to true and
        // the QQ flag to false, so only one third-party source is recorded.
        MySharedPreferences.getInstence(this).saveString(MyConstant.TOKEN, user.getToken());
        MySharedPreferences.getInstence(this).saveBoolean(MyConstant.ISLOGIN, true);
        MySharedPreferences.getInstence(this).saveBoolean(MyConstant.IS_WX_THIRD_LOGIN, true);
        MySharedPreferences.getInstence(this).saveBoolean(MyConstant.IS_QQ_THIRD_LOGIN, false);
        BaseApplication.getContext().setLogin(true);
        // Sent through the app's local broadcast manager to any receivers registered for this
        // action string.
        SystemUtils.getLocalBroadcastManager(WXEntryActivity.this).sendBroadcast(new Intent("action_refrash_userinfo"));
        // The chat account name is SystemConfig.EM_USER_PRE followed by the memberId just stored,
        // and a fixed password is used.
        String username = SystemConfig.EM_USER_PRE + user.getMemberId();
        String pwd = "123456";
        // The chat login is asynchronous. On success, groups and conversations are loaded into
        // memory; errors and progress are ignored.
        EMClient.getInstance().login(username, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {

                // 加载所有群
                EMClient.getInstance().groupManager().loadAllGroups();
                // 加载所有会话到内存
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        // Runs immediately after the chat login is started, not after it completes.
        finish();
        return true;
    }

    /**
     * Returns false only when the reply parses and its code is "200". An empty or unparseable
     * reply shows a server-error toast and returns true. Any other code dismisses the dialog,
     * shows the server's message, finishes and returns true.
     */
    @Override
    public boolean httpCallBackPreFilter(String result, String method) {
        boolean flag = true;
        PQYResponse responseData = MyJSON.parseObject(result,
                PQYResponse.class);
        if (StringUtil.isNullOrEmpty(responseData)) {
            ToastUtil.getInstance()
                    .toastInCenter(BaseApplication.getContext(), "服务器异常");
        }else{
            if ("200".equals(responseData.getCode())) {
                flag = false;

            }else {
                DialogManager.getInstance().dissMissProgressDialog();
                ToastUtil.getInstance().toastInCenter(BaseApplication.getContext(),
                        responseData.getMessage());
                finish();
            }
        }
            return flag;
    }
}
