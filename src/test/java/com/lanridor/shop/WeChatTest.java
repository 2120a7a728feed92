/*
 * Tests the WeChat answer screens and the app's registration with WeChat. WXEntryActivity handles
 * login (type 1) and share (type 2) answers, and WXPayEntryActivity handles pay answers (type 5).
 * answer() packs type, error code and auth code into an Intent under WXAPIFactory's extra keys,
 * and open() starts the screen with it. For a login code, server.issueWeChatCode gives one the
 * ShopServer resolves to an openId. Tests check toasts, finishing, the next started screen, User,
 * saved preferences and the server's members and orders. PayWayActivity's static order fields,
 * User and WXAPIFactory.registeredAppId are shared static state, so each test sets what it reads.
 */
package com.lanridor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;
import com.lanridor.shop.activity.BaseApplication;
import com.lanridor.shop.activity.PayErrorActivity;
import com.lanridor.shop.activity.PaySuccessActivity;
import com.lanridor.shop.activity.PayWayActivity;
import com.lanridor.shop.http.SystemConfig;
import com.lanridor.shop.model.User;
import com.lanridor.shop.util.MyConstant;
import com.lanridor.shop.util.MySharedPreferences;
import com.lanridor.shop.util.SystemUtils;
import com.lanridor.shop.wxapi.WXConstants;
import com.lanridor.shop.wxapi.WXEntryActivity;
import com.lanridor.shop.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class WeChatTest extends ServerTest {

    /**
     * code is null for the answers that are not a successful login.
     */
    private static Intent answer(Class<? extends Activity> screen, int type, int errCode, String code) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(WXAPIFactory.EXTRA_TYPE, type)
                .putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode).putExtra(WXAPIFactory.EXTRA_AUTH_CODE, code);
    }

    /**
     * setup() runs onCreate, where the screen reads the answer from its Intent.
     */
    private static <T extends Activity> T open(Class<T> screen, int type, int errCode, String code) {
        return Robolectric.buildActivity(screen, answer(screen, type, errCode, code)).setup().get();
    }

    @Test
    public void appIsRegisteredWhenWeChatRefreshes() {
        // Reset so that the assertion proves the broadcast set it, not an earlier test.
        WXAPIFactory.registeredAppId = null;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Delivers the broadcast to its receiver before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(WXConstants.APP_ID, WXAPIFactory.registeredAppId);
    }

    @Test
    public void loginFillsUserSignsInAndTellsTheApp() throws Exception {
        // A one-element array, because the anonymous receiver can only change a local that is
        // effectively final through its contents.
        final boolean[] refreshed = {false};
        // Listens on the app's local broadcast manager for the user-info refresh the login sends.
        SystemUtils.getLocalBroadcastManager(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed[0] = true;
            }
        }, new IntentFilter("action_refrash_userinfo"));
        // Type 1 with error code 0 is a successful login; the code is one the server will accept.
        WXEntryActivity activity = open(WXEntryActivity.class, 1, 0, server.issueWeChatCode("wx-openid-1"));
        waitFor(() -> activity.isFinishing());
        // The member the server holds for this openId supplies the id and token checked below.
        Map<String, Object> member = server.member("openId", "wx-openid-1");
        User user = User.getInstence();
        assertEquals("微信用户", user.getMemberName());
        assertEquals(member.get("memberId"), user.getMemberId());
        assertEquals(member.get("token"), user.getToken());
        List<Map<String, String>> logins = server.requests("ucenter/thirdPartLogin");
        // The last third-party login request sent sex "0".
        assertEquals("0", logins.get(logins.size() - 1).get("sex"));
        // The token and login flag are also written to the app's preferences under
        // MySharedPreferences.NAME.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(MySharedPreferences.NAME, Context.MODE_PRIVATE);
        assertEquals(user.getToken(), prefs.getString(MyConstant.TOKEN, null));
        assertTrue(prefs.getBoolean(MyConstant.ISLOGIN, false));
        assertTrue(BaseApplication.getContext().isLogin());
        assertTrue(refreshed[0]);
        // The IM login uses EM_USER_PRE followed by the member id.
        assertEquals(SystemConfig.EM_USER_PRE + user.getMemberId(), EMClient.getInstance().getCurrentUser());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownCodeEndsInTheShopsKeyError() throws Exception {
        // A code the server never issued; the toast shows the error message the server returns.
        WXEntryActivity activity = open(WXEntryActivity.class, 1, 0, "no-such-code");
        waitFor(() -> activity.isFinishing());
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedCancelledAndShareAnswersToastAndFinish() {
        // Each row is type, error code, expected toast: type 1 is login, type 2 share, and -2
        // cancels, -4 fails.
        String[][] cases = {{"1", "-4", "登录失败"}, {"1", "-2", "登录取消"}, {"2", "0", "分享成功"}, {"2", "-2", "分享取消"}, {"2", "-4", "分享失败"}};
        for (String[] c : cases) {
            WXEntryActivity activity = open(WXEntryActivity.class, Integer.parseInt(c[0]), Integer.parseInt(c[1]), null);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // No server call is made for these answers, so the screen has finished by the time
            // setup returns.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void paidOrderIsConfirmedSplitAndShown() throws Exception {
        // The order confirmation is sent with this token.
        User.getInstence().setToken("token-1001");
        // The pay screen reads the order number from this static field.
        PayWayActivity.Order_No = "P20261217001";
        WXPayEntryActivity activity = open(WXPayEntryActivity.class, 5, 0, null);
        // Waits until the server has marked the order split, which shows the payment was
        // confirmed.
        waitFor(() -> "true".equals(server.order("P20261217001").get("split")));
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("128.00", shown.getStringExtra("totalFee"));
        assertEquals("P20261217001", shown.getStringExtra("paySn"));
        assertEquals("wxpay", shown.getStringExtra("paymentCode"));
        assertEquals("4200000001", shown.getStringExtra("tradeNo"));
        // The payment time comes from the server's order record rather than a fixed value.
        assertEquals(server.order("P20261217001").get("gmtPayment"), shown.getStringExtra("gmtPayment"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownOrderShowsTheShopsMessage() throws Exception {
        User.getInstence().setToken("token-1001");
        PayWayActivity.Order_No = "P-unknown";
        open(WXPayEntryActivity.class, 5, 0, null);
        // The server's message for an unknown order reaches the user as a toast.
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelledOrFailedPayOpensPayError() {
        PayWayActivity.Order_No = "P20261217001";
        // These static fields are passed on as extras to PayErrorActivity.
        PayWayActivity.Pay_Is_Zero = false;
        PayWayActivity.Order_Amount = "128.00";
        PayWayActivity.Shipping_Fee = "10.00";
        // Each row is an error code and its toast: -2 is cancelled, -1 is an error.
        String[][] cases = {{"-2", "支付取消"}, {"-1", "支付出错"}};
        for (String[] c : cases) {
            WXPayEntryActivity activity = open(WXPayEntryActivity.class, 5, Integer.parseInt(c[0]), null);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            Intent error = shadowOf(activity).getNextStartedActivity();
            assertEquals(PayErrorActivity.class.getName(), error.getComponent().getClassName());
            assertEquals("P20261217001", error.getStringExtra("paySn"));
            assertEquals("128.00", error.getStringExtra("orderAmount"));
            assertEquals("10.00", error.getStringExtra("shippingFee"));
            assertTrue(activity.isFinishing());
        }
    }
}
