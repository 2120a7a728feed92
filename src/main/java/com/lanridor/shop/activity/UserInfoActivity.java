/*
 * Shows and edits the signed-in member's profile (name, sex, birthday, phone, region and avatar),
 * filled from the shared User singleton in init. One full-screen popup serves two roles, sex
 * choice (男/女) or avatar source (相机/相册), and setPopItem1Clic/setPopItem2Clic tell which by reading
 * the item's current label. A captured or picked image is cropped square by TakePhoto, shown in
 * the header and handed to AliOssUitl for upload; updataUserinfo later reads Header_url from it.
 * Saving validates the form and sends it through RequestCenter with this activity as callback. On
 * success, doSuccess copies the region picked via AddressInitTask's static fields into User and
 * closes the screen.
 */
package com.lanridor.shop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.lanridor.shop.R;
import com.lanridor.shop.http.RequestCenter;
import com.lanridor.shop.http.callback.HttpStringCallBack;
import com.lanridor.shop.http.responsebody.PQYStringResponse;
import com.lanridor.shop.log.LogGloble;
import com.lanridor.shop.model.User;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.myview.ToastUtil;
import com.lanridor.shop.util.AddressInitTask;
import com.lanridor.shop.util.AliOssUitl;
import com.lanridor.shop.util.GlideCircleTransform;
import com.lanridor.shop.util.MyConstant;
import com.lanridor.shop.util.StringUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as its own click listener, HTTP callback, TakePhoto result listener and permission
 * listener, so onClick, doSuccess/doOkHttpFailure, takeSuccess/takeFail/takeCancel and invoke all
 * run on this one instance.
 */
public class UserInfoActivity extends BaseActivity implements InvokeListener, TakePhoto.TakeResultListener, HttpStringCallBack, View.OnClickListener {

    /**
     * Bound fields are package-private because UserInfoActivity_ViewBinding assigns them directly;
     * making them private would break that binding.
     */
    @BindView(R.id.userinfo_header_pic)
    ImageView userinfoHeaderPic;
    @BindView(R.id.tv_update_head)
    TextView tv_update_head;
    @BindView(R.id.userinfo_header)
    RelativeLayout userinfoHeader;
    @BindView(R.id.userinfo_truename_text)
    EditText userinfoTruenameText;
    @BindView(R.id.userinfo_truename)
    LinearLayout userinfoTruename;
    @BindView(R.id.userinfo_sex_text)
    TextView userinfoSexText;
    @BindView(R.id.userinfo_sex)
    LinearLayout userinfoSex;
    @BindView(R.id.userinfo_brithday_text)
    TextView userinfoBrithdayText;
    @BindView(R.id.userinfo_brithday)
    LinearLayout userinfoBrithday;
    @BindView(R.id.userinfo_phonenumber_text)
    TextView userinfoPhonenumberText;
    @BindView(R.id.userinfo_phonenumber)
    LinearLayout userinfoPhonenumber;
    @BindView(R.id.userinfo_address_text)
    TextView userinfoAddressText;
    @BindView(R.id.userinfo_address)
    LinearLayout userinfoAddress;
    @BindView(R.id.userinfo_fulladdress_edit)
    EditText userinfoFulladdressEdit;
    @BindView(R.id.userinfo_fulladdress)
    LinearLayout userinfoFulladdress;
    @BindView(R.id.userinfo_sure)
    TextView userinfoSure;
    @BindView(R.id.userinfo_phonenumber_line)
    View viPhoneLine;

    /**
     * A new task is created on each tap of the address row, and onPause cancels it if it is still
     * running. The chosen ids and text are read from AddressInitTask's static fields, not from
     * this instance.
     */
    private AddressInitTask addressInitTask;
    private String data;
    /**
     * Target file for the cropped avatar, regenerated by initPhoto before each camera or gallery
     * pick.
     */
    private Uri imageUri;
    /**
     * Held only while a permission check returns WAIT, so onRequestPermissionsResult can resume
     * the pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    /**
     * Lazily created proxy. onCreate forces its creation first, and gallery() relies on that
     * because it uses the field directly.
     */
    private TakePhoto takePhoto;
    /**
     * Shared popup for both the sex choice and the avatar-source choice; the labels on its two
     * items decide which one it is.
     */
    private PopupWindow sexpopuWindow;
    private TextView popwindowItem1, popwindowItem2, sexCacle;
    private LinearLayout popwindowBackground;
    private View view;
    private User user;
    /**
     * 1:1 aspect, so the crop is square before takeSuccess applies the circle transform.
     */
    CropOptions cropOptions = new CropOptions.Builder().
            setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and given the saved bundle before super.onCreate; it pairs with
        // onSaveInstanceState, which hands it the outgoing bundle.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must follow setContentView, and init reads the bound views, so these three calls
        // keep this order.
        ButterKnife.bind(this);
        init();
        // onDestroy dereferences sexpopuWindow without a null check, so it relies on this call
        // having run.
        initPopupWindow();
    }

    /**
     * Builds a unique target path under external storage: HEADLER_PIC directory, file named
     * memberId_millis_head.jpg, e.g. 1024_<millis>_head.jpg for member 1024. The timestamp gives
     * each pick its own file, and parent directories are created on demand.
     */
    private void initPhoto() {
        File file = new File(Environment.getExternalStorageDirectory(),
                File.separator + MyConstant.HEADLER_PIC + File.separator + User.getInstence().getMemberId() + "_" + System.currentTimeMillis()
                        + "_head.jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
    }

    /**
     * Wraps TakePhotoImpl in TakePhotoInvocationHandler's proxy so guarded calls pass through
     * invoke() for permission checks. This activity serves as both the context and the
     * TakeResultListener.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    private void init() {
        getTopbar().setLeftImage(R.mipmap.icon_back);
        getTopbar().setLeftImageListener(this);
        getTopbar().setTitle("个人信息");
        userinfoHeaderPic.setOnClickListener(this);
        tv_update_head.setOnClickListener(this);
        userinfoSex.setOnClickListener(this);
        userinfoBrithday.setOnClickListener(this);
        userinfoAddress.setOnClickListener(this);
        userinfoSure.setOnClickListener(this);

        user = User.getInstence();
        LogGloble.e("user","--------user:"+user.getMemberMobile());
        // The phone row and its divider show only when the member has a mobile; updataUserinfo
        // uses the same test to decide whether a phone is required.
        if (StringUtil.isNull(user.getMemberMobile())) {
            userinfoPhonenumber.setVisibility(View.GONE);
            viPhoneLine.setVisibility(View.GONE);
        } else {
            userinfoPhonenumber.setVisibility(View.VISIBLE);
            viPhoneLine.setVisibility(View.VISIBLE);
        }
        userinfoPhonenumberText.setText(user.getMemberMobile());
        userinfoTruenameText.setText(user.getMemberName());
        setHeader();
        if (user.getSex() == null) {
            userinfoSexText.setText("您可以在此处提交性别");
        } else {
            // Sex is stored as a string: "true" means 女, and any other value means 男.
            // updataUserinfo maps the label back, and the prompt to no sex.
            userinfoSexText.setText(user.getSex().equals("true") ? "女" : "男");
        }

        // updataUserinfo only checks that this label is non-empty, so a region saved earlier
        // passes the address check without reopening the picker.
        userinfoAddressText.setText(user.getProvinceText()+" "+user.getCityText()+" "+user.getAreaText());
        userinfoFulladdressEdit.setText(user.getMemberAreainfo());


        String birth=user.getMemberBirthday();
        // Birthday is held as epoch milliseconds in a string; both Java null and the literal text
        // "null" count as unset. When unset, only the hint is shown and the text stays empty, so
        // updataUserinfo sends an empty birthday.
        if (user.getMemberBirthday()==null||user.getMemberBirthday().equals("null")){
            userinfoBrithdayText.setHint("您还没有提交过该信息");
        }else {
            // Formats the millisecond value in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new java.util.Date(Long.parseLong(birth)));
            userinfoBrithdayText.setText(date);//设置时间;
        }

    }

    /**
     * Loads the avatar URL into the header as a circle. DiskCacheStrategy.SOURCE caches the
     * downloaded original, and the default head image shows while loading and on failure.
     */
    private void setHeader() {
        String headerUrl = User.getInstence().getMemberAvatar();

        Glide.with(this)
                .load(headerUrl)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存样式
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.member_default_head)// 加载中圖片
                .error(R.mipmap.member_default_head)//失败时候的图片
                .crossFade()// 淡入淡出
                .into(userinfoHeaderPic);
    }

    /**
     * Single dispatcher for the form rows, the popup's parts and the top bar's back image; any
     * other id falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_header_pic:
                // Relabelling both items is what later switches setPopItem1Clic and
                // setPopItem2Clic into avatar mode. Item1 is also made visible before the popup
                // shows.
                popwindowItem1.setVisibility(View.VISIBLE);
                popwindowItem1.setText("相机");
                popwindowItem2.setText("相册");
                sexpopuWindow.showAtLocation(userinfoHeader, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Behaves the same as tapping the header image itself.
            case R.id.tv_update_head:
                popwindowItem1.setVisibility(View.VISIBLE);
                popwindowItem1.setText("相机");
                popwindowItem2.setText("相册");
                sexpopuWindow.showAtLocation(userinfoHeader, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.userinfo_sex:
                // Only the labels switch to the sex choices; item1's visibility is left unchanged.
                popwindowItem1.setText("男");
                popwindowItem2.setText("女");
                sexpopuWindow.showAtLocation(userinfoSex, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.userinfo_brithday:
                onYearMonthDayPicker();
                break;
            case R.id.userinfo_address:
                // A new task is needed on each tap, because an AsyncTask instance can be executed
                // only once.
                addressInitTask = new AddressInitTask(UserInfoActivity.this, userinfoAddressText);
                addressInitTask.showInitDialog();
                addressInitTask.execute("北京", "北京", "东城区");

                break;
            case R.id.userinfo_sure:
                updataUserinfo();

                break;
            // Tapping the full-screen background or the cancel item closes the popup without
            // recording a choice.
            case R.id.popwindow_background:
                sexpopuWindow.dismiss();
                break;
            case R.id.popwindow_item1:
                setPopItem1Clic();
                break;
            case R.id.popwindow_item2:
                setPopItem2Clic();
                break;
            case R.id.popwindow_cacle:
                sexpopuWindow.dismiss();
                break;
            case R.id.topbar_leftimage:
                // finishAfterTransition exists from API 21, so older devices fall back to plain
                // finish().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Collects the form and maps the sex label: 女 becomes "true" and 男 becomes "false", while the
     * prompt text becomes empty and fails validation. Fields are checked in order and only the
     * first missing one is toasted. Members without a mobile skip the phone check and send an
     * empty mobile.
     */
    private void updataUserinfo() {
        String memberTruename = userinfoTruenameText.getText().toString();
        String Sex = userinfoSexText.getText().toString();
        String memberSex;
        if (Sex.equals("女")) {
            memberSex = "true";
        } else if (Sex.equals("男")) {
            memberSex = "false";
        } else {
            memberSex = "";
        }
        String memberMobile = userinfoPhonenumberText.getText().toString();
        // Region values come from AddressInitTask's static fields as set by the last address pick.
        // When addressText is empty, the saved User region replaces them further down.
        String memberProvinceid = AddressInitTask.proviceId;
        String memberCityid=AddressInitTask.cityId;
        String memberAreaid=AddressInitTask.area_id;
        String memberAreainfo = AddressInitTask.addressText;
        // The avatar URL is read from AliOssUitl's Header_url at save time rather than from User.
        String memberAvatar = AliOssUitl.getInstence(this).Header_url;//在阿里确认返回的头像连接
        // Sent as the label displays it: yyyy-MM-dd from init, the picker's year-month-day after a
        // change, or empty when unset.
        String merberBirthday=userinfoBrithdayText.getText().toString().trim();
        LogGloble.e("memberAvatar===", memberAvatar + " memberAreainfo===" + memberAreainfo);
        String token=user.getToken();
        // Same rule as in init: a member without a mobile is not asked for one.
        if (StringUtil.isNull(user.getMemberMobile())) {
            if (StringUtil.isNull(memberTruename)) {
                ToastUtil.getInstance().toastInCenter(this, "请填写真实姓名");
            } else if (StringUtil.isNull(memberSex)) {
                ToastUtil.getInstance().toastInCenter(this, "请填写性别");
            } else if (StringUtil.isNull(userinfoAddressText.getText().toString())) {
                ToastUtil.getInstance().toastInCenter(this, "请填写所在地");
            } else {
                // No address was picked this session, so the four saved region values are sent
                // instead and the request does not clear them.
                if (StringUtil.isNull(memberAreainfo)) {
                    LogGloble.e("memberAreainfo===", "null1");
                    memberProvinceid = User.getInstence().getMemberProvinceid();
                    memberCityid=User.getInstence().getMemberCityid();
                    memberAreaid=User.getInstence().getMemberAreaid();
                    memberAreainfo = User.getInstence().getMemberAreainfo();
                }
                // An empty string goes in the mobile position because this member has no mobile.
                RequestCenter.editrequestPersonalData(token,memberAvatar,memberTruename,merberBirthday,memberSex,"",memberAreaid,memberCityid,memberProvinceid,memberAreainfo, this);
                // This dialog is dismissed in doSuccess, or in doOkHttpFailure.
                DialogManager.getInstance().showProgressDialog(this);

            }
        } else {
            //用户已经绑定了手机号的时候
            if (StringUtil.isNull(memberTruename)) {
                ToastUtil.getInstance().toastInCenter(this, "请填写真实姓名");
            } else if (StringUtil.isNull(memberSex)) {
                ToastUtil.getInstance().toastInCenter(this, "请填写性别");
            } else if (StringUtil.isNull(memberMobile)) {
                ToastUtil.getInstance().toastInCenter(this, "请填写手机号");
            } else if (StringUtil.isNull(userinfoAddressText.getText().toString())) {
                ToastUtil.getInstance().toastInCenter(this, "请填写所在地");
            } else {
                if (StringUtil.isNull(memberAreainfo)) {
                    LogGloble.e("memberAreainfo===", "null2");
                    memberProvinceid = User.getInstence().getMemberProvinceid();
                    memberCityid=User.getInstence().getMemberCityid();
                    memberAreaid=User.getInstence().getMemberAreaid();
                    memberAreainfo = User.getInstence().getMemberAreainfo();
                }
                // Same request as the branch above, but this one carries the displayed mobile.
                RequestCenter.editrequestPersonalData(token,memberAvatar,memberTruename,merberBirthday,memberSex,memberMobile,memberAreaid,memberCityid,memberProvinceid,memberAreainfo, this);
                DialogManager.getInstance().showProgressDialog(this);
            }
        }
    }

    /**
     * Inflates the popup once and reuses it for every show. MATCH_PARENT on both axes makes it
     * cover the screen, so its background view catches taps outside the items, and all four
     * clickable parts route to onClick.
     */
    private void initPopupWindow() {
        view = getLayoutInflater().inflate(R.layout.popwindow_userinfo_sex, null);
        sexpopuWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popwindowItem1 = (TextView) view.findViewById(R.id.popwindow_item1);
        popwindowItem2 = (TextView) view.findViewById(R.id.popwindow_item2);
        sexCacle = (TextView) view.findViewById(R.id.popwindow_cacle);
        popwindowBackground = (LinearLayout) view.findViewById(R.id.popwindow_background);
        popwindowItem1.setOnClickListener(this);
        popwindowItem2.setOnClickListener(this);
        sexCacle.setOnClickListener(this);
        popwindowBackground.setOnClickListener(this);
    }

    /**
     * The mode is decided by the label: "男" means the sex popup is open, and anything else starts
     * a camera capture. The popup is dismissed in both cases.
     */
    private void setPopItem1Clic() {
        String getitem = popwindowItem1.getText().toString();
        if (getitem.equals("男")) {
            userinfoSexText.setText(getitem);
        } else {
            camera();
        }
        sexpopuWindow.dismiss();
    }

    /**
     * "女" sets the sex, and anything else opens the gallery. The popup is dismissed in both cases.
     */
    private void setPopItem2Clic() {
        String getitem = popwindowItem2.getText().toString();
        if (getitem.equals("女")) {
            userinfoSexText.setText(getitem);
        } else {
            gallery();
        }
        sexpopuWindow.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto receives the result first; capture, gallery and crop outcomes reach
        // takeSuccess, takeFail or takeCancel through it.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Captured once when the activity is created, so the picker preselects that day.
     */
    private Calendar calendar = Calendar.getInstance();

    public void onYearMonthDayPicker() {
        DatePicker picker = new DatePicker(this);
        picker.setRangeStart(2016, 1, 1);
        picker.setRangeEnd(1950, 1, 1);
        // Calendar.MONTH is 0-based while the picker expects 1 to 12, hence the +1.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with dashes, and this text is what updataUserinfo
                // later sends as the birthday.
                userinfoBrithdayText.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }


    /**
     * Each capture gets a fresh file from initPhoto before TakePhoto captures and crops into
     * imageUri.
     */
    public void camera() {
        initPhoto();
        takePhoto = getTakePhoto();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    /**
     * Uses the field directly, relying on onCreate having already created takePhoto.
     */
    public void gallery() {
        initPhoto();
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing keeps its window from staying attached to the
        // destroyed activity.
        if (sexpopuWindow.isShowing()) {
            sexpopuWindow.dismiss();
        }
    }

    /**
     * 界面暂停是 判断地址信息是否还在进行异步加载  如果在的话 就关闭
     */
    @Override
    protected void onPause() {
        // Checking the status means only a task still in the background is cancelled; cancel(true)
        // also allows its thread to be interrupted.
        if (addressInitTask != null && addressInitTask.getStatus() == AsyncTask.Status.RUNNING) {
            addressInitTask.cancel(true);
        }
        super.onPause();
    }

    @Override
    public boolean doSuccess(PQYStringResponse response, String method) {
        // Only "1" counts as success. The local User is updated and the screen closed only in that
        // case; its address only when one was picked, as in updataUserinfo.
        if ("1".equals(response.getCommonStringDate())) {
            ToastUtil.getInstance().toastInCenter(this, "保存成功");
            DialogManager.getInstance().dissMissProgressDialog();
            //如果成功的话  就存到本地
            if (!StringUtil.isNull(AddressInitTask.addressText)) {
                User.getInstence().setMemberProvinceid(AddressInitTask.proviceId);
                User.getInstence().setMemberCityid(AddressInitTask.cityId);
                User.getInstence().setMemberAreaid(AddressInitTask.area_id);

                User.getInstence().setProvinceText(AddressInitTask.selectedProvince);
                User.getInstence().setCityText(AddressInitTask.selectedCity);
                User.getInstence().setAreaText(AddressInitTask.selectedCounty);
                User.getInstence().setMemberAreainfo(AddressInitTask.addressText);
            }
            // finish() runs only on success, so a rejected save leaves the form open for another
            // try.
            finish();
        } else {
            DialogManager.getInstance().dissMissProgressDialog();
            ToastUtil.getInstance().toastInCenter(this, "保存失败");
        }
        return true;
    }

    @Override
    public boolean doOkHttpFailure(String msg, String method) {
        DialogManager.getInstance().dissMissProgressDialog();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Pairs with the call in onCreate so TakePhoto can restore its pending state from this
        // bundle.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the TakePhoto proxy before a guarded method. On WAIT the call is stored and
        // permissions are requested; the returned type tells the proxy whether to proceed.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result, then lets PermissionManager resume or drop the stored
        // invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * 在takeresult里面有操作访问后台
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        // The same local path is shown at once in the header and passed to AliOssUitl for upload.
        TImage image = result.getImage();
        String originalPath = image.getOriginalPath();
        Log.e("tResult", "===takeSuccess---originalPath=" + originalPath);
        Glide.with(this)
                .load(originalPath)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)// 缓存样式
                .transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.member_default_head)// 加载中圖片
                .error(R.mipmap.member_default_head)//失败时候的图片
                .crossFade()// 淡入淡出
                .into(userinfoHeaderPic);
        //照相和相册结果都在这里

        AliOssUitl.getInstence(this).postImage2Server(originalPath);
        DialogManager.getInstance().showProgressDialog(this);


    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Only a toast is shown; the previous avatar stays in the header.
        ToastUtil.getInstance().toastInCenter(this, "头像保存失败~");
    }

    /**
     * 取消选择图片
     */
    @Override
    public void takeCancel() {

    }

}
