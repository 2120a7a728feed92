/*
 * Handles the result of a WeChat payment. For type-5 results, onResp either confirms success with
 * the shop server or opens PayErrorActivity with the order details held in PayWayActivity's static
 * fields. A confirmed payment comes back through doSuccess, which requests the order split and
 * opens PaySuccessActivity with the payment details from the reply.
 */
package com.lanridor.shop.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lanridor.shop.activity.BaseActivity;
import com.lanridor.shop.activity.PayErrorActivity;
import com.lanridor.shop.activity.PaySuccessActivity;
import com.lanridor.shop.activity.PayWayActivity;
import com.lanridor.shop.http.RequestCenter;
import com.lanridor.shop.http.callback.HttpStringCallBack;
import com.lanridor.shop.http.responsebody.PQYResponse;
import com.lanridor.shop.http.responsebody.PQYStringResponse;
import com.lanridor.shop.log.LogGloble;
import com.lanridor.shop.model.User;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.util.MapUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信普通支付
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, HttpStringCallBack {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent hands the payment result carried by the launching intent to onResp.
        api = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when this instance is reused for a later result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付的回调
        if (resp.getType() == 5) {
            // Set for every payment result, whether it succeeded or not.
            PayWayActivity.isEnterPay = true;
            LogGloble.e("---weixinpay","---:"+resp.errCode);
            if (resp.errCode == 0) {
                DialogManager.getInstance().showProgressDialog(this);
                // Success is confirmed with the server using the current token and the stored
                // order number, with this activity as the callback.
                RequestCenter.paySuccess(User.getInstence().getToken(), PayWayActivity.Order_No, this);
            } else if (resp.errCode == -2){
                Toast.makeText(this,"支付取消",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this,PayErrorActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing PayErrorActivity in the task and
                // clears the activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isZero",PayWayActivity.Pay_Is_Zero);
                intent.putExtra("paySn",PayWayActivity.Order_No);
                intent.putExtra("orderAmount",PayWayActivity.Order_Amount);
                intent.putExtra("shippingFee",PayWayActivity.Shipping_Fee);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this,"支付出错",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this,PayErrorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isZero",PayWayActivity.Pay_Is_Zero);
                intent.putExtra("paySn",PayWayActivity.Order_No);
                intent.putExtra("orderAmount",PayWayActivity.Order_Amount);
                intent.putExtra("shippingFee",PayWayActivity.Shipping_Fee);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public boolean doSuccess(PQYStringResponse response, String method) {
        // String replies are not handled and return false.
        return false;
    }

    @Override
    public boolean doSuccess(PQYResponse response, String method) {
        // Only the paySuccess reply is handled; a reply for any other method skips the block and
        // just returns true.
        if ("ucenter/paySuccess".equals(method)) {
            DialogManager.getInstance().dissMissProgressDialog();
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            Map<String, Object> mapDate = response.getCommonMapDate();
            String totalFee = MapUtil.getStringInObjectMap(mapDate, "totalFee");
            // The reply uses the lowercase key "paysn". Its value is forwarded both to the split
            // request and as the "paySn" extra.
            String paySn = MapUtil.getStringInObjectMap(mapDate, "paysn");
            String paymentCode = MapUtil.getStringInObjectMap(mapDate, "paymentCode");
            String tradeNo = MapUtil.getStringInObjectMap(mapDate, "tradeNo");
            String gmtPayment = MapUtil.getStringInObjectMap(mapDate, "gmtPayment");
            //拆单
            RequestCenter.CouponSplitOrder(paySn, this);
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("totalFee", totalFee);
            intent.putExtra("paySn", paySn);
            intent.putExtra("paymentCode", paymentCode);
            intent.putExtra("tradeNo", tradeNo);
            intent.putExtra("gmtPayment", gmtPayment);
            startActivity(intent);
            finish();
        }
        return true;
    }
}
