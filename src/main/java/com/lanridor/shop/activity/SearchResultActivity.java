/*
 * Runs the search screen: it shows hot keywords fetched from the server and a locally stored
 * history, and switches to a paged result list once a search reply arrives. The typed term lives
 * in edit, the sort tab in type and the page number in mPage. go2Search, onRefresh and onLoadMore
 * read these three to build a RequestCenter.getGoodsSearch call, with this activity as callback.
 * Array replies go to doSuccess(PQYArrayResponse), which turns raw maps into models, fills the
 * adapter and records the term through updateHistory. Hot keywords arrive in
 * doSuccess(PQYCommonResponse), and failures close the dialog, end the load state and step mPage
 * back.
 */
package com.lanridor.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanridor.shop.R;
import com.lanridor.shop.adapter.SearchHistoryAdapter;
import com.lanridor.shop.adapter.SearchResultItemAdapter;
import com.lanridor.shop.adapter.ShopListAdapter;
import com.lanridor.shop.data.RecordDao;
import com.lanridor.shop.http.RequestCenter;
import com.lanridor.shop.http.callback.HttpArrayCallBack;
import com.lanridor.shop.http.callback.HttpCommonCallBack;
import com.lanridor.shop.http.responsebody.PQYArrayResponse;
import com.lanridor.shop.http.responsebody.PQYCommonResponse;
import com.lanridor.shop.model.SearchResult_ALLModel;
import com.lanridor.shop.model.ShopListModel;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.myview.ToastUtil;
import com.lanridor.shop.refresh.PullLoadMoreRecyclerView;
import com.lanridor.shop.util.MapUtil;
import com.lanridor.shop.wraplayout.WrapLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener,
        PullLoadMoreRecyclerView.PullLoadMoreListener,
        HttpArrayCallBack, HttpCommonCallBack {
    /**
     * Filled by ButterKnife.bind in onCreate; its text is copied into edit by the TextWatcher set
     * up in initView.
     */
    @BindView(R.id.search_tv)
    EditText mEdSearch;
    /**
     * doSuccess(PQYArrayResponse) shows this layout and hides llHotHistory, and the clear icon
     * does the reverse, so the two are toggled together.
     */
    @BindView(R.id.search_top_linear)
    LinearLayout llSearchResult;        // 搜索后的结果布局
    @BindView(R.id.search_hot_history_layout)
    LinearLayout llHotHistory;          // 历史记录、搜索热词的布局
    @BindView(R.id.hot_search_layout)
    LinearLayout llHotSearch;           // 热词布局
    @BindView(R.id.history_search_layout)
    LinearLayout llHistorySearch;       // 历史记录布局
    @BindView(R.id.hot_search_wraplayout)
    WrapLayout hotSearch;               // 热门搜索
    @BindView(R.id.btn_history_clean)
    ImageView ivHistoryClean;           // 清除历史搜索记录
    @BindView(R.id.rey_history_search)
    RecyclerView rey_history;           // 历史搜索记录
    private TextView edit_btn;
    /**
     * Last non-blank, trimmed text of the search box. The TextWatcher only overwrites it while the
     * box is non-blank, so clearing the box from the keyboard keeps the old term, while the clear
     * icon resets it to empty.
     */
    private String edit = "";
    private PullLoadMoreRecyclerView searchListView;
    /**
     * Last array reply, kept so doSuccess reads its list data from here.
     */
    private PQYArrayResponse mResponse;
    private ImageView mTabLineIv;
    /**
     * Passed as the third argument of every goods search; it is 1 and no code in this class
     * changes it.
     */
    private int chooseItem = 1;
    private LinearLayout searchresult_top_tab_sales_linear;
    private LinearLayout searchresult_top_tab_all_linear;
    private LinearLayout searchresult_top_price_tab_linear;
    private LinearLayout searchresult_top_tab_new_linear;
    private TextView mTabAllTv;
    private TextView mTabSalesTv;
    private TextView mTabPriceTv;
    private TextView mTabNewTv;
    /**
     * Page sent with every search. New searches, tab clicks, refresh and setRefresh reset it to 1,
     * onLoadMore raises it, and a failure lowers it again; doSuccess checks it to decide between
     * replacing and appending.
     */
    private int mPage = 1;

    /**
     * Sort tab: 0 before any tab is clicked, then 1 all, 2 sales, 3 price, 4 new. The sort key
     * sent is empty for 0 and 1, then sellCount, priceSort and isNew.
     */
    private int type = 0;
    /**
     * Counts clicks on the sales tab and is passed to countNum on each click.
     */
    private int sellCount = 0;
    private SearchResultItemAdapter searchResultAdapter;
    private ShopListAdapter shopListAdapter;
    /**
     * History in insertion order, oldest first. historyData is its reversed copy, rebuilt by
     * reversedList so the newest term shows first.
     */
    private List<String> tempList;
    private List<String> historyData;
    private SearchHistoryAdapter searchHistoryAdapter;
    private RecordDao recordDao;
    private ImageView ivSearchClear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        initView();
        initColor();
        getHotSearch();
        getHistoryData();
    }

    /**
     * Marks the all tab as selected in orange and the other three in grey, the same colors the
     * all-tab case of onClick sets.
     */
    private void initColor() {
        mTabAllTv.setTextColor(Color.parseColor("#ff8700"));
        mTabSalesTv.setTextColor(Color.parseColor("#666666"));
        mTabPriceTv.setTextColor(Color.parseColor("#666666"));
        mTabNewTv.setTextColor(Color.parseColor("#666666"));
    }

    private void initView() {
        recordDao = new RecordDao(this);
        historyData = new ArrayList<String>();
        tempList = new ArrayList<String>();
        // Stored records go into tempList first; reversedList then copies them newest-first into
        // historyData, which is passed to the history adapter below.
        tempList.addAll(this.recordDao.getRecordsList());
        reversedList();
        searchHistoryAdapter = new SearchHistoryAdapter(SearchResultActivity.this, historyData);
        rey_history.setAdapter(searchHistoryAdapter);
        rey_history.setLayoutManager(new LinearLayoutManager(this));
        //点击item项的跳转逻辑
        searchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // setText fires the TextWatcher synchronously, which copies the trimmed term into
                // edit before go2Search reads it.
                mEdSearch.setText(data);
                go2Search();
            }
        });
        // The hint comes from the launching intent; if the extra is absent, getStringExtra returns
        // null and the box has no hint.
        String searchPrompt = getIntent().getStringExtra("searchPrompt");
        mEdSearch.setHint(searchPrompt);
        edit_btn = (TextView) findViewById(R.id.edit_btn);
        edit_btn.setOnClickListener(this);
        searchListView = (PullLoadMoreRecyclerView) findViewById(R.id.search_listView);
        // Pull-to-refresh starts disabled; checkEdit turns it on when a search is submitted from
        // the button.
        searchListView.setRefreshing(false);
        searchListView.setPullRefreshEnable(false);
        searchListView.setLinearLayout();
        searchListView.setOnPullLoadMoreListener(this);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        if (mTabLineIv != null) {
            mTabLineIv.setVisibility(View.GONE);
        }
        searchresult_top_tab_all_linear = (LinearLayout) findViewById(R.id.searchresult_top_tab_all_linear);
        searchresult_top_tab_sales_linear = (LinearLayout) findViewById(R.id.searchresult_top_tab_sales_linear);
        searchresult_top_price_tab_linear = (LinearLayout) findViewById(R.id.searchresult_top_price_tab_linear);
        searchresult_top_tab_new_linear = (LinearLayout) findViewById(R.id.searchresult_top_tab_new_linear);
        mTabAllTv = (TextView) findViewById(R.id.top_tab_all);
        mTabSalesTv = (TextView) findViewById(R.id.top_tab_sales);
        mTabPriceTv = (TextView) findViewById(R.id.top_tab_price);
        mTabNewTv = (TextView) findViewById(R.id.top_tab_new);
        mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
        // 搜索后的清除图标
        ivSearchClear = (ImageView) findViewById(R.id.iv_search_clear);
        // Asks for confirmation before wiping history. One listener serves both dialog buttons and
        // tells them apart by view id.
        ivHistoryClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showMessageDialogWithSingleButton(SearchResultActivity.this, "", "确定删除全部历史记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_cancle_on_dialog:
                                DialogManager.getInstance().getmCustomDialog().dismiss();
                                break;
                            case R.id.btn_confirm_on_dialog:  // 清除记录
                                // On confirm, the history section is hidden, then the adapter,
                                // tempList and historyData are emptied and the stored records
                                // deleted, so screen, memory and storage agree.
                                llHistorySearch.setVisibility(View.GONE);       // 隐藏掉历史记录
                                DialogManager.getInstance().getmCustomDialog().dismiss();
                                searchHistoryAdapter.clearData();
                                tempList.clear();
                                reversedList();
                                recordDao.deleteAllRecords();
                                break;

                            default:
                                break;
                        }
                    }
                });
            }
        });
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the trimmed text is non-blank, and only
                // then is edit updated.
                if (!TextUtils.isEmpty(mEdSearch.getText().toString().trim())) {
                    ivSearchClear.setVisibility(View.VISIBLE);
                    edit = mEdSearch.getText().toString().trim();
                } else {
                    ivSearchClear.setVisibility(View.GONE);
                }
            }
        });
        ivSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the TextWatcher, which only hides the icon, so edit is
                // reset to empty here.
                mEdSearch.setText("");
                edit = "";
                llHotHistory.setVisibility(View.VISIBLE);       // 显示热词和历史搜索
                llSearchResult.setVisibility(View.GONE);        // 关闭搜索结果页
            }
        });
        mEdSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts once per Enter press by checking ACTION_DOWN. Returning false lets the key
                // event go on to the EditText's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    //得到InputMethodManager的实例
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);       //隐藏软键盘
                    go2Search();        //进行搜索
                }
                return false;
            }
        });
        // The result list gets its adapter here; the item click listener is attached in doSuccess
        // once data arrives.
        searchResultAdapter = new SearchResultItemAdapter(this);
        searchListView.setAdapter(searchResultAdapter);
    }

    private void getHotSearch() {
        // The reply comes back to the common-response doSuccess, which only acts when the method
        // is search/searchController/searchKeyWord.
        RequestCenter.getHotGoodSearch("1", this);     // 请求热词搜索
    }

    /**
     * Shows the history section only when historyData holds at least one term, so it has to run
     * after reversedList has filled it.
     */
    private void getHistoryData() {
        if (historyData.size() > 0) {
            llHistorySearch.setVisibility(View.VISIBLE);
        } else {
            llHistorySearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click starts again from page 1, including the search button.
        mPage = 1;
        switch (v.getId()) {
            case R.id.edit_btn:
                checkEdit();
                break;
            case R.id.searchresult_top_tab_all_linear:
                type = 1;
                mTabAllTv.setTextColor(Color.parseColor("#ff8700"));
                mTabSalesTv.setTextColor(Color.parseColor("#666666"));
                mTabPriceTv.setTextColor(Color.parseColor("#666666"));
                mTabNewTv.setTextColor(Color.parseColor("#666666"));
                setRefresh(1);
                DialogManager.getInstance().showProgressDialog(this);
                // The all tab only sends a request when chooseItem is 1, which it is throughout
                // this class.
                if (chooseItem == 1) {
                    RequestCenter.getGoodsSearch(mPage, "", chooseItem, "", edit, this);
                }
                break;
            case R.id.searchresult_top_tab_sales_linear:
                type = 2;
                mTabAllTv.setTextColor(Color.parseColor("#666666"));
                mTabSalesTv.setTextColor(Color.parseColor("#ff8700"));
                mTabPriceTv.setTextColor(Color.parseColor("#666666"));
                mTabNewTv.setTextColor(Color.parseColor("#666666"));
                setRefresh(2);
                DialogManager.getInstance().showProgressDialog(this);
                // sellCount grows on every click of the sales tab.
                sellCount++;
                countNum(sellCount);
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "sellCount", edit, this);
                break;
            case R.id.searchresult_top_price_tab_linear:
                type = 3;
                mTabAllTv.setTextColor(Color.parseColor("#666666"));
                mTabSalesTv.setTextColor(Color.parseColor("#666666"));
                mTabPriceTv.setTextColor(Color.parseColor("#ff8700"));
                mTabNewTv.setTextColor(Color.parseColor("#666666"));
                setRefresh(3);
                DialogManager.getInstance().showProgressDialog(this);
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "priceSort", edit, this);
                break;
            case R.id.searchresult_top_tab_new_linear:
                type = 4;
                mTabAllTv.setTextColor(Color.parseColor("#666666"));
                mTabSalesTv.setTextColor(Color.parseColor("#666666"));
                mTabPriceTv.setTextColor(Color.parseColor("#666666"));
                mTabNewTv.setTextColor(Color.parseColor("#ff8700"));
                setRefresh(4);
                DialogManager.getInstance().showProgressDialog(this);
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "isNew", edit, this);
                break;
        }
    }


    /*--------------------------根据输入搜索相关--------------------------*/
    /*检查输入框*/
    private void checkEdit() {
        // From the button, a search runs only when edit holds a term: pull-to-refresh is enabled
        // and the keyboard hidden first. An empty edit only shows a toast.
        if (TextUtils.isEmpty(edit)) {
            ToastUtil.getInstance().toastInCenter(SearchResultActivity.this, "请填写搜索词");
        } else {
            searchListView.setPullRefreshEnable(true);
            searchListView.setRefreshing(true);
            searchListView.setPullRefreshEnable(true);
            hintKb();
            go2Search();
        }

    }

    /*隐藏键盘	*/
    private void hintKb() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEdSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /*搜索执行*/
    private void go2Search() {
        // Starts a fresh search from page 1. The four tabs get their click listener only here, so
        // they respond after the first search. type picks the sort key, and the list is cleared
        // before each request so the reply replaces it.
        mPage = 1;
        searchresult_top_tab_all_linear.setClickable(true);
        searchresult_top_tab_sales_linear.setClickable(true);
        searchresult_top_price_tab_linear.setClickable(true);
        searchresult_top_tab_new_linear.setClickable(true);
        searchresult_top_tab_all_linear.setOnClickListener(this);
        searchresult_top_tab_sales_linear.setOnClickListener(this);
        searchresult_top_price_tab_linear.setOnClickListener(this);
        searchresult_top_tab_new_linear.setOnClickListener(this);
        // A type outside 0 to 4 sends no request.
        switch (type) {
            case 0:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "", edit, this);        //综合搜索
                break;
            case 1:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "", edit, this);        //综合搜索
                break;
            case 2:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "sellCount", edit, this);      //销量结果
                break;
            case 3:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "priceSort", edit, this);       //价格结果
                break;
            case 4:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "isNew", edit, this);           //新品结果
                break;
        }
    }

    /*--------------------------板块商品及店铺搜索列表相关--------------------------*/
    /* 下拉刷新*/
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the same term and sort as go2Search, but leaves the
        // tabs untouched.
        mPage = 1;
        searchResultAdapter.clearData();
        switch (type) {
            case 0:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "", edit, this);        //综合搜索
                break;
            case 1:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "", edit, this);        //综合搜索
                break;
            case 2:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "sellCount", edit, this);      //销量结果
                break;
            case 3:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "priceSort", edit, this);       //价格结果
                break;
            case 4:
                searchResultAdapter.clearData();
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "isNew", edit, this);           //新品结果
                break;
        }
        mPage = 1;
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page with the current term and sort and keeps existing items.
        // doSuccess appends because mPage is above 1. If page 3 fails, doOkHttpFailure sets mPage
        // back to 2, so the next load-more asks for 3 again.
        mPage++;
        switch (type) {
            case 0:
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "", edit, this);        //综合搜索
                break;
            case 1:
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "", edit, this);        //综合搜索
                break;
            case 2:
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "sellCount", edit, this);      //销量结果
                break;
            case 3:
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "priceSort", edit, this);       //价格结果
                break;
            case 4:
                RequestCenter.getGoodsSearch(mPage, "", chooseItem, "isNew", edit, this);           //新品结果
                break;
        }
    }

    /*刷新页面*/
    private void setRefresh(int i) {
        // All four cases clear the results the same way; a value outside 1 to 4 leaves them as
        // they are. mPage becomes 1 either way.
        switch (i) {
            case 1:     // 综合
                searchResultAdapter.clearData();
                break;
            case 2:     // 销量
                searchResultAdapter.clearData();
                break;
            case 3:    // 价格
                searchResultAdapter.clearData();
                break;
            case 4:     // 新品
                searchResultAdapter.clearData();
                break;
        }
        mPage = 1;
    }




    /*--------------------------回调相关--------------------------*/
    @Override
    public boolean doSuccess(PQYArrayResponse response, String method) {
        // Every array reply, whatever its method, closes the progress dialog, swaps the
        // hot/history view for the result list, records edit in history and ends the load-more
        // state. The term is saved even when the list comes back empty.
        DialogManager.getInstance().dissMissProgressDialog();
        llHotHistory.setVisibility(View.GONE);          // 隐藏热词和历史记录
        llSearchResult.setVisibility(View.VISIBLE);     // 显示搜索后列表
        updateHistory();         // 更新数据
        searchListView.setPullLoadMoreCompleted();
        mResponse = response;
        // Goods results are told apart by method name; any other method is read as a store list.
        if ("commodity/commodityListBySolr".equals(method)) {
            if (response != null) {
                // Each row is a raw map and every field is cast to String, so a field must be a
                // string or absent; an absent key gives a null field.
                ArrayList<HashMap<String, Object>> listData = mResponse.getCommonListDate();
                List<SearchResult_ALLModel> listDataModel = new ArrayList<SearchResult_ALLModel>();
                for (int i = 0; i < listData.size(); i++) {
                    SearchResult_ALLModel model = new SearchResult_ALLModel();
                    model.setGoodsImage((String) listData.get(i).get("goodsImage"));
                    model.setGoodsPrice((String) listData.get(i).get("goodsPrice"));
                    model.setGoodsName((String) listData.get(i).get("goodsName"));
                    model.setGoodsMarketprice((String) listData.get(i).get("goodsMarketprice"));
                    model.setStoreId((String) listData.get(i).get("storeId"));
                    model.setSpecValue((String) listData.get(i).get("specValue"));
                    model.setId((String) listData.get(i).get("id"));
                    listDataModel.add(model);
                }
                // Page 1 replaces the list and later pages append to it. For example, after
                // onLoadMore raises mPage to 2, the new items follow those of page 1.
                if (mPage == 1) {
                    searchResultAdapter.clearData();
                    searchResultAdapter.addAllData(listDataModel);
                } else {
                    searchResultAdapter.addAllData(listDataModel);
                }
            }
            if (searchResultAdapter != null) {
                // The listener is set again on each goods reply. Tapping an item opens the product
                // details with its id and spec value.
                searchResultAdapter.setOnItemClickListener(new SearchResultItemAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, SearchResult_ALLModel data) {
                        Intent intent = new Intent(SearchResultActivity.this, ProductDetailsActivity.class);
                        intent.putExtra("goodsCommonid", data.getId());
                        intent.putExtra("goodsSpecValue", data.getSpecValue());
                        startActivity(intent);
                    }
                });
            }
        } else {
            if (response != null) {
                ArrayList<HashMap<String, Object>> listData = mResponse.getCommonListDate();
                List<ShopListModel> listDataModel = new ArrayList<ShopListModel>();
                for (int i = 0; i < listData.size(); i++) {
                    ShopListModel model = new ShopListModel();
                    // Store rows take the store name from DfstoreName and the store id from id.
                    model.setStoreLogo((String) listData.get(i).get("storeLogo"));
                    model.setScName((String) listData.get(i).get("scName"));
                    model.setStoreName((String) listData.get(i).get("DfstoreName"));
                    model.setStoreId((String) listData.get(i).get("id"));
                    listDataModel.add(model);
                }
                if (mPage == 1) {
                    shopListAdapter.clearData();
                    shopListAdapter.addAllData(listDataModel);
                } else {
                    shopListAdapter.addAllData(listDataModel);
                }
                if (shopListAdapter != null) {
                    // Tapping a store opens its detail page with its store id.
                    shopListAdapter.setOnItemClickListener(new ShopListAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, ShopListModel data) {
                            Intent intent = new Intent(SearchResultActivity.this, ShopDetailActivity.class);
                            intent.putExtra("storeId", data.getStoreId());
                            startActivity(intent);
                        }
                    });
                }
            }
        }
        return false;
    }

    @Override
    public boolean doSuccess(PQYCommonResponse response, String method) {
        // Only the hot-keyword reply is handled; every other method goes straight to returning
        // true.
        if ("search/searchController/searchKeyWord".equals(method)) {
            HashMap<String, Object> result = response.getResult();
            // The keyword section is shown unless MapUtil returns an empty string for
            // searchKeyWords; otherwise the value is cast to a list of strings.
            if (!"".equals(MapUtil.getObjectInMap(result, "searchKeyWords"))) {
                final List<String> data = (List<String>) MapUtil.getObjectInMap(result, "searchKeyWords");
                llHotSearch.setVisibility(View.VISIBLE);
                // Each keyword becomes a padded TextView with the search_wrap_bg background, added
                // in list order, so a WrapLayout position is also an index into data.
                for (int i = 0; i < data.size(); i++) {
                    TextView tv = new TextView(this);
                    tv.setBackgroundResource(R.drawable.search_wrap_bg);
                    tv.setPadding(30, 15, 30, 15);
                    tv.setText(data.get(i));
                    // 添加到布局中
                    hotSearch.addView(tv);
                }
                hotSearch.setOnItemClickListener(new WrapLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped position indexes data directly; edit is set here before
                        // setText and go2Search run.
                        edit = data.get(position);
                        mEdSearch.setText(edit);
                        go2Search();        // 走起搜索
                    }
                });
            } else {
                llHotSearch.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public boolean doOkHttpFailure(String msg, String method) {
        // Closes the progress dialog and ends the load-more state so the list can be pulled again;
        // a failed load-more page is asked for again next time.
        DialogManager.getInstance().dissMissProgressDialog();
        searchListView.setPullLoadMoreCompleted();
        if (mPage > 1) {
            mPage--;
        }
        return true;
    }


    /*--------------------------其他方法--------------------------*/

    private String countNum(int num) {
        // Maps odd counts to "0" and even counts to "1". For num 1, (1 - 1) % 2 is 0, giving "0";
        // for num 2 it is 1, giving "1".
        String sortType;
        if ((num - 1) % 2 == 0) {
            sortType = "0";
        } else {
            sortType = "1";
        }
        return sortType;
    }

    //更新历史搜索
    private void updateHistory() {
        // tempList gets the term only when recordDao does not already report it, so repeating a
        // search adds no duplicate on screen; addRecords runs either way. With tempList [a, b],
        // searching c gives [a, b, c] and shows c, b, a. Searching a again leaves the list
        // unchanged.
        if (!this.recordDao.isHasRecord(this.edit)) {
            this.tempList.add(this.edit);
        }
        this.recordDao.addRecords(this.edit);
        this.reversedList();
        // Rebuilds historyData, shows or hides the section by its size, then hands the new list to
        // the adapter.
        this.getHistoryData();
        this.searchHistoryAdapter.notifyDataChanged(this.historyData);
    }


    /**
     * Copies tempList into historyData in reverse, so [a, b, c] becomes [c, b, a]. historyData is
     * cleared first so that repeated calls do not pile up entries.
     */
    private void reversedList() {
        this.historyData.clear();
        for (int i = this.tempList.size() - 1; i >= 0; i--) {
            this.historyData.add(this.tempList.get(i));
        }
    }
}
