/*
 * Builds the shop home screen from a server-described list of modules, with a paged grid of
 * recommended goods below them. Loading runs as a chain. onCreate, or a pull-to-refresh, requests
 * the home page. The module reply rebuilds ll_home_container and asks for a page of
 * recommendations, and each recommendation reply fills the grid and requests the splash picture,
 * whose reply closes the progress dialog. pageStart, pageSize and isRefresh are shared between the
 * refresh listener and the recommendation reply, and they decide whether a page replaces or
 * extends recommGoodsList. Banners built from modules are kept in bannerList so the lifecycle
 * methods can start and stop their auto-turning, while a scroll listener fades the search bar in
 * as the page scrolls.
 */
package com.lanridor.shop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.ABaseTransformer;
import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanridor.shop.R;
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
import com.lanridor.shop.adapter.HomeMenuAdapter;
import com.lanridor.shop.adapter.HomeNewProdAdapter;
import com.lanridor.shop.adapter.HomePopRecmAdapter;
import com.lanridor.shop.adapter.HomeRecomShopAdapter;
import com.lanridor.shop.adapter.HomeShopGuideAdapter;
import com.lanridor.shop.adapter.HomeWeekRobAdapter;
import com.lanridor.shop.http.RequestCenter;
import com.lanridor.shop.http.SystemConfig;
import com.lanridor.shop.http.callback.HttpCallBack;
import com.lanridor.shop.http.callback.HttpCommonCallBack;
import com.lanridor.shop.http.responsebody.PQYCommonResponse;
import com.lanridor.shop.http.responsebody.PQYResponse;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.myview.FullyGridLayoutManager;
import com.lanridor.shop.myview.MyFullyLinearLayoutManager;
import com.lanridor.shop.myview.MyNestedScrollView;
import com.lanridor.shop.myview.NetworkImageHolderView;
import com.lanridor.shop.refresh.refreshlib.MaterialRefreshLayout;
import com.lanridor.shop.refresh.refreshlib.MaterialRefreshListener;
import com.lanridor.shop.util.DimenUtils;
import com.lanridor.shop.util.LayoutValue;
import com.lanridor.shop.util.MapUtil;
import com.lanridor.shop.util.MyConstant;
import com.lanridor.shop.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own callback for both response types and as click listener for the search field
 * and scan area; the host activity must be MainActivity, since onCreate casts it.
 */
public class MainFragment extends Fragment implements HttpCommonCallBack, HttpCallBack, View.OnClickListener {

    /**
     * Every banner added to the page; onResume, onPause and the module rebuild walk this list to
     * start or stop auto-turning, so a banner left out of it would not follow the lifecycle.
     */
    List<ConvenientBanner> bannerList = new ArrayList<>();
    /**
     * Week-rob adapters created by module rebuilds; onDestroy walks them to empty the list each
     * returns from getCountList.
     */
    List<HomeWeekRobAdapter> robAdapters = new ArrayList<>();
    /**
     * Backing list for the recommendation grid; the same list object is handed to recomShopAdapter
     * in initView and passed again on notifyDataChanged, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<HashMap<String, Object>> recommGoodsList = new ArrayList<>();
    @BindView(R.id.ll_home_container)
    LinearLayout ll_home_container;
    private HomeRecomShopAdapter recomShopAdapter;
    private MainActivity mainActivity;
    @BindView(R.id.scan_layout)
    LinearLayout viScan;
    @BindView(R.id.rl_search_box)
    LinearLayout rl_search_box;
    private FullyGridLayoutManager gridLayoutManager;
    @BindView(R.id.rcy_home_recomm_goods)
    RecyclerView rcy_home_recomm_goods;
    @BindView(R.id.ll_home_select)
    LinearLayout ll_home_select;
    @BindView(R.id.swipe_container)
    MaterialRefreshLayout swipe_container;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.scrollView)
    MyNestedScrollView scrollView;
    /**
     * Background of the search field, re-read on each scroll event and on resume; the cast
     * requires that background to be a GradientDrawable.
     */
    private GradientDrawable bgShape;
    @BindView(R.id.tv_new_prod_title)
    TextView tv_new_prod_title;
    @BindView(R.id.scan_img)
    ImageView mIvScan;
    @BindView(R.id.scan_text)
    TextView mTvScan;
    /**
     * Hint from the latest home-page reply, passed to the search screen as the searchPrompt extra
     * when the field is tapped.
     */
    private String searchPrompt = "";
    /**
     * Offset of the next recommendation page: reset to 0 on refresh and advanced by pageSize on
     * each load-more, giving 0, 12, 24 for successive pages.
     */
    private int pageStart = 0;
    private int pageSize = 12;
    private boolean isRefresh = true;//下拉刷新还是上拉加载更多的标记

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is attached to any other activity; every
        // navigation and inflation below goes through this reference.
        mainActivity = (MainActivity) getActivity();
        // The request starts here, before onCreateView has bound the views; the progress dialog it
        // opens is closed in the splash-picture reply or in doOkHttpFailure.
        requestHomePage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        // Binding must come before initView, initSwipeRefresh and setSearchBox, which all
        // dereference the injected views.
        ButterKnife.bind(this, view);
        initView();
        initSwipeRefresh();
        setSearchBox();
        return view;
    }

    /**
     * Connects pull-to-refresh and load-more to the two request entry points whose replies
     * doSuccess handles.
     */
    private void initSwipeRefresh() {
        swipe_container.setSunStyle(true);
        swipe_container.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refresh restarts the whole chain from the home page. The offset goes back to 0,
                // isRefresh makes the next recommendation reply replace the list, and load-more is
                // re-enabled in case an earlier hasNext of false turned it off. The search bar
                // stays hidden until the recommendation reply shows it again.
                rl_search_box.setVisibility(View.GONE);
                pageStart = 0;
                isRefresh = true;
                swipe_container.setLoadMore(true);
                RequestCenter.getNewHomePage(MainFragment.this);
            }

            @Override
            public void onRefreshing(MaterialRefreshLayout materialRefreshLayout) {
                // The search bar stays hidden while the refresh indicator is out and comes back
                // only if the gesture is cancelled.
                rl_search_box.setVisibility(View.GONE);
            }

            @Override
            public void onRefreshCancel(MaterialRefreshLayout materialRefreshLayout) {
                rl_search_box.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Advances the offset before the request, for example from 12 to 24; only the
                // recommendation page is fetched, and isRefresh false makes its reply append to
                // recommGoodsList.
                pageStart = pageStart + pageSize;
                isRefresh = false;
                RequestCenter.getHomeRecommShop(1, pageStart, pageSize, MainFragment.this);
            }
        });
    }

    /**
     * Styles the search bar by scroll position and routes taps on the field and scan area to
     * onClick.
     */
    private void setSearchBox() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade distance of 384 dp converted to pixels on every scroll event; the bar
                // switches to its fixed opaque style once scrollY reaches it.
                int scrollHeight = DimenUtils.dpToPx(384, getResources());
                bgShape = (GradientDrawable) edt_search.getBackground();

                if (scrollHeight > 0) {
                    //渐变处理
                    if (scrollY < scrollHeight) {
                        if (scrollY < 10) {
                            // Within the first 10 px of scroll the bar's background is fully
                            // transparent.
                            rl_search_box.setBackgroundColor(0);
                        } else {
                            rl_search_box.setBackgroundColor(Color.parseColor("#F5F5F5"));
                        }
                        //透明度的百分比
                        //设置搜索框的边框为一定透明色 与文字颜色
                        bgShape.setColor(Color.parseColor("#A5F5F5F5"));
                        // Alpha grows linearly with scroll. With a fade distance of 1152 px (384
                        // dp at density 3) and scrollY 576, 576 / 1152 * 255 = 127.5, truncated to
                        // 127. Float division is needed because integer division would give 0 for
                        // every scrollY below the fade distance.
                        int alpha = (int) ((Float.valueOf(scrollY) / new Float(scrollHeight)) * 255);
                        rl_search_box.getBackground().setAlpha(alpha);
                        edt_search.setHintTextColor(Color.GRAY);
                        Drawable left = mainActivity.getResources().getDrawable(R.drawable.icon_search);
                        // / 这一步必须要做,否则不会显示.
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        edt_search.setCompoundDrawables(left, null, null, null);
                        // While fading, the light scan icon and page-background text color are
                        // used; past the fade distance the dark variants replace them.
                        mIvScan.setImageResource(R.mipmap.scan_white);
                        mTvScan.setTextColor(mainActivity.getResources().getColor(R.color.page_background_color));
                    } else {

                        // Past the fade distance the bar is a fixed near-white at alpha 200 out of
                        // 255, and the field turns opaque white with a black hint and black icon.
                        bgShape.setColor(Color.parseColor("#FFFFFF"));
                        rl_search_box.setBackgroundColor(Color.parseColor("#F9F9F9"));
                        rl_search_box.getBackground().setAlpha(200);

                        edt_search.setHintTextColor(Color.BLACK);
                        Drawable left = mainActivity.getResources().getDrawable(R.drawable.icon_search_black);
                        // / 这一步必须要做,否则不会显示.
                        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                        edt_search.setCompoundDrawables(left, null, null, null);
                        mIvScan.setImageResource(R.mipmap.scan_black);
                        mTvScan.setTextColor(mainActivity.getResources().getColor(R.color.default_text_color));
                    }
                }
            }
        });
        edt_search.setOnClickListener(this);
        viScan.setOnClickListener(this);

    }

    private void initView() {
        // Two-column grid over recommGoodsList, which starts empty and is filled by the
        // recommendation reply.
        recomShopAdapter = new HomeRecomShopAdapter(mainActivity, recommGoodsList);
        gridLayoutManager = new FullyGridLayoutManager(mainActivity, 2);
        rcy_home_recomm_goods.setLayoutManager(gridLayoutManager);
        rcy_home_recomm_goods.setAdapter(recomShopAdapter);
        rcy_home_recomm_goods.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Only the initial load shows the progress dialog; pull-to-refresh calls getNewHomePage
     * directly and relies on the refresh indicator.
     */
    private void requestHomePage() {
        DialogManager.getInstance().showProgressDialog(mainActivity);
        RequestCenter.getNewHomePage(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts every registered banner at the same 5000 ms interval used when the banners are
        // built.
        for (int i = 0; i < bannerList.size(); i++) {
            ConvenientBanner convenientBanner = bannerList.get(i);
            if (convenientBanner != null) {
                convenientBanner.startTurning(5000);
            }
        }
        // Resets the search field to the translucent fill used near the top, whatever state the
        // scroll listener last left it in.
        bgShape = (GradientDrawable) edt_search.getBackground();
        bgShape.setColor(Color.parseColor("#A5F5F5F5"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-turning while the fragment is paused; onResume starts it again.
        for (int i = 0; i < bannerList.size(); i++) {
            ConvenientBanner convenientBanner = bannerList.get(i);
            if (convenientBanner != null) {
                convenientBanner.stopTurning();
            }
        }
    }

    /**
     * Sends only the goodsCommonid extra to the product screen.
     */
    public void startProdDetailAct(String goodsCommonid, String linkDesignation) {
        Intent intent = new Intent(mainActivity, ProductDetailsActivity.class);
        intent.putExtra("goodsCommonid", goodsCommonid);
        startActivity(intent);
    }

    /**
     * Both arguments go out as extras under their own names.
     */
    public void startShopDetailAct(String storeId, String linkDesignation) {
        Intent intent = new Intent(mainActivity, ShopDetailActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("linkDesignation", linkDesignation);
        startActivity(intent);
    }

    /**
     * Opens the brand list screen with the id and linkDesignation extras.
     */
    public void startShopAct(String id, String linkDesignation) {
        Intent intent = new Intent(mainActivity, ShopActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("linkDesignation", linkDesignation);
        startActivity(intent);
    }

    /**
     * Shared by every web-link route; callers build the full url by prefixing
     * SystemConfig.FIND_URL or SystemConfig.HTML_URL.
     */
    public void startWebAct(String url, String title) {
        Intent intent = new Intent(mainActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    private void initTransformerBanner(ConvenientBanner convenientBanner) {
        // The transformer is chosen by simple name and loaded by reflection from the library
        // package, so switching the effect means changing only this name; with
        // AccordionTransformer the StackTransformer speed branch does not run.
        String transforemerName = AccordionTransformer.class.getSimpleName();
        try {
            Class<?> cls = Class.forName("com.ToxicBakery.viewpager.transforms." + transforemerName);
            // newInstance needs a public no-argument constructor; each of the three failures below
            // is only printed, and the banner keeps its default page transition.
            ABaseTransformer transforemer = (ABaseTransformer) cls.newInstance();
            convenientBanner.getViewPager().setPageTransformer(true, transforemer);
            // 部分3D特效需要调整滑动速度
            if (transforemerName.equals("StackTransformer")) {
                convenientBanner.setScrollDuration(1200);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean doSuccess(PQYCommonResponse response, String method) {
        // Module reply: sets the search hint, rebuilds every module view, then requests a
        // recommendation page at the current pageStart, which is 0 on both the initial load and a
        // refresh.
        if ("homePage/v1/indexNewPropertiesResult".equals(method)) {
            HashMap<String, Object> result = response.getResult();
            searchPrompt = MapUtil.getStringInObjectMap(result, "searchPrompt");
            edt_search.setHint(searchPrompt);
            Object modulesValue = MapUtil.getObjectInMap(result, "modules");
            // When modules comes back as an empty string, the current module views stay as they
            // are and only the recommendation request below goes out.
            if (!"".equals(modulesValue)) {
                List<HashMap<String, Object>> modules = (List<HashMap<String, Object>>) modulesValue;
                // The old modules and their banners are removed first, so a refresh rebuilds the
                // page instead of stacking a second copy below the first.
                ll_home_container.removeAllViews();
                for (ConvenientBanner oldBanner : bannerList) {
                    oldBanner.stopTurning();
                }
                bannerList.clear();
                for (int position = 0; position < modules.size(); position++) {
                    Map<String, Object> itemModelMap = modules.get(position);
                    final String modelType = MapUtil.getStringInObjectMap(itemModelMap, "templateType");//模块的类型
                    final String showType = MapUtil.getStringInObjectMap(itemModelMap, "diyShowType");//模块的在大类里面显示的类型
                    final String title = MapUtil.getStringInObjectMap(itemModelMap, "linkDesignation");//模块的说明
                    final String titleImg = MapUtil.getStringInObjectMap(itemModelMap, "linkPicture");//模块的图片
                    MapUtil.getStringInObjectMap(itemModelMap, "diyId");
                    // Both type fields must be numeric strings; Integer.valueOf throws
                    // NumberFormatException otherwise, which aborts the rest of the rebuild.
                    int templateType = Integer.valueOf(modelType);//1为轮播图 2为十宫格
                    int diyShowType = Integer.valueOf(showType);//1为热门推荐  2为新品上架
                    final List<HashMap<String, Object>> items = (List<HashMap<String, Object>>) MapUtil.getObjectInMap(itemModelMap, "items");
                    // Each case inflates a module layout and appends it to ll_home_container, so
                    // modules appear in the order the server lists them; a templateType with no
                    // case adds nothing.
                    switch (templateType) {
                        case 1://轮播图模块
                            View view1 = LayoutInflater.from(mainActivity).inflate(R.layout.home_banner_model, null);
                            ConvenientBanner convenientBanner = (ConvenientBanner) view1.findViewById(R.id.convenientBanner);
                            //设置图片轮播的尺寸
                            ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
                            layoutParams.width = LayoutValue.SCREEN_WIDTH;
                            // Height keeps a 384:375 ratio to the screen width. For example, 1080
                            // gives 1080 * 384 / 375 = 1105 after integer division. The
                            // multiplication comes before the division so no precision is lost.
                            layoutParams.height = LayoutValue.SCREEN_WIDTH * 384 / 375;
                            convenientBanner.setLayoutParams(layoutParams);
                            initTransformerBanner(convenientBanner);
                            List<String> networkImages = new ArrayList<>();
                            // Image urls are collected in item order, so the position reported by
                            // a banner click indexes the same entry in items.
                            for (int j = 0; j < items.size(); j++) {
                                networkImages.add(MapUtil.getStringInObjectMap(items.get(j), "pictureUrl"));
                            }
                            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    String associationType = MapUtil.getStringInObjectMap(items.get(position), "associationType");//点击之后的跳转类型
                                    // Uses the same association types as the menu module below,
                                    // but reads the extras from this item's map: type 3 takes
                                    // storeId while type 2 takes id. A null associationType throws
                                    // NullPointerException in this string switch.
                                    switch (associationType) {
                                        case "2"://跳转到品牌列表
                                            String id = MapUtil.getStringInObjectMap(items.get(position), "id");//品牌id
                                            String linkDesignation = MapUtil.getStringInObjectMap(items.get(position), "linkDesignation");//标题名字
                                            startShopAct(id, linkDesignation);
                                            break;
                                        case "3"://跳转到商店详情
                                            String storeId = MapUtil.getStringInObjectMap(items.get(position), "storeId");//商店Id
                                            String storeDetailTitle = MapUtil.getStringInObjectMap(items.get(position), "linkDesignation");//标题名字
                                            startShopDetailAct(storeId, storeDetailTitle);
                                            break;
                                        case "4"://跳转到领券中心
                                            goToCouponCenterAct();
                                            break;
                                        case "5"://跳转到商品详情
                                            String goodsCommonid = MapUtil.getStringInObjectMap(items.get(position), "goodsCommonid");//商品Id
                                            String prodDetailTitle = MapUtil.getStringInObjectMap(items.get(position), "prodDetailTitle");//标题名字
                                            startProdDetailAct(goodsCommonid, prodDetailTitle);
                                            break;
                                        case "6"://h5图片
                                            String exploreLink = MapUtil.getStringInObjectMap(items.get(position), "pictureLink");//h5图片连接
                                            String findDetailUrl = SystemConfig.FIND_URL + exploreLink;//发现图片的url
                                            String findDetailTitleTemp = MapUtil.getStringInObjectMap(items.get(position), "linkDesignation");
                                            startWebAct(findDetailUrl, findDetailTitleTemp);
                                            break;
                                        default:
                                            String picturelink = MapUtil.getStringInObjectMap(items.get(position), "pictureLink");//h5图片连接
                                            String url = SystemConfig.HTML_URL + picturelink;//图片的url
                                            String fintitle = MapUtil.getStringInObjectMap(items.get(position), "linkDesignation");
                                            startWebAct(url, fintitle);
                                            break;
                                    }
                                }
                            });
                            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, networkImages);
                            // Registered before the turning decision so lifecycle callbacks reach
                            // this banner too.
                            bannerList.add(convenientBanner);
                            // Only multi-image banners auto-turn every 5000 ms and show the
                            // two-state dot indicator; with zero or one image, turning stops and
                            // looping is switched off.
                            if (networkImages.size() > 1) {
                                convenientBanner.startTurning(5000);
                                convenientBanner.setPageIndicator(new int[]{R.drawable.home_banner_def_point, R.drawable.home_banner_cur_point});
                            } else {
                                convenientBanner.stopTurning();
                                convenientBanner.setCanLoop(false);
                            }
                            ll_home_container.addView(view1);
                            break;
                        case 2://菜单模块
                            View view2 = LayoutInflater.from(mainActivity).inflate(R.layout.home_menu_model, null);
                            RecyclerView rcy_home_menu = (RecyclerView) view2.findViewById(R.id.rcy_home_menu);
                            // Menu items are laid out five per row, so ten entries fill two rows.
                            HomeMenuAdapter menuAdapter = new HomeMenuAdapter(mainActivity, items);
                            FullyGridLayoutManager menuGridLayoutManager = new FullyGridLayoutManager(mainActivity, 5);
                            rcy_home_menu.setLayoutManager(menuGridLayoutManager);
                            rcy_home_menu.setAdapter(menuAdapter);
                            menuAdapter.setOnItemClickListener(new HomeMenuAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, String associationType, String id, String pictureLink, String title) {
                                    switch (associationType) {
                                        case "2"://跳转到品牌列表
                                            startShopAct(id, title);
                                            break;
                                        case "3"://跳转到商店详情
                                            startShopDetailAct(id, title);
                                            break;
                                        case "4"://跳转到领券中心
                                            goToCouponCenterAct();
                                            break;
                                        case "5"://跳转到商品详情
                                            startProdDetailAct(id, title);
                                            break;
                                        case "6"://h5图片
                                            String findDetailUrl = SystemConfig.FIND_URL + pictureLink;//发现图片的url
                                            startWebAct(findDetailUrl, title);
                                            break;
                                        default:
                                            String url = SystemConfig.HTML_URL + pictureLink;
                                            startWebAct(url, title);
                                            break;
                                    }
                                }
                            });
                            ll_home_container.addView(view2);
                            break;
                        case 3://限时抢购
                            View view3 = LayoutInflater.from(mainActivity).inflate(R.layout.home_week_rob_model, null);
                            RecyclerView rcy_week_rob = (RecyclerView) view3.findViewById(R.id.rcy_week_rob);
                            TextView tv_more_rob = (TextView) view3.findViewById(R.id.tv_more_rob);
                            TextView tv_model_name = (TextView) view3.findViewById(R.id.tv_model_name);
                            HomeWeekRobAdapter weekRobAdapter = new HomeWeekRobAdapter(mainActivity, items);
                            // Kept so onDestroy can empty this adapter's count list.
                            robAdapters.add(weekRobAdapter);
                            MyFullyLinearLayoutManager linearLayoutManager = new MyFullyLinearLayoutManager(mainActivity);
                            linearLayoutManager.setSmoothScrollbarEnabled(true);
                            linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
                            rcy_week_rob.setLayoutManager(linearLayoutManager);
                            rcy_week_rob.setHasFixedSize(true);
                            // Horizontal strip with nested scrolling disabled, so vertical drags
                            // are handled by the outer scroll view.
                            rcy_week_rob.setNestedScrollingEnabled(false);
                            rcy_week_rob.setAdapter(weekRobAdapter);
                            weekRobAdapter.setOnItemClickListener(new HomeWeekRobAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, String id, String activeName) {
                                    Intent intent = new Intent(mainActivity, SecondaryClassificationActivity.class);
                                    intent.putExtra("goodsId", id);
                                    // Flash-sale items open the secondary classification screen
                                    // with type "1", the item id and the activity name.
                                    intent.putExtra("type", "1");
                                    intent.putExtra("title", activeName);
                                    mainActivity.startActivity(intent);
                                }
                            });
                            tv_more_rob.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mainActivity, RobEveryWeekActvity.class);
                                    mainActivity.startActivity(intent);
                                }
                            });
                            tv_model_name.setText(title);
                            ll_home_container.addView(view3);
                            break;
                        case 4://热门推荐
                            // Template 4 branches on diyShowType: 1 builds a horizontal
                            // recommendation strip, 2 builds a two-column new-product grid, and
                            // any other value adds no view.
                            if (diyShowType == 1) {
                                View view4 = LayoutInflater.from(mainActivity).inflate(R.layout.home_pop_recm_model, null);
                                RelativeLayout rl_title_rec = (RelativeLayout) view4.findViewById(R.id.rl_title_rec);
                                ImageView iv_title_bg = (ImageView) view4.findViewById(R.id.iv_title_bg);
                                ViewGroup.LayoutParams layoutParamsTemp = rl_title_rec.getLayoutParams();
                                layoutParamsTemp.width = LayoutValue.SCREEN_WIDTH;
                                // Title area height is SCREEN_WIDTH * 151 / 375; for a 1080 px
                                // screen that is 163080 / 375 = 434 after integer division.
                                layoutParamsTemp.height = LayoutValue.SCREEN_WIDTH * 151 / 375;
                                rl_title_rec.setLayoutParams(layoutParamsTemp);
                                // Glide shows a placeholder, then the module picture
                                // center-cropped, caching the source image on disk.
                                Glide.with(mainActivity).load(titleImg).placeholder(R.drawable.empty_home_two).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_title_bg);
                                TextView tv_pop_recm_title = (TextView) view4.findViewById(R.id.tv_pop_recm_title);
                                RecyclerView rcy_pop_recm = (RecyclerView) view4.findViewById(R.id.rcy_pop_recm);
                                HomePopRecmAdapter popRecmAdapter = new HomePopRecmAdapter(mainActivity, items);
                                MyFullyLinearLayoutManager popRecmlinearLayoutManager = new MyFullyLinearLayoutManager(mainActivity);
                                popRecmlinearLayoutManager.setSmoothScrollbarEnabled(true);
                                popRecmlinearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
                                rcy_pop_recm.setLayoutManager(popRecmlinearLayoutManager);
                                rcy_pop_recm.setHasFixedSize(true);
                                rcy_pop_recm.setNestedScrollingEnabled(false);
                                rcy_pop_recm.setAdapter(popRecmAdapter);
                                tv_pop_recm_title.setText(title);
                                popRecmAdapter.setOnItemClickListener(new HomePopRecmAdapter.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, String goodsCommonid) {
                                        Intent intent = new Intent(mainActivity, ProductDetailsActivity.class);
                                        intent.putExtra("goodsCommonid", goodsCommonid);
                                        mainActivity.startActivity(intent);
                                    }
                                });
                                ll_home_container.addView(view4);
                            } else if (diyShowType == 2) {//新品上架
                                View view4 = LayoutInflater.from(mainActivity).inflate(R.layout.home_new_prod_model, null);
                                RelativeLayout rl_prod_title = (RelativeLayout) view4.findViewById(R.id.rl_prod_title);
                                ImageView iv_title_bg = (ImageView) view4.findViewById(R.id.iv_title_bg);
                                ViewGroup.LayoutParams layoutParamsTemp = rl_prod_title.getLayoutParams();
                                layoutParamsTemp.width = LayoutValue.SCREEN_WIDTH;
                                layoutParamsTemp.height = LayoutValue.SCREEN_WIDTH * 151 / 375;
                                rl_prod_title.setLayoutParams(layoutParamsTemp);
                                Glide.with(mainActivity).load(titleImg).placeholder(R.drawable.empty_home_two).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_title_bg);
                                // Local with the same name as the bound field; inside this block
                                // it refers to the new-products title in view4.
                                TextView tv_new_prod_title = (TextView) view4.findViewById(R.id.tv_new_prod_title);
                                RecyclerView rcy_new_prod = (RecyclerView) view4.findViewById(R.id.rcy_new_prod);
                                HomeNewProdAdapter newProdAdapter = new HomeNewProdAdapter(mainActivity, items);
                                FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mainActivity, 2);
                                rcy_new_prod.setLayoutManager(gridLayoutManager);
                                rcy_new_prod.setAdapter(newProdAdapter);
                                tv_new_prod_title.setText(title);
                                newProdAdapter.setOnItemClickListener(new HomeNewProdAdapter.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, String goodsCommonid) {
                                        Intent intent = new Intent(mainActivity, ProductDetailsActivity.class);
                                        intent.putExtra("goodsCommonid", goodsCommonid);
                                        mainActivity.startActivity(intent);
                                    }
                                });
                                ll_home_container.addView(view4);
                            }
                            break;
                        case 5://进店必看
                            View view5 = LayoutInflater.from(mainActivity).inflate(R.layout.shop_guide_layout, null);
                            RecyclerView rcy_shop_guide = (RecyclerView) view5.findViewById(R.id.shop_guide_rcy);
                            // The module title goes to the adapter here rather than to a header
                            // view in this layout.
                            HomeShopGuideAdapter mShopGuideAdapter = new HomeShopGuideAdapter(mainActivity, items, title);
                            MyFullyLinearLayoutManager linearLayoutManagerShop = new MyFullyLinearLayoutManager(mainActivity);
                            linearLayoutManagerShop.setSmoothScrollbarEnabled(true);
                            rcy_shop_guide.setLayoutManager(linearLayoutManagerShop);
                            rcy_shop_guide.setHasFixedSize(true);
                            rcy_shop_guide.setNestedScrollingEnabled(false);
                            rcy_shop_guide.setAdapter(mShopGuideAdapter);
                            ll_home_container.addView(view5);
                            break;
                    }
                }
            }
            //下面的猜你喜欢模块的请求
            RequestCenter.getHomeRecommShop(1, pageStart, pageSize, this);
        } else if ("homePage/homePageController/getRecommendGoods".equals(method)) {
            // Recommendation reply: every one, including load-more pages, also requests the splash
            // picture and shows the views that refresh hid. Both refresh indicators are finished
            // whichever gesture started the request.
            RequestCenter.getSplashData(this);
            ll_home_select.setVisibility(View.VISIBLE);
            rl_search_box.setVisibility(View.VISIBLE);
            // this. selects the bound field, not the local of the same name from the new-products
            // branch.
            this.tv_new_prod_title.setVisibility(View.VISIBLE);
            swipe_container.finishRefresh();
            swipe_container.finishRefreshLoadMore();
            HashMap<String, Object> resultTemp = response.getResult();
            String hasNext = MapUtil.getStringInObjectMap(resultTemp, "hasNext");
            // When recommendGoods comes back as an empty string, the list and the load-more state
            // are left untouched.
            if (!"".equals(MapUtil.getObjectInMap(resultTemp, "recommendGoods"))) {
                List<HashMap<String, Object>> dataList = (List<HashMap<String, Object>>) MapUtil.getObjectInMap(resultTemp, "recommendGoods");
                // Only the literal string false stops further load-more; any other hasNext value
                // keeps it enabled.
                if ("false".equals(hasNext)) {
                    swipe_container.setLoadMore(false);
                }
                // A refresh reply replaces the grid and a load-more reply appends to it, so the
                // grid holds 12 items after the first page and 24 after the second.
                if (isRefresh) {
                    recommGoodsList.clear();
                }
                recommGoodsList.addAll(dataList);
                recomShopAdapter.notifyDataChanged(recommGoodsList);
            }
        }
        return true;
    }

    private void goToCouponCenterAct() {
        Intent intent = new Intent(mainActivity, CouponCenterActivity.class);
        mainActivity.startActivity(intent);
    }

    @Override
    public boolean doSuccess(PQYResponse response, String method) {
        if ("index/iosStartPicture".equals(method)) {
            // The splash reply ends the initial-load chain, so the progress dialog opened in
            // requestHomePage is closed here.
            DialogManager.getInstance().dissMissProgressDialog();
            // Throws NullPointerException if pictureUrl is absent from the map; otherwise the url
            // is stored under MyConstant.SPLASH_IMG_URL.
            String imgUrl = response.getCommonMapDate().get("pictureUrl").toString();
            MySharedPreferences.getInstence(mainActivity).saveString(MyConstant.SPLASH_IMG_URL, imgUrl);
        }
        return true;
    }


    @Override
    public boolean doOkHttpFailure(String msg, String method) {
        // Any failed request closes the dialog and both refresh indicators and disables load-more;
        // the next pull-to-refresh turns load-more back on.
        DialogManager.getInstance().dissMissProgressDialog();
        swipe_container.setLoadMore(false);
        swipe_container.finishRefresh();
        swipe_container.finishRefreshLoadMore();
        return false;
    }

    @Override
    public boolean httpCallBackPreFilter(String result, String method) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more_rob:
                Intent intent = new Intent(mainActivity, RobEveryWeekActvity.class);
                startActivity(intent);
                break;
            case R.id.edt_search:
                // Opens the search screen with the current hint and without a transition
                // animation.
                Intent intentSearch = new Intent(mainActivity, SearchResultActivity.class);
                intentSearch.putExtra("searchPrompt", searchPrompt);
                intentSearch.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intentSearch);
                break;
            case R.id.scan_layout://扫一扫
                // Scanning opens only for logged-in users; anyone else is sent to the login screen
                // instead.
                if (BaseApplication.getContext().isLogin()) {
                    Intent openCameraIntent = new Intent(mainActivity, CaptureActivity.class);
                    startActivityForResult(openCameraIntent, 0xF0F0);
                } else {
                    Intent intentLogin = new Intent(mainActivity, LoginActivity.class);
                    startActivity(intentLogin);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list each week-rob adapter returns from getCountList when the fragment is
        // destroyed.
        for (int i = 0; i < robAdapters.size(); i++) {
            robAdapters.get(i).getCountList().clear();
        }

    }
}
