/*
 * Screen for creating a live stream, where the user picks a goods category, a cover image and a
 * title, then gets sent to a push preview. In onCreate it loads the category list from the server
 * into a horizontal list; the chosen item's "gcId" becomes classId. Tapping the cover opens a
 * bottom chooser that runs TakePhoto capture or gallery pick with a square crop. After a cover is
 * taken, takeSuccess previews it and uploads it through AliOssUitl. "Next step" checks the form,
 * then chains two requests whose replies return through doSuccess keyed by method name:
 * createLivePre, then createLive. The createLive reply's decrypted push URL starts
 * MediaPreviewNewActivity.
 */
package com.lanridor.shop.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lanridor.shop.activity.BaseActivity;
import com.lanridor.shop.http.RequestCenter;
import com.lanridor.shop.http.callback.HttpCommonCallBack;
import com.lanridor.shop.http.responsebody.PQYCommonResponse;
import com.lanridor.shop.live.adapter.HomeShopClassAdapter;
import com.lanridor.shop.log.LogGloble;
import com.lanridor.shop.model.User;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.myview.HorizontalListView;
import com.lanridor.shop.myview.MyViewPager;
import com.lanridor.shop.myview.ToastUtil;
import com.lanridor.shop.util.AliOssUitl;
import com.lanridor.shop.util.DES;
import com.lanridor.shop.util.MapUtil;
import com.lanridor.shop.util.MyConstant;
import com.lanridor.shop.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every click in the screen goes to one onClick(View) switched on view id: the top bar back image,
 * the popup chooser items and the first tab's form widgets.
 */
public class LivePageActivity extends BaseActivity implements InvokeListener, TakePhoto.TakeResultListener,
        View.OnClickListener, HttpCommonCallBack {

    private LayoutInflater mInflater;
    /**
     * These widget fields, through edt_live_introduction, are looked up only inside the first tab
     * page (onlineHotLive) by initHotLineView.
     */
    Button btn_next_step;
    ImageView iv_live_hot;
    private TextView sexCacle;
    private EditText edt_live_title;
    private EditText edt_live_introduction;
    private View onlineHotLive;
    private View collZanLive;
    private View shopkeeperLive;
    /**
     * Parallel lists: index i holds the title and the page view of tab i, and MyPagerAdapter reads
     * both by position.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    HorizontalListView horizon_listview;
    HomeShopClassAdapter adapter;
    /**
     * Replaced as a whole in doSuccess when the category list arrives. onItemClick reads this
     * field, so it always indexes the latest list.
     */
    private List<HashMap<String, Object>> data = new ArrayList<>();
    /**
     * Index of the selected category in data. It starts at 0, so the first category is selected by
     * default once the list loads.
     */
    private int curPosition = 0;
    /**
     * The "gcId" of the selected category. It stays empty until the list loads and is sent with
     * both createLivePre and createLive.
     */
    private String classId = "";
    /**
     * Replaced by the "anchorId" intent extra when next step is pressed, before either create
     * request is sent.
     */
    private String netStarId = "1";
    /* init PopWindow */
    private LinearLayout popwindowBackground;
    private TextView popwindowItem1;
    private TextView popwindowItem2;
    /**
     * Created full screen, so the dim background is tappable; tapping it dismisses the chooser in
     * onClick.
     */
    private PopupWindow sexpopuWindow;
    private View cameraLayout;
    private View parentView;
    /**
     * Output location for the cropped cover. initPhoto() rebuilds it on every camera or gallery
     * pick.
     */
    private Uri imageUri;
    /* takePhoto */
    private TakePhoto takePhoto;
    /**
     * Set only in takeSuccess. Next step refuses to continue while it is null or empty.
     */
    private String originalPath;
    /**
     * Holds the TakePhoto call that is waiting on a permission prompt, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;
    /**
     * Forces a 1:1 crop and uses the system crop rather than TakePhoto's own crop tool.
     */
    CropOptions cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    private String liveId;

    /**
     * Chooses the branch that sets the "filter" extra in doSuccess. It is fixed to "BeautyMode"
     * here, so the beauty branch is the one taken.
     */
    private String mFilterMode = "BeautyMode";
    private String mVideoResolution = "HD";
    /**
     * Overwritten with the decrypted server value in doSuccess before it is put in any intent.
     */
    private String mUrlMedia = "rtmp://push.example/live/STREAM_ID_PLACEHOLDER?wsSecret=WS_SECRET_PLACEHOLDER&wsTime=1476494493";

    /**
     * One device to exclude from the beauty filter: a Build.MODEL value and an API level that must
     * both match.
     */
    public class Blacklist {
        private String mModel;
        private int mApi;

        public Blacklist(String model, int api) {
            this.mModel = model;
            this.mApi = api;
        }

        public String getModel() {
            return mModel;
        }

        public int getApi() {
            return mApi;
        }
    }

    /**
     * Declared with no entries, so checkCurrentDeviceInBlacklist() finds no match and returns
     * false.
     */
    Blacklist[] g_blacklist = new Blacklist[]{
    };

    /**
     * Returns true if any entry matches both the model string exactly and the SDK level. For
     * example, model "X" on API 19 matches ("X", 19) but not ("X", 21). The loop does not stop at
     * the first match.
     */
    public boolean checkCurrentDeviceInBlacklist() {
        boolean bInBlacklist = false;

        String model = Build.MODEL;
        int api = Build.VERSION.SDK_INT;

        final int listsize = g_blacklist.length;

        for (int i = 0; i < listsize; i++) {
            if (model.equals(g_blacklist[i].getModel()) && api == g_blacklist[i].getApi()) {
                bInBlacklist = true;
            }
        }

        return bInBlacklist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and given the saved bundle before super.onCreate, so it can restore
        // the state it wrote in onSaveInstanceState. This also sets the takePhoto field that
        // gallery() relies on.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The root view is kept in parentView because it is the anchor for showing the chooser
        // popup.
        parentView = LayoutInflater.from(LivePageActivity.this).inflate(R.layout.activity_live_page, null);
        setContentView(parentView);
        // Binding must come before initView(), which uses tabs and viewpager.
        ButterKnife.bind(this);
        initView();
        initPopupWindow();
        // Runs after initView() has created the adapter, so the reply in doSuccess has an adapter
        // to notify.
        requestFirstClassList();
    }

    /**
     * Builds a unique cover file under external storage in the COVER_IMAGE folder, named
     * memberId_millis_cover.jpg. For example, member 42 at millis 123 gets ".../42_123_cover.jpg".
     * The parent folders are created first.
     */
    private void initPhoto() {
        File file = new File(Environment.getExternalStorageDirectory(),
                File.separator + MyConstant.COVER_IMAGE + File.separator + User.getInstence().getMemberId() + "_" + System.currentTimeMillis() + "_cover.jpg");
        /**
         * 这个是创建文件夹的 为了mkdirs()  建立多级目录
         */
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // This file Uri is passed to TakePhoto as the destination for the cropped image.
        imageUri = Uri.fromFile(file);
    }

    /**
     * The chooser's two item labels are not set here. onClick sets them to camera and album each
     * time the chooser is shown.
     */
    private void initPopupWindow() {
        cameraLayout = getLayoutInflater().inflate(R.layout.popwindow_userinfo_sex, null);
        sexpopuWindow = new PopupWindow(cameraLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popwindowItem1 = (TextView) cameraLayout.findViewById(R.id.popwindow_item1);
        popwindowItem2 = (TextView) cameraLayout.findViewById(R.id.popwindow_item2);
        sexCacle = (TextView) cameraLayout.findViewById(R.id.popwindow_cacle);
        popwindowBackground = (LinearLayout) cameraLayout.findViewById(R.id.popwindow_background);
        popwindowItem1.setOnClickListener(this);
        popwindowItem2.setOnClickListener(this);
        sexCacle.setOnClickListener(this);
        popwindowBackground.setOnClickListener(this);
    }


    private void initView() {
        getTopbar().setTitle("创建直播");
        getTopbar().setLeftImage(R.mipmap.icon_back);
        getTopbar().setLeftImageListener(this);
        mInflater = LayoutInflater.from(this);
        // autoInit tabList
        onlineHotLive = mInflater.inflate(R.layout.online_hot_view, null);
        collZanLive = mInflater.inflate(R.layout.online_hot_view, null);
        shopkeeperLive = mInflater.inflate(R.layout.online_hot_view, null);
        initHotLineView();
        mViewList.add(onlineHotLive);
        mViewList.add(collZanLive);
        mViewList.add(shopkeeperLive);
        mTitleList.add("网红直播");
        mTitleList.add("集赞直播");
        mTitleList.add("店主直播");
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.addTab(tabs.newTab().setText(mTitleList.get(0)));
        tabs.addTab(tabs.newTab().setText(mTitleList.get(1)));
        tabs.addTab(tabs.newTab().setText(mTitleList.get(2)));
        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList);
        viewpager.setAdapter(mAdapter);
        // The tab labels come from MyPagerAdapter.getPageTitle, which reads mTitleList. The titles
        // must therefore be added before this call.
        tabs.setupWithViewPager(viewpager);//此方法就是让tablayout和ViewPager联动
        tabs.setTabsFromPagerAdapter(mAdapter);//给Tabs设置适配器
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Changing page only shows a toast with the tab name. No state changes.
                switch (position) {
                    case 0:
                        ToastUtil.getInstance().toastInCenter(LivePageActivity.this, "网红直播");
                        break;
                    case 1:
                        ToastUtil.getInstance().toastInCenter(LivePageActivity.this, "集赞直播");
                        break;
                    case 2:
                        ToastUtil.getInstance().toastInCenter(LivePageActivity.this, "店主直播");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        edt_live_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows a warning and does not trim the text. The limit of 20 characters is
                // enforced when next step is pressed.
                if (s.toString().length() > 20) {
                    ToastUtil.getInstance().toastInCenter(LivePageActivity.this, "标题不能超过20个字哦~");
                }
            }
        });
    }

    private void initHotLineView() {
        horizon_listview = (HorizontalListView) onlineHotLive.findViewById(R.id.horizon_listview);
        btn_next_step = (Button) onlineHotLive.findViewById(R.id.btn_next_step);
        iv_live_hot = (ImageView) onlineHotLive.findViewById(R.id.iv_live_hot);
        edt_live_title = (EditText) onlineHotLive.findViewById(R.id.edt_live_title);
        edt_live_introduction = (EditText) onlineHotLive.findViewById(R.id.edt_live_introduction);
        btn_next_step.setOnClickListener(this);
        iv_live_hot.setOnClickListener(this);
        adapter = new HomeShopClassAdapter(data, this);
        horizon_listview.setAdapter(adapter);
        horizon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped index, redraws the list so the adapter can highlight it, and
                // takes that category's "gcId" as the new classId.
                curPosition = position;
                adapter.setCurPostion(curPosition);
                adapter.notifyDataSetChanged();
                classId = MapUtil.getStringInObjectMap(data.get(curPosition), "gcId");
            }
        });
    }

    private void requestFirstClassList() {
        // The progress dialog stays up until doSuccess handles the
        // "liveStar/getfirstClassification" reply.
        DialogManager.getInstance().showProgressDialog(this);
        RequestCenter.getLiveShopList(this);
    }

    /**
     * Serves a fixed list of already-inflated views. instantiateItem returns the view itself,
     * which is why isViewFromObject is a plain identity check.
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        public MyPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page from the container but keeps it in the list, so the same view is
            // added back if the page returns.
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_live_hot:
                popwindowItem1.setText("相机");
                popwindowItem2.setText("相册");
                // Shows the chooser at the bottom of the screen, anchored to the activity's root
                // view.
                sexpopuWindow.showAtLocation(this.parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_next_step:
                // Checks run in order: a cover must exist, the trimmed title must be non-empty,
                // and it must be 20 characters or fewer. A 21-character title stops at the third
                // check.
                if (StringUtil.isNull(originalPath)) {
                    ToastUtil.getInstance().toastInCenter(LivePageActivity.this, "请上传封面图片~");
                    return;
                }
                if (StringUtil.isNull(edt_live_title.getText().toString().trim())) {
                    ToastUtil.getInstance().toastInCenter(LivePageActivity.this, "请输入直播标题~");
                    return;
                }
                if (edt_live_title.getText().toString().trim().length() > 20) {
                    ToastUtil.getInstance().toastInCenter(LivePageActivity.this, "标题不能超过20个字哦~");
                    return;
                }
                Intent intent = getIntent();
                if (intent != null) {
                    netStarId = intent.getStringExtra("anchorId");
                    DialogManager.getInstance().showProgressDialog(LivePageActivity.this);
                    // First step of creation: createLivePre is sent with the Header_url held by
                    // AliOssUitl. Its reply in doSuccess then sends saveLive, and the progress
                    // dialog stays up across both requests.
                    RequestCenter.readyToSaveLive(AliOssUitl.getInstence(this).Header_url, netStarId, edt_live_title.getText().toString().trim(), classId, "", this);
                }
                break;
            case R.id.popwindow_background:
                sexpopuWindow.dismiss();
                break;
            case R.id.popwindow_item1:
                // Item 1 was labeled as camera and item 2 as album when the chooser opened at
                // iv_live_hot.
                camera();
                sexpopuWindow.dismiss();
                break;
            case R.id.popwindow_item2:
                gallery();
                sexpopuWindow.dismiss();
                break;
            case R.id.popwindow_cacle:
                sexpopuWindow.dismiss();
                break;
            case R.id.topbar_leftimage:
                finish();
                break;
        }
    }

    /**
     * Makes a fresh output file, then asks TakePhoto to capture a photo and crop it into that
     * file. The result arrives in takeSuccess or takeFail.
     */
    public void camera() {
        initPhoto();
        takePhoto = getTakePhoto();
        takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    public void gallery() {
        initPhoto();
        // Uses the takePhoto field that getTakePhoto() already set in onCreate.
        takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is forwarded to TakePhoto so it can continue from capture to crop and finally
        // call takeSuccess or takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches on the request method path. Replies with other method names fall through, and
     * every path returns true.
     */
    @Override
    public boolean doSuccess(PQYCommonResponse response, String method) {
        if ("liveStar/getfirstClassification".equals(method)) {
            DialogManager.getInstance().dissMissProgressDialog();
            // Takes the "goodsClassResult" list from the reply as the new data. classId is then
            // set from curPosition, which is 0 on the first load.
            data = (List<HashMap<String, Object>>) MapUtil.getObjectInMap(response.getResult(), "goodsClassResult");
            if (data != null && data.size() > 0) {
                adapter.notifyDataChanged(data);
                classId = MapUtil.getStringInObjectMap(data.get(curPosition), "gcId");
            }
        } else if ("liveStar/createLivePre".equals(method)) {
            // Second step: the returned liveId is recorded, then createLive is sent with the same
            // classId and anchor id.
            liveId = MapUtil.getStringInObjectMap(response.getResult(), "liveId");
            RequestCenter.saveLive(classId, "", netStarId, this);
        } else if ("liveStar/createLive".equals(method)) {
            DialogManager.getInstance().dissMissProgressDialog();
            Intent intent = new Intent(this, MediaPreviewNewActivity.class);
            Map<String, Object> result = response.getResult();
            mUrlMedia = MapUtil.getStringInObjectMap(result, "rtmpUrl");
            try {
                // The "rtmpUrl" value is DES-decrypted. If decryption throws, mUrlMedia keeps the
                // value exactly as received.
                mUrlMedia = DES.decryptDES(mUrlMedia, "YOUR_DES_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
            liveId = MapUtil.getStringInObjectMap(result, "liveId");
            intent.putExtra("mediaPath", mUrlMedia);
            intent.putExtra("videoResolution", mVideoResolution);
            // The "filter" extra is false in "NormalMode". In "BeautyMode" it is true unless this
            // device matches a blacklist entry.
            if (mFilterMode.equals("NormalMode")) {
                intent.putExtra("mediaPath", mUrlMedia);
                intent.putExtra("videoResolution", mVideoResolution);
                intent.putExtra("filter", false);
            } else if (mFilterMode.equals("BeautyMode")) {
                intent = new Intent(this, MediaPreviewNewActivity.class);
                if (!checkCurrentDeviceInBlacklist()) {
                    intent.putExtra("mediaPath", mUrlMedia);
                    intent.putExtra("videoResolution", mVideoResolution);
                    intent.putExtra("filter", true);
                } else {
                    intent.putExtra("mediaPath", mUrlMedia);
                    intent.putExtra("videoResolution", mVideoResolution);
                    intent.putExtra("filter", false);
                }
            }

            // The preview starts only if the URL is non-empty and contains the fixed live host
            // suffix. Otherwise a toast asks for a correct push address and the screen stays open.
            if (!com.netease.LSMediaCapture.util.string.StringUtil.isEmpty(mUrlMedia) && mUrlMedia.contains(".live.126.net")) {
                String liveTitle = edt_live_title.getText().toString().trim();
                intent.putExtra("liveId", liveId);
                intent.putExtra("liveTitle", liveTitle);
                intent.putExtra("imgUrl", AliOssUitl.getInstence(this).Header_url);
                startActivity(intent);
                // This screen is finished, so going back from the preview skips past it.
                finish();
            } else {
                Toast.makeText(getApplication(), "请先设置正确的推流地址", Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Created lazily, then wrapped by TakePhotoInvocationHandler. The wrapper makes
            // TakePhoto call invoke() to check permissions before it runs a method.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    // 保存Bundle
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission prompt is pending. The call is stored so it can be resumed once
        // the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the stored call back to TakePhoto so it proceeds if the permission was granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        TImage image = result.getImage();
        originalPath = image.getOriginalPath();
        Log.e("tResult", "===takeSuccess---originalPath=" + originalPath);
        // The memory cache is skipped, so a newly taken cover is shown even if an earlier image
        // was loaded.
        Glide.with(this).load(originalPath).diskCacheStrategy(
                DiskCacheStrategy.ALL).skipMemoryCache(true).placeholder(R.drawable.empty_scene).crossFade().centerCrop().into(iv_live_hot);
        DialogManager.getInstance().showProgressDialog(this);
        // Shows a progress dialog and uploads the cover through AliOssUitl. The Header_url it
        // holds is what next step later sends.
        AliOssUitl.getInstence(this).postImage2Server(originalPath);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.getInstance().toastInCenter(this, "上传失败~");
    }

    @Override
    public void takeCancel() {
    }
}
