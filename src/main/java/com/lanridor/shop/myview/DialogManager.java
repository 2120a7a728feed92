/*
 * One shared instance keeps at most one progress dialog and the last message dialog. Showing a
 * progress dialog first dismisses any earlier one, and the message dialog sends clicks on both its
 * buttons to one listener supplied by the caller.
 */
package com.lanridor.shop.myview;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanridor.shop.R;

/**
 * 进度框与提示框
 */
public class DialogManager {
    private static DialogManager instance = new DialogManager();
    private Dialog mProgressDialog;
    private Dialog mCustomDialog;

    public static DialogManager getInstance() {
        return instance;
    }

    public void showProgressDialog(Context context) {
        // Dismissing first keeps a single progress dialog on screen even when show is called twice
        // before a dismiss.
        dissMissProgressDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中…");
        // Outside touches don't close it, but the back key still can, since cancelable keeps its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        mProgressDialog = dialog;
        dialog.show();
    }

    public void dissMissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Clearing the reference releases the Context the dialog holds and turns later dismiss
        // calls into no-ops.
        mProgressDialog = null;
    }

    /**
     * 取消、确定按钮(btn_cancle_on_dialog、btn_confirm_on_dialog)的点击都交给listener处理
     */
    public void showMessageDialogWithSingleButton(Context context, String title, String message, View.OnClickListener listener) {
        // Each call builds a new dialog and overwrites mCustomDialog without dismissing the
        // previous one.
        mCustomDialog = new Dialog(context);
        mCustomDialog.setContentView(R.layout.dialog_message);
        ((TextView) mCustomDialog.findViewById(R.id.tv_title_on_dialog)).setText(title);
        ((TextView) mCustomDialog.findViewById(R.id.tv_message_on_dialog)).setText(message);
        // Both buttons share one listener, so it must tell them apart by view id and close the
        // dialog itself, for example through getmCustomDialog().dismiss().
        mCustomDialog.findViewById(R.id.btn_cancle_on_dialog).setOnClickListener(listener);
        mCustomDialog.findViewById(R.id.btn_confirm_on_dialog).setOnClickListener(listener);
        mCustomDialog.show();
    }

    public Dialog getmCustomDialog() {
        return mCustomDialog;
    }
}
