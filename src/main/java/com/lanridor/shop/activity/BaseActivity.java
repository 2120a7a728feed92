/*
 * Base for every screen: it implements HttpCallBack, so an activity can be passed straight to
 * RequestCenter as the callback. RequestCenter calls httpCallBackPreFilter first, on the main
 * thread, and calls doSuccess only when the filter returns false.
 */
package com.lanridor.shop.activity;

import android.support.v7.app.AppCompatActivity;

import com.lanridor.shop.R;
import com.lanridor.shop.http.callback.HttpCallBack;
import com.lanridor.shop.http.jsonUtil.MyJSON;
import com.lanridor.shop.http.responsebody.PQYResponse;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.myview.ToastUtil;
import com.lanridor.shop.myview.TopBar;
import com.lanridor.shop.util.StringUtil;

/**
 * 所有界面的基类，统一处理网络回调
 */
public class BaseActivity extends AppCompatActivity implements HttpCallBack {

    /**
     * 页面布局中的标题栏
     */
    public TopBar getTopbar() {
        // Returns null if the current layout has no view with id topbar, and throws
        // ClassCastException if that view is not a TopBar.
        return (TopBar) findViewById(R.id.topbar);
    }

    /**
     * 响应无法解析时提示服务器异常；code不为200时关闭进度框并提示message；这两种情况都拦截
     */
    @Override
    public boolean httpCallBackPreFilter(String result, String method) {
        PQYResponse responseData = MyJSON.parseObject(result, PQYResponse.class);
        if (StringUtil.isNullOrEmpty(responseData)) {
            ToastUtil.getInstance().toastInCenter(BaseApplication.getContext(), "服务器异常");
            return true;
        }
        // The code is compared as the string "200". Any other code, such as "500", goes on to the
        // dialog dismissal and the server-message toast below.
        if ("200".equals(responseData.getCode())) {
            return false;
        }
        DialogManager.getInstance().dissMissProgressDialog();
        ToastUtil.getInstance().toastInCenter(BaseApplication.getContext(), responseData.getMessage());
        return true;
    }

    /**
     * A network failure only closes the progress dialog and shows no message. RequestCenter
     * ignores the returned value.
     */
    @Override
    public boolean doOkHttpFailure(String errorMsg, String method) {
        DialogManager.getInstance().dissMissProgressDialog();
        return true;
    }

    /**
     * Does nothing by default, so subclasses override it for their own requests. The return value
     * is ignored here too.
     */
    @Override
    public boolean doSuccess(PQYResponse response, String method) {
        return true;
    }
}
