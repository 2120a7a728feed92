/*
 * Connects UserInfoActivity's annotated view fields to the inflated layout and clears them again.
 * The constructor looks up each id under source and casts it; it fails with the quoted field name
 * when a required view is absent or has another type. unbind nulls the same fields and then the
 * stored target, so a second call throws.
 */
package com.lanridor.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanridor.shop.R;

/**
 * T may be any subclass of UserInfoActivity. The fields are written directly, which is why they
 * cannot be private in the activity.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    @UiThread
    public UserInfoActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup carries the field's name in its message, so a missing or mistyped view
        // points to the declaration that needs it.
        target.userinfoHeaderPic = Utils.findRequiredViewAsType(source, R.id.userinfo_header_pic, "field 'userinfoHeaderPic'", ImageView.class);
        target.tv_update_head = Utils.findRequiredViewAsType(source, R.id.tv_update_head, "field 'tv_update_head'", TextView.class);
        target.userinfoHeader = Utils.findRequiredViewAsType(source, R.id.userinfo_header, "field 'userinfoHeader'", RelativeLayout.class);
        target.userinfoTruenameText = Utils.findRequiredViewAsType(source, R.id.userinfo_truename_text, "field 'userinfoTruenameText'", EditText.class);
        target.userinfoTruename = Utils.findRequiredViewAsType(source, R.id.userinfo_truename, "field 'userinfoTruename'", LinearLayout.class);
        target.userinfoSexText = Utils.findRequiredViewAsType(source, R.id.userinfo_sex_text, "field 'userinfoSexText'", TextView.class);
        target.userinfoSex = Utils.findRequiredViewAsType(source, R.id.userinfo_sex, "field 'userinfoSex'", LinearLayout.class);
        target.userinfoBrithdayText = Utils.findRequiredViewAsType(source, R.id.userinfo_brithday_text, "field 'userinfoBrithdayText'", TextView.class);
        target.userinfoBrithday = Utils.findRequiredViewAsType(source, R.id.userinfo_brithday, "field 'userinfoBrithday'", LinearLayout.class);
        target.userinfoPhonenumberText = Utils.findRequiredViewAsType(source, R.id.userinfo_phonenumber_text, "field 'userinfoPhonenumberText'", TextView.class);
        target.userinfoPhonenumber = Utils.findRequiredViewAsType(source, R.id.userinfo_phonenumber, "field 'userinfoPhonenumber'", LinearLayout.class);
        target.userinfoAddressText = Utils.findRequiredViewAsType(source, R.id.userinfo_address_text, "field 'userinfoAddressText'", TextView.class);
        target.userinfoAddress = Utils.findRequiredViewAsType(source, R.id.userinfo_address, "field 'userinfoAddress'", LinearLayout.class);
        target.userinfoFulladdressEdit = Utils.findRequiredViewAsType(source, R.id.userinfo_fulladdress_edit, "field 'userinfoFulladdressEdit'", EditText.class);
        target.userinfoFulladdress = Utils.findRequiredViewAsType(source, R.id.userinfo_fulladdress, "field 'userinfoFulladdress'", LinearLayout.class);
        target.userinfoSure = Utils.findRequiredViewAsType(source, R.id.userinfo_sure, "field 'userinfoSure'", TextView.class);
        // viPhoneLine is declared as a plain View, so findRequiredView is used here without a type
        // check.
        target.viPhoneLine = Utils.findRequiredView(source, R.id.userinfo_phonenumber_line, "field 'viPhoneLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind: target is nulled at the end, so a repeated call reaches
        // this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.userinfoHeaderPic = null;
        target.tv_update_head = null;
        target.userinfoHeader = null;
        target.userinfoTruenameText = null;
        target.userinfoTruename = null;
        target.userinfoSexText = null;
        target.userinfoSex = null;
        target.userinfoBrithdayText = null;
        target.userinfoBrithday = null;
        target.userinfoPhonenumberText = null;
        target.userinfoPhonenumber = null;
        target.userinfoAddressText = null;
        target.userinfoAddress = null;
        target.userinfoFulladdressEdit = null;
        target.userinfoFulladdress = null;
        target.userinfoSure = null;
        target.viPhoneLine = null;

        // Dropping target releases this binder's reference to the activity.
        this.target = null;
    }
}
