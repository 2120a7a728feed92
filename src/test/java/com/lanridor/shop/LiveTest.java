/*
 * Robolectric tests for the anchor dashboard and the create-live screen. Each test starts its
 * activity with an anchorId extra, and openCreateLive also sets that id as the member id on the
 * User singleton. pickCover drives the cover popup, permission grant and picked file, then waits
 * for AliOssUitl.Header_url to change and checks the stored object. The create tests then check
 * the validation toasts, the class id sent, and either the preview intent or the refusal of a
 * wrong push address.
 */
package com.lanridor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanridor.shop.live.activity.LiveMainActivity;
import com.lanridor.shop.live.activity.LivePageActivity;
import com.lanridor.shop.live.activity.MediaPreviewNewActivity;
import com.lanridor.shop.model.User;
import com.lanridor.shop.myview.HorizontalListView;
import com.lanridor.shop.util.AliOssUitl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

public class LiveTest extends ServerTest {

    @Test
    public void dashboardOpensCreateLiveAndBackFinishes() throws Exception {
        // The dashboard passes this anchorId on to the create-live screen, as checked below.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LiveMainActivity.class).putExtra("anchorId", "1");
        LiveMainActivity activity = Robolectric.buildActivity(LiveMainActivity.class, start).setup().get();
        activity.findViewById(R.id.rl_toLive).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("anchorId"));
        waitFor(() -> true);
        // The top bar's left image acts as back and finishes the dashboard.
        activity.findViewById(R.id.topbar_leftimage).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void createLiveChecksInputAndStartsPreviewWithDecryptedUrl() throws Exception {
        LivePageActivity activity = openCreateLive("1");
        // The list's first child holds the class buttons; after three arrive, the second is tapped
        // and is later sent as classId c2.
        LinearLayout classes = (LinearLayout) ((HorizontalListView) activity.findViewById(R.id.horizon_listview)).getChildAt(0);
        waitFor(() -> classes.getChildCount() == 3);
        classes.getChildAt(1).performClick();
        EditText title = (EditText) activity.findViewById(R.id.edt_live_title);
        int before = server.requests("liveStar/createLivePre").size();
        // Checks run in order: cover, then an empty title, then a title over 20 characters; the
        // 21-character title is one past the limit.
        activity.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请上传封面图片~", ShadowToast.getTextOfLatestToast());
        pickCover(activity);
        activity.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请输入直播标题~", ShadowToast.getTextOfLatestToast());
        title.setText("一二三四五六七八九十一二三四五六七八九十一");
        activity.findViewById(R.id.btn_next_step).performClick();
        assertEquals("标题不能超过20个字哦~", ShadowToast.getTextOfLatestToast());
        title.setText("春茶直播");
        activity.findViewById(R.id.btn_next_step).performClick();
        // Success finishes the screen, and the count shows the three refusals sent no
        // createLivePre request.
        waitFor(() -> activity.isFinishing());
        List<Map<String, String>> pre = server.requests("liveStar/createLivePre");
        assertEquals(before + 1, pre.size());
        assertEquals("c2", pre.get(before).get("classId"));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPreviewNewActivity.class.getName(), preview.getComponent().getClassName());
        String liveId = preview.getStringExtra("liveId");
        // The push address is the live host followed by the new liveId; the cover address equals
        // the last uploaded Header_url.
        assertEquals("rtmp://p1.live.126.net/live/" + liveId, preview.getStringExtra("mediaPath"));
        assertEquals("HD", preview.getStringExtra("videoResolution"));
        assertTrue(preview.getBooleanExtra("filter", false));
        assertEquals("春茶直播", preview.getStringExtra("liveTitle"));
        assertEquals(AliOssUitl.getInstence(activity).Header_url, preview.getStringExtra("imgUrl"));
    }

    @Test
    public void pushUrlOffTheLiveHostIsRefused() throws Exception {
        // With anchor 2 the test expects a createLive request whose push address is refused with a
        // toast, leaving the screen open.
        LivePageActivity activity = openCreateLive("2");
        pickCover(activity);
        ((EditText) activity.findViewById(R.id.edt_live_title)).setText("咖啡直播");
        int before = server.requests("liveStar/createLive").size();
        activity.findViewById(R.id.btn_next_step).performClick();
        // The request count guards against a toast left over from an earlier step; the second
        // check avoids calling equals on null.
        waitFor(() -> server.requests("liveStar/createLive").size() == before + 1 && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals("请先设置正确的推流地址"));
        // No class was tapped, yet classId c1 is sent.
        assertEquals("c1", server.requests("liveStar/createLive").get(before).get("classId"));
        assertFalse(activity.isFinishing());
    }

    private LivePageActivity openCreateLive(String anchorId) throws Exception {
        // Set before the activity is built, so the screen sees this member from creation.
        User.getInstence().setMemberId(anchorId);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LivePageActivity.class).putExtra("anchorId", anchorId);
        return Robolectric.buildActivity(LivePageActivity.class, start).setup().get();
    }

    /**
     * Picks the cover from the gallery, granting storage when asked, and waits for its upload.
     */
    private void pickCover(LivePageActivity activity) throws Exception {
        activity.findViewById(R.id.iv_live_hot).performClick();
        // The second popup item leads to the ACTION_PICK request checked below, once the requested
        // permissions are granted.
        UserInfoTest.popupItem(R.id.popwindow_item2).performClick();
        grantRequestedPermissions(activity);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = File.createTempFile("cover", ".jpg");
        // Three known bytes let the check below confirm the uploaded object came from this file;
        // receiveResult delivers the file URI as the pick result.
        Files.write(picked.toPath(), new byte[]{7, 8, 9});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String url = AliOssUitl.getInstence(activity).Header_url;
        // Reference comparison: Header_url is rebuilt by concatenation on each successful upload,
        // so the wait ends even if the address text repeats.
        waitFor(() -> AliOssUitl.getInstence(activity).Header_url != url);
        // Dropping the public address prefix leaves the object key, which the server stores under
        // bucket/key.
        String key = AliOssUitl.getInstence(activity).Header_url.replace("http://lanridor-shop.oss-cn-hangzhou.aliyuncs.com/", "");
        assertEquals(3, server.ossObject("lanridor-shop/" + key).length);
    }
}
