/*
 * Drives the profile screen (UserInfoActivity) against the ShopServer. Before each test, signIn
 * fills the shared User singleton, and open() then builds the activity from it. Each test clicks
 * the activity's views, popup windows and dialogs, then checks the text shown, the latest toast
 * and the requests the server recorded under EDIT. The save's answer arrives after the click
 * returns, so tests use waitFor until the activity finishes or a dialog closes. Static state
 * outlives each test: the server, User, AddressInitTask.addressText and
 * SystemConfig.BASE_SERVICE_URL, which failedSaveClosesProgressDialog puts back in a finally
 * block.
 */
package com.lanridor.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lanridor.shop.activity.UserInfoActivity;
import com.lanridor.shop.http.SystemConfig;
import com.lanridor.shop.model.User;
import com.lanridor.shop.util.AddressInitTask;
import com.lanridor.shop.util.AliOssUitl;
import com.lanridor.shop.util.MyConstant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class UserInfoTest extends ServerTest {
    /**
     * Path under which server.requests lists the profile saves, one map of the sent form fields
     * per call.
     */
    private static final String EDIT = "ucenter/editPersonalData";
    /**
     * Set by open(); text() reads from it, so opening again makes later reads come from the new
     * instance.
     */
    private UserInfoActivity activity;

    /**
     * Runs before every test and rewrites the User singleton, so changes an earlier test made to
     * it do not carry over.
     */
    @Before
    public void signIn() {
        User user = User.getInstence();
        user.setToken("token-1001");
        user.setMemberId("1001");
        user.setMemberName("张三");
        user.setMemberMobile("13800000000");
        // The sex flag is text: "true" is shown as 女 and "false" as 男, as profileShowsTheUser and
        // missingValuesShowPromptsAndHidePhone assert.
        user.setSex("true");
        // A millisecond count: 643204800000 is noon UTC on 1990-05-20, so the yyyy-MM-dd date
        // shown stays the 20th in any zone less than twelve hours from UTC.
        user.setMemberBirthday("643204800000");
        user.setProvinceText("北京");
        user.setCityText("北京");
        user.setAreaText("东城区");
        user.setMemberAreainfo("北京 北京 东城区");
    }

    private UserInfoActivity open() {
        // setup() takes the activity through create, start and resume, so the views already hold
        // the User's values when this returns.
        activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        return activity;
    }

    private String text(int id) {
        // Works for the editable fields too, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsTheUser() {
        open();
        assertEquals("张三", text(R.id.userinfo_truename_text));
        assertEquals("女", text(R.id.userinfo_sex_text));
        assertEquals("1990-05-20", text(R.id.userinfo_brithday_text));
        assertEquals("13800000000", text(R.id.userinfo_phonenumber_text));
        // The phone row shows only when a mobile number is set; the next test checks the GONE
        // case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.userinfo_phonenumber).getVisibility());
        assertEquals("北京 北京 东城区", text(R.id.userinfo_address_text));
        assertEquals("北京 北京 东城区", text(R.id.userinfo_fulladdress_edit));
    }

    @Test
    public void missingValuesShowPromptsAndHidePhone() {
        User.getInstence().setSex(null);
        // The birthday is the text "null", not a null reference, and the screen must treat it as
        // no value.
        User.getInstence().setMemberBirthday("null");
        User.getInstence().setMemberMobile(null);
        open();
        assertEquals("您可以在此处提交性别", text(R.id.userinfo_sex_text));
        // The prompt is checked as the hint, not the text.
        assertEquals("您还没有提交过该信息", ((TextView) activity.findViewById(R.id.userinfo_brithday_text)).getHint().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.userinfo_phonenumber).getVisibility());
        // Only the sex changes before reopening; everything else set earlier in this test stays.
        User.getInstence().setSex("false");
        open();
        assertEquals("男", text(R.id.userinfo_sex_text));
    }

    @Test
    public void unpickedValuesAreNotSavedAsPromptsAndKeepTheAddress() throws Exception {
        // Clears any address picked in an earlier test, so this save has no new pick and the
        // checks at the end show the stored address kept.
        AddressInitTask.addressText = null;
        User.getInstence().setSex(null);
        User.getInstence().setMemberBirthday("null");
        open();
        // The server is started once per class, so requests pile up across tests; the count before
        // the click marks where this test's calls begin.
        int before = server.requests(EDIT).size();
        activity.findViewById(R.id.userinfo_sure).performClick();
        // Saving is refused while the sex field still holds its prompt.
        assertEquals("请填写性别", ShadowToast.getTextOfLatestToast());
        // Sleeps, then idles the looper, and fails if an edit request came in after all.
        assertNoRequestSince(EDIT, before);
        activity.findViewById(R.id.userinfo_sex).performClick();
        // The second popup entry is sent as memberSex "true".
        popupItem(R.id.popwindow_item2).performClick();
        activity.findViewById(R.id.userinfo_sure).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("true", server.requests(EDIT).get(before).get("memberSex"));
        // The birthday was never picked, so an empty string is sent rather than the "null" text or
        // the hint.
        assertEquals("", server.requests(EDIT).get(before).get("memberBirthday"));
        assertEquals("北京", User.getInstence().getProvinceText());
        assertEquals("北京 北京 东城区", User.getInstence().getMemberAreainfo());
    }

    @Test
    public void editedProfileIsSavedOnTheServer() throws Exception {
        // A province different from the one picked later, so the stored area can only come from
        // the dialog.
        User.getInstence().setProvinceText("上海");
        User.getInstence().setCityText("上海");
        User.getInstence().setAreaText("黄浦区");
        open();
        activity.findViewById(R.id.userinfo_sex).performClick();
        // The first popup entry shows 男 and is later stored as "false".
        popupItem(R.id.popwindow_item1).performClick();
        assertEquals("男", text(R.id.userinfo_sex_text));
        activity.findViewById(R.id.userinfo_brithday).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 11 is December; the listener returns 1995, "12", "03",
        // shown as 1995-12-03.
        datePicker.updateDate(1995, 11, 3);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper once so the date callback has run before the check.
        waitFor(() -> true);
        assertEquals("1995-12-03", text(R.id.userinfo_brithday_text));
        activity.findViewById(R.id.userinfo_address).performClick();
        // The address dialog is polled for instead of read at once, because it may show only after
        // later looper work.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Accepts the dialog's default choice, which the next assertion expects to be 北京 北京 东城区.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("北京 北京 东城区", text(R.id.userinfo_address_text));
        ((TextView) activity.findViewById(R.id.userinfo_truename_text)).setText("李四");
        int before = server.requests(EDIT).size();
        activity.findViewById(R.id.userinfo_sure).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.requests(EDIT).size());
        Map<String, Object> member = server.member("memberId", "1001");
        assertEquals("李四", member.get("memberTruename"));
        assertEquals("false", member.get("memberSex"));
        assertEquals("1995-12-03", member.get("memberBirthday"));
        // The picked district's id 110101 reaches both the server's member record and the User
        // singleton.
        assertEquals("110101", member.get("memberAreaid"));
        assertEquals("110101", User.getInstence().getMemberAreaid());
    }

    @Test
    public void saveChecksNameThenPhoneThenAddress() throws Exception {
        open();
        int before = server.requests(EDIT).size();
        ((TextView) activity.findViewById(R.id.userinfo_truename_text)).setText(" ");
        activity.findViewById(R.id.userinfo_sure).performClick();
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.userinfo_truename_text)).setText("张三");
        ((TextView) activity.findViewById(R.id.userinfo_phonenumber_text)).setText("");
        ((TextView) activity.findViewById(R.id.userinfo_address_text)).setText("");
        activity.findViewById(R.id.userinfo_sure).performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.userinfo_phonenumber_text)).setText("13800000000");
        activity.findViewById(R.id.userinfo_sure).performClick();
        assertEquals("请填写所在地", ShadowToast.getTextOfLatestToast());
        // None of the three refused clicks sent a request.
        assertNoRequestSince(EDIT, before);
    }

    @Test
    public void failedSaveClosesProgressDialog() throws Exception {
        open();
        String url = SystemConfig.BASE_SERVICE_URL;
        // A host under the reserved .example domain, so the save request fails.
        SystemConfig.BASE_SERVICE_URL = "http://unknown.brandhome.example/";
        try {
            activity.findViewById(R.id.userinfo_sure).performClick();
            // The progress dialog is already up when the click returns.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored even when an assertion fails, since the URL is static and later tests would
            // otherwise fail to reach the server.
            SystemConfig.BASE_SERVICE_URL = url;
        }
    }

    @Test
    public void cameraPictureIsShownUploadedAndSaved() throws Exception {
        open();
        activity.findViewById(R.id.tv_update_head).performClick();
        // The first popup entry takes a camera picture; the capture intent is checked only after
        // the requested permissions are granted.
        popupItem(R.id.popwindow_item1).performClick();
        grantRequestedPermissions(activity);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 4×4 bitmap in the "data" extra, the form in which ACTION_IMAGE_CAPTURE returns a
        // thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, photo);
        // The upload's progress dialog; its closing marks the end of the upload.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        String url = AliOssUitl.getInstence(activity).Header_url;
        // 30 is the length of ".oss-cn-hangzhou.aliyuncs.com/", so key is the object key after the
        // host.
        String key = url.substring(url.indexOf(".oss-cn-hangzhou.aliyuncs.com/") + 30);
        // substring(6) drops the six-character "image/" prefix, leaving the file name saved under
        // HEADLER_PIC.
        File picture = new File(Environment.getExternalStorageDirectory(), MyConstant.HEADLER_PIC + "/" + key.substring(6));
        // 11 characters: "image/", the member id 1001 and an underscore.
        assertEquals("image/1001_", key.substring(0, 11));
        // The uploaded object must match the saved file byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.ossObject("lanridor-shop/" + key));
        activity.findViewById(R.id.userinfo_sure).performClick();
        waitFor(() -> activity.isFinishing());
        List<Map<String, String>> edits = server.requests(EDIT);
        // The last save carries the uploaded picture's URL as the avatar.
        assertEquals(url, edits.get(edits.size() - 1).get("memberAvatar"));
    }

    /**
     * Popup contents lie outside the activity's view tree, so they are looked up through the
     * latest popup window.
     */
    public static View popupItem(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }
}
