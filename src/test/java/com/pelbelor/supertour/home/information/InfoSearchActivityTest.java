/*
 * Checks news search against the test server. A hot word on the find tab opens the search screen
 * with its text, which lists results. An unknown word shows the empty state, and an empty text is
 * refused before any search. Opened with no text, the screen shows this device's search history:
 * an entry repeats its search and clearing empties both the list and the server's history for the
 * device id. open builds a search screen from an intent, and search types a text and taps the
 * search button.
 */
package com.pelbelor.supertour.home.information;

import static com.pelbelor.supertour.home.information.NewsDetailActivityTest.row;
import static com.pelbelor.supertour.home.information.NewsDetailActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.BaseApi;
import com.pelbelor.supertour.home.information.fragment.FindHisFragment;
import com.pelbelor.supertour.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search: the find tab's hot words and news, results, the empty state and this device's history. */
@RunWith(RobolectricTestRunner.class)
public class InfoSearchActivityTest {

    static InfoSearchActivity open(Intent intent) {
        return Robolectric.buildActivity(InfoSearchActivity.class, intent).setup().get();
    }

    static void search(InfoSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.search_text)).setText(text);
        Member.tap(search, R.id.search_find);
    }

    @Test
    public void aHotWordSearchesAndTheHistoryRepeatsAndClears() throws Exception {
        TestServer.get();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Child 2 of the bottom bar shows the find page, with its hot words and its news list.
        Member.tap(((ViewGroup) info.findViewById(R.id.info_tabs)).getChildAt(2));
        RecyclerView words = info.findViewById(R.id.hot_find_recy_list);
        RecyclerView news = info.findViewById(R.id.all_find_recy_list);
        TestServer.waitFor(() -> rows(words) == 5 && rows(news) == 6);
        // The lists' grandparent must span the full window width.
        assertEquals(info.getWindow().getDecorView().getWidth(), ((View) words.getParent().getParent()).getWidth());
        // Tapping hot word 0 starts a search with its text in the "sText" extra.
        Member.tap(row(words, 0, R.id.hot_tag));
        Intent intent = Member.next(info);
        assertEquals("西湖", intent.getStringExtra("sText"));

        InfoSearchActivity search = open(intent);
        RecyclerView results = search.findViewById(R.id.res_find_recy_list);
        // Searching "西湖" gives one result, the news with that title.
        TestServer.waitFor(() -> rows(results) == 1);
        assertEquals("西湖游玩攻略", row(results, 0, R.id.info_title).getText().toString());

        // Tapping the search box on the news screen opens the search screen with no text set.
        Member.tap(info, R.id.search_text);
        search = open(Member.next(info));
        search(search, "火星");
        // A word with no results shows this toast and the empty view, which must be visible and
        // laid out with some height.
        TestServer.waitFor(() -> "未搜索到相关资源".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, search.findViewById(R.id.view_empty).getVisibility());
        assertTrue(search.findViewById(R.id.view_empty).getHeight() > 0);

        // Opened with an empty intent, the search screen shows the history.
        InfoSearchActivity history = open(new Intent());
        RecyclerView texts = history.findViewById(R.id.his_find_recy_list);
        TestServer.waitFor(() -> rows(texts) == 2);
        // After searching "西湖" then "火星", the history lists the newer one first, so "西湖" is at
        // position 1.
        assertEquals("西湖", row(texts, 1, R.id.search_his_text).getText().toString());
        Member.tap(texts.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("西湖", Member.next(history).getStringExtra("sText"));

        Member.tap(history, R.id.clear_his_text);
        TestServer.waitFor(() -> rows(texts) == 0);
        // The server's history for this device id must also be empty, not just the shown list.
        assertTrue(BaseApi.getDefaultService(history).obtainSearchHistory(Utils.obtainDeviceId(history))
                .blockingFirst().getData().getSearchHistory().isEmpty());
    }

    @Test
    public void anEmptySearchTextIsNotSearched() throws Exception {
        TestServer.get();
        InfoSearchActivity search = open(new Intent());
        // An empty text gets a toast and no search: the history fragment stays in
        // find_framelayout.
        search(search, "");
        assertEquals("请先填写搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.find_framelayout) instanceof FindHisFragment);
    }
}
