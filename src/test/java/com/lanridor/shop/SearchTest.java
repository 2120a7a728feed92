/*
 * Robolectric tests for the search screen: hot words, typed searches, sort tabs, paging, the
 * empty-keyword guard, and the stored search history. Each test opens SearchResultActivity and
 * keeps the results RecyclerView found inside search_listView. search types a keyword and presses
 * the search button, last returns the parameters of the newest search request, and history reads
 * the texts of the history rows. Waits combine request counts with adapter sizes so that each
 * check sees the response to its own request.
 */
package com.lanridor.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanridor.shop.activity.ProductDetailsActivity;
import com.lanridor.shop.activity.SearchResultActivity;
import com.lanridor.shop.data.RecordDao;
import com.lanridor.shop.myview.DialogManager;
import com.lanridor.shop.wraplayout.WrapLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SearchTest extends ServerTest {
    private static final String SEARCH = "commodity/commodityListBySolr";
    private SearchResultActivity activity;
    private RecyclerView results;

    @Before
    public void openSearch() throws Exception {
        activity = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        results = find(activity.findViewById(R.id.search_listView), RecyclerView.class);
    }

    @Test
    public void hotWordTapAfterLoadMoreSearchesItsFirstPageAndResultOpensProduct() throws Exception {
        WrapLayout hotWords = (WrapLayout) activity.findViewById(R.id.hot_search_wraplayout);
        // After 4 hot words arrive, 茶 gives 10 results and scrolling loads page two to reach 14;
        // tapping a hot word must then restart at pageNo 1 and replace the list with 2 results.
        waitFor(() -> hotWords.getChildCount() == 4);
        search("茶");
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        results.scrollBy(0, 5000);
        waitFor(() -> results.getAdapter().getItemCount() == 14);
        activity.findViewById(R.id.iv_search_clear).performClick();
        hotWords.getChildAt(0).performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals("红茶", last().get("keyword"));
        assertEquals("1", last().get("pageNo"));
        // The first result opens product details with its id g5 and spec value 默认.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("g5", intent.getStringExtra("goodsCommonid"));
        assertEquals("默认", intent.getStringExtra("goodsSpecValue"));
    }

    @Test
    public void typedKeywordSortsByTabsAndLoadsNextPage() throws Exception {
        search("茶");
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        // Each pair is the sortField sent and the expected first result name; the all tab sends an
        // empty sortField.
        String[][] tabs = {{"sellCount", "竹制茶盘"}, {"priceSort", "祁门红茶"}, {"isNew", "陶瓷茶杯"}, {"", "龙井绿茶"}};
        int[] tabIds = {R.id.searchresult_top_tab_sales_linear, R.id.searchresult_top_price_tab_linear,
                R.id.searchresult_top_tab_new_linear, R.id.searchresult_top_tab_all_linear};
        for (int i = 0; i < tabs.length; i++) {
            // The before + 1 check means each tab tap sent exactly one new search.
            int before = server.requests(SEARCH).size();
            activity.findViewById(tabIds[i]).performClick();
            waitFor(() -> server.requests(SEARCH).size() == before + 1 && results.getAdapter().getItemCount() == 10);
            assertEquals(tabs[i][0], last().get("sortField"));
            assertEquals(tabs[i][1], ((TextView) results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_name))
                    .getText().toString());
        }
        // After the tabs, scrolling requests pageNo 2 and appends 4 results.
        results.scrollBy(0, 5000);
        waitFor(() -> results.getAdapter().getItemCount() == 14);
        assertEquals("2", last().get("pageNo"));
    }

    @Test
    public void emptyKeywordOnlyToasts() throws Exception {
        int before = server.requests(SEARCH).size();
        // With an empty field the button only toasts; the count shows no search was sent.
        activity.findViewById(R.id.edit_btn).performClick();
        assertEquals("请填写搜索词", ShadowToast.getTextOfLatestToast());
        assertNoRequestSince(SEARCH, before);
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirstAcrossVisits() throws Exception {
        // Searching 红茶, 茶, 红茶 leaves each keyword stored once, in the order 红茶, 茶.
        search("红茶");
        waitFor(() -> last().get("keyword").equals("红茶") && results.getAdapter().getItemCount() == 2);
        search("茶");
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        search("红茶");
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("红茶", "茶"), new RecordDao(activity).getRecordsList());
        // A fresh activity shows the history read back from storage, listed 茶 then 红茶; tapping row
        // 1 searches 红茶 again.
        activity = Robolectric.buildActivity(SearchResultActivity.class).setup().get();
        assertEquals(Arrays.asList("茶", "红茶"), history());
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.rey_history_search);
        history.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> server.requests(SEARCH).size() > 0 && last().get("keyword").equals("红茶")
                && find(activity.findViewById(R.id.search_listView), RecyclerView.class).getAdapter().getItemCount() == 2);
    }

    @Test
    public void cleanDialogCancelKeepsAndConfirmEmptiesHistory() throws Exception {
        search("咖啡");
        // 咖啡 gives 3 results; clearing the field shows history, cancel keeps 咖啡, and confirm
        // empties both the list and the stored records.
        waitFor(() -> results.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.iv_search_clear).performClick();
        activity.findViewById(R.id.btn_history_clean).performClick();
        DialogManager.getInstance().getmCustomDialog().findViewById(R.id.btn_cancle_on_dialog).performClick();
        assertEquals(Arrays.asList("咖啡"), history());
        activity.findViewById(R.id.btn_history_clean).performClick();
        DialogManager.getInstance().getmCustomDialog().findViewById(R.id.btn_confirm_on_dialog).performClick();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rey_history_search)).getAdapter().getItemCount());
        assertEquals(0, new RecordDao(activity).getRecordsList().size());
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.search_tv)).setText(keyword);
        activity.findViewById(R.id.edit_btn).performClick();
    }

    private Map<String, String> last() {
        List<Map<String, String>> requests = server.requests(SEARCH);
        // Throws when no search has been recorded, which is why the wait in the history test
        // checks the size first.
        return requests.get(requests.size() - 1);
    }

    private List<String> history() throws Exception {
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.rey_history_search);
        waitFor(() -> true);
        String[] texts = new String[history.getAdapter().getItemCount()];
        for (int i = 0; i < texts.length; i++) {
            // Each history row's itemView is itself the TextView; a row that is not laid out gives
            // a null holder and this line throws.
            texts[i] = ((TextView) history.findViewHolderForAdapterPosition(i).itemView).getText().toString();
        }
        return Arrays.asList(texts);
    }
}
