/*
 * Checks the home tab MainActivity shows at start. It covers the sections filled from the
 * TestServer's seed data, the screen that each news row, banner page and shortcut starts, and the
 * single toast the remaining shortcuts give. Started intents are read back with Member.next rather
 * than launched. A second test hands HomeFragment a question list directly and binds one view
 * holder to two positions in turn, to check that binding a sparse question clears what a fuller
 * one left behind.
 */
package com.pelbelor.supertour.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.home.display.model.QuestionEntity;
import com.pelbelor.supertour.home.information.ColumnNewsDetailActivity;
import com.pelbelor.supertour.home.information.GuideActivity;
import com.pelbelor.supertour.home.information.InfoActivity;
import com.pelbelor.supertour.home.information.NewsDetailActivity;
import com.pelbelor.supertour.home.leyuan.ParadiseActivity;
import com.pelbelor.supertour.huiqu.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The home tab of MainActivity: its sections from the server, its shortcuts and its rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeTabFillsItsSectionsAndOpensItsScreens() throws Exception {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The banner gets its adapter only once its data arrives, so this polls before counting
        // pages.
        TestServer.waitFor(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(main.getWindow().getDecorView().getWidth(), banner.getWidth());    // the page fills the screen's width
        assertEquals("西湖游玩攻略", ((TextView) main.findViewById(R.id.toutiao_text)).getText().toString());
        // The counts match the seed data each section loads from the server.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.hot_recy)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.travel_recy)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.wenda_recy)).getAdapter().getItemCount());
        RecyclerView news = main.findViewById(R.id.info_list);
        assertEquals(4, news.getAdapter().getItemCount());

        // Row 0 opens NewsDetailActivity with news_id 1, while row 3 opens
        // ColumnNewsDetailActivity with news_id 101, so each row's kind chooses the screen.
        Member.tap(news.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = Member.next(main);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("news_id", 0));
        Member.tap(news.findViewHolderForAdapterPosition(3).itemView);
        detail = Member.next(main);
        assertEquals(ColumnNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, detail.getIntExtra("news_id", 0));
        // A banner page opens ProductDetailActivity, passing spot_id as the string "15", not as an
        // int.
        Member.tap(banner.getChildAt(0));
        detail = Member.next(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("15", detail.getStringExtra("spot_id"));

        // The two arrays are parallel: the shortcut at index i must start the screen at the same
        // index.
        int[] shortcuts = {R.id.youji, R.id.zixun, R.id.daoyou, R.id.leyuan};
        Class<?>[] screens = {TravelActivity.class, InfoActivity.class, GuideActivity.class, ParadiseActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            Member.tap(main, shortcuts[i]);
            assertEquals(screens[i].getName(), Member.next(main).getComponent().getClassName());
        }
        for (int id : new int[]{R.id.shiping, R.id.wenda, R.id.menpiao, R.id.huodong, R.id.info}) {
            // Resetting before each tap ensures the toast checked is this tap's, not one left over
            // from the tap before.
            ShadowToast.reset();
            Member.tap(main, id);
            assertEquals("开发中...", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aQuestionRowShowsOnlyItsOwnAnswer() throws Exception {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView questions = main.findViewById(R.id.wenda_recy);
        // Waits for the questions list's adapter before replacing its data.
        TestServer.waitFor(() -> questions.getAdapter() != null);
        // A question answered in full, and one whose answer is a picture alone.
        Gson gson = new Gson();
        // The second question has only a title and a picture, so Gson leaves its other fields
        // null.
        List<QuestionEntity> qa = Arrays.asList(gson.fromJson("{\"title\":\"西湖边哪里停车方便？\",\"nickname\":\"西湖边的猫\","
                + "\"headimgurl\":\"u2.png\",\"content\":\"北山街有停车场\",\"img\":\"q1.jpg\"}", QuestionEntity.class),
                gson.fromJson("{\"title\":\"灵隐寺几点开门？\",\"img\":\"q2.jpg\"}", QuestionEntity.class));
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content)).loadQuestionNews(qa);
        // On scrolling, the row that showed the first question takes the second.
        RecyclerView.ViewHolder row = questions.getAdapter().createViewHolder(questions, 0);
        // Binding position 0 and then position 1 to the same holder repeats what happens when a
        // row is reused while scrolling.
        questions.getAdapter().bindViewHolder(row, 0);
        questions.getAdapter().bindViewHolder(row, 1);
        // The second question's empty content and its hidden name, address and head image show
        // that nothing is left over from the first.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.info_content)).getText().toString());
        for (int id : new int[]{R.id.info_name, R.id.info_address, R.id.info_head_img}) {
            assertEquals(View.GONE, row.itemView.findViewById(id).getVisibility());
        }
    }
}
