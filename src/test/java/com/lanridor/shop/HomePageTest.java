/*
 * Robolectric tests for the home screen, run on the ServerTest base, whose server records each
 * request by path. Each test builds MainActivity and waits until the latest dialog is hidden
 * before it checks modules, recommended goods paging, failure handling, routing of banner and menu
 * items, and the login check on the scan button. drag simulates pull gestures on the refresh
 * container, the two click helpers tap banner pages or list items, and assertStarted checks the
 * next launched intent and its string extras.
 */
package com.lanridor.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanridor.shop.activity.BaseApplication;
import com.lanridor.shop.activity.CaptureActivity;
import com.lanridor.shop.activity.CouponCenterActivity;
import com.lanridor.shop.activity.LoginActivity;
import com.lanridor.shop.activity.MainActivity;
import com.lanridor.shop.activity.ProductDetailsActivity;
import com.lanridor.shop.activity.RobEveryWeekActvity;
import com.lanridor.shop.activity.SearchResultActivity;
import com.lanridor.shop.activity.SecondaryClassificationActivity;
import com.lanridor.shop.activity.ShopActivity;
import com.lanridor.shop.activity.ShopDetailActivity;
import com.lanridor.shop.activity.WebViewActivity;
import com.lanridor.shop.http.SystemConfig;
import com.lanridor.shop.myview.MyNestedScrollView;
import com.lanridor.shop.util.MyConstant;
import com.lanridor.shop.util.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomePageTest extends ServerTest {
    private MainActivity activity;
    private RecyclerView goods;

    @Before
    public void openHomePage() throws Exception {
        // setup runs the activity through create, start and resume; waiting for the loading dialog
        // to close means the first load has been answered.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        goods = (RecyclerView) activity.findViewById(R.id.rcy_home_recomm_goods);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homePageShowsModulesGoodsAndSavesSplash() {
        LinearLayout container = (LinearLayout) activity.findViewById(R.id.ll_home_container);
        // Six modules, a first page of 12 recommended goods, and the splash address saved in
        // preferences under SPLASH_IMG_URL.
        assertEquals(6, container.getChildCount());
        assertEquals("搜索茶叶、茶具", ((EditText) activity.findViewById(R.id.edt_search)).getHint().toString());
        assertEquals(12, goods.getAdapter().getItemCount());
        assertEquals("http://lanridor-shop.oss-cn-hangzhou.aliyuncs.com/image/splash.png", RuntimeEnvironment.getApplication()
                .getSharedPreferences(MySharedPreferences.NAME, Context.MODE_PRIVATE).getString(MyConstant.SPLASH_IMG_URL, null));
    }

    @Test
    public void refreshReplacesAndLoadMoreAppendsUntilNoNext() throws Exception {
        // The splash request count shows whether a refresh ran: a downward pull must send exactly
        // one more.
        int splashRequests = server.requests("index/iosStartPicture").size();
        drag(100, 500);
        waitFor(() -> server.requests("index/iosStartPicture").size() == splashRequests + 1);
        // Still 12 after the refresh, so refreshed goods replace the list rather than being
        // appended.
        assertEquals(12, goods.getAdapter().getItemCount());
        MyNestedScrollView scrollView = (MyNestedScrollView) activity.findViewById(R.id.scrollView);
        // Scrolling to the very bottom lets the upward drag count as load-more: 12 becomes 24 on
        // page two, 25 on a short page three, and a further drag sends no request.
        scrollView.scrollTo(0, 100000);
        drag(500, 100);
        waitFor(() -> goods.getAdapter().getItemCount() == 24);
        drag(500, 100);
        waitFor(() -> goods.getAdapter().getItemCount() == 25);
        int requests = server.requests("homePage/homePageController/getRecommendGoods").size();
        drag(500, 100);
        assertNoRequestSince("homePage/homePageController/getRecommendGoods", requests);
        assertEquals(25, goods.getAdapter().getItemCount());
    }

    @Test
    public void failedRequestTurnsLoadMoreOffAndClosesDialog() throws Exception {
        String url = SystemConfig.BASE_SERVICE_URL;
        // An unresolvable host makes the requests fail; the static field is restored in finally
        // because later tests share it.
        SystemConfig.BASE_SERVICE_URL = "http://unknown.brandhome.example/";
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            SystemConfig.BASE_SERVICE_URL = url;
        }
        // After the failed load, an upward pull sends no goods request, so load-more is off.
        int requests = server.requests("homePage/homePageController/getRecommendGoods").size();
        drag(500, 100);
        assertNoRequestSince("homePage/homePageController/getRecommendGoods", requests);
    }

    @Test
    public void bannerAndMenuRouteByAssociationType() {
        // Banner pages 0 to 5 and menu items 0 to 4 each open a different target: brand, store,
        // coupon centre, product, find page with an id query, and an HTML page.
        ViewPager pager = ((ConvenientBanner) activity.findViewById(R.id.convenientBanner)).getViewPager();
        int menu = R.id.rcy_home_menu;
        click(pager, 0);
        assertStarted(ShopActivity.class, "id", "brand1", "linkDesignation", "品牌馆");
        click(pager, 1);
        assertStarted(ShopDetailActivity.class, "storeId", "s1", "linkDesignation", "旗舰店");
        click(pager, 2);
        assertStarted(CouponCenterActivity.class);
        click(pager, 3);
        assertStarted(ProductDetailsActivity.class, "goodsCommonid", "g1");
        click(pager, 4);
        assertStarted(WebViewActivity.class, "url", SystemConfig.FIND_URL + "?id=7", "title", "发现好茶");
        click(pager, 5);
        assertStarted(WebViewActivity.class, "url", SystemConfig.HTML_URL + "spring/index.html", "title", "春茶节");
        click(menu, 0);
        assertStarted(ShopActivity.class, "id", "brand2", "linkDesignation", "品牌");
        click(menu, 1);
        assertStarted(ShopDetailActivity.class, "storeId", "s2", "linkDesignation", "好店");
        click(menu, 2);
        assertStarted(CouponCenterActivity.class);
        click(menu, 3);
        assertStarted(ProductDetailsActivity.class, "goodsCommonid", "g2");
        click(menu, 4);
        assertStarted(WebViewActivity.class, "url", SystemConfig.FIND_URL + "?id=9", "title", "发现");
    }

    private static void click(ViewPager pager, int position) {
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    private void click(int recyclerId, int position) {
        ((RecyclerView) activity.findViewById(recyclerId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void moduleItemsAndSearchBoxOpenTheirScreens() {
        // A weekly deal item opens the classification screen with type "1", the more link opens
        // the weekly list, popular and new items open product details, and the search box passes
        // its hint on as searchPrompt.
        click(R.id.rcy_week_rob, 0);
        assertStarted(SecondaryClassificationActivity.class, "goodsId", "rob1", "type", "1", "title", "整点抢红茶");
        activity.findViewById(R.id.tv_more_rob).performClick();
        assertStarted(RobEveryWeekActvity.class);
        click(R.id.rcy_pop_recm, 0);
        assertStarted(ProductDetailsActivity.class, "goodsCommonid", "g20");
        click(R.id.rcy_new_prod, 0);
        assertStarted(ProductDetailsActivity.class, "goodsCommonid", "g7");
        activity.findViewById(R.id.edt_search).performClick();
        assertStarted(SearchResultActivity.class, "searchPrompt", "搜索茶叶、茶具");
    }

    @Test
    public void scanNeedsLogin() {
        // The login flag on the application decides the target: LoginActivity when false,
        // CaptureActivity when true.
        BaseApplication.getContext().setLogin(false);
        activity.findViewById(R.id.scan_layout).performClick();
        assertStarted(LoginActivity.class);
        BaseApplication.getContext().setLogin(true);
        activity.findViewById(R.id.scan_layout).performClick();
        assertStarted(CaptureActivity.class);
    }

    private void assertStarted(Class<?> screen, String... extras) {
        // getNextStartedActivity removes the intent it returns, so successive checks see launches
        // in order; with no launch it is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // extras holds key, value pairs; an odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getStringExtra(extras[i]));
        }
    }

    /**
     * Sends down, two moves and up at x 100, 10 ms apart, to swipe_container; fromY < toY pulls
     * down and the reverse pulls up.
     */
    private void drag(float fromY, float toY) {
        View refresh = activity.findViewById(R.id.swipe_container);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
