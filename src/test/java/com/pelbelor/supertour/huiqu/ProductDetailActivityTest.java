/*
 * Checks ProductDetailActivity for ticket 11: the spot's title, its banner, two ticket rows and a
 * liked list of four. It then checks the description page, the map page and ordering a ticket,
 * which asks for a login first. A second test reaches the same screen by tapping the home banner
 * in MainActivity.
 */
package com.pelbelor.supertour.huiqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.huiqu.bean.TicketInfo;
import com.pelbelor.supertour.login.LoginActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Test
    public void showsTheSpotAndLeadsToItsDescriptionMapAndOrder() throws Exception {
        // Another test class of the JVM can leave ButterKnife's click debouncer shut, its
        // re-opening runnable dropped with that test's looper: open it as a fresh app has it.
        Field debouncer = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debouncer.setAccessible(true);
        // set(null, ...) writes a static field, so this reaches every DebouncingOnClickListener in
        // the JVM.
        debouncer.set(null, true);
        // Starting logged out makes the later order tap ask for a login.
        Member.logIn(null);
        ActivityController<ProductDetailActivity> screen = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("ticket_id", "11").putExtra("type", "1")).setup();
        ProductDetailActivity activity = screen.get();
        RecyclerView tickets = activity.findViewById(R.id.cr_p);
        RecyclerView liked = activity.findViewById(R.id.nearly_jd);
        // Both lists fill only after the server answers: the tickets need two laid-out rows and
        // the liked list four items.
        TestServer.waitFor(() -> tickets.getChildCount() == 2 && liked.getAdapter().getItemCount() == 4);
        assertEquals("西湖", text(activity.findViewById(R.id.title)));
        assertEquals("2", text(activity.findViewById(R.id.num)));
        assertNotNull(page(activity.findViewById(R.id.banner)));
        assertEquals("西湖游船成人票", text(tickets.getChildAt(0).findViewById(R.id.title)));
        assertEquals("￥70", text(tickets.getChildAt(0).findViewById(R.id.old_price)));
        assertEquals("灵隐寺", text(liked.getChildAt(0).findViewById(R.id.title)));
        assertTrue(activity.findViewById(R.id.tab1_v).isSelected());

        Member.tap(activity, R.id.js_line);
        Intent web = Member.next(activity);
        assertEquals("西湖", web.getStringExtra("title"));
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, web).setup().get();
        assertEquals("西湖", text(page.findViewById(R.id.top_title)));
        // The description HTML reaches the WebView through loadDataWithBaseURL, which the shadow
        // records.
        assertEquals("<p>西湖位于杭州市区西部。</p>",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);

        Member.tap(activity, R.id.location);
        Intent map = Member.next(activity);
        // The map intent carries the coordinates as strings, such as this latitude of "30.2590".
        assertEquals("30.2590", map.getStringExtra("latitude"));
        AddressHQActivity address = Robolectric.buildActivity(AddressHQActivity.class, map).setup().get();
        assertEquals("西湖", text(address.findViewById(R.id.top_title)));

        // While logged out, the second ticket's order button shows a toast and starts
        // LoginActivity instead of the order form.
        Member.tap(tickets.getChildAt(1).findViewById(R.id.submint));
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), Member.next(activity).getComponent().getClassName());
        Member.logIn("1");
        // Pausing and resuming lets the activity pick up the new login before the same button is
        // tapped again.
        screen.pause().resume();
        Member.tap(tickets.getChildAt(1).findViewById(R.id.submint));
        Intent order = Member.next(activity);
        assertEquals(TeamOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order form receives the tapped ticket, whose id is "12", serialized under "bean".
        assertEquals("12", ((TicketInfo) order.getSerializableExtra("bean")).getTicket_id());
    }

    @Test
    public void opensFromTheHomeBanner() throws Exception {
        TestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = main.findViewById(R.id.banner);
        // The banner's pages appear only after the home data loads, so page() returns null until
        // then.
        TestServer.waitFor(() -> page(banner) != null);
        Member.tap(page(banner));
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, Member.next(main)).setup().get();
        TestServer.waitFor(() -> text(activity.findViewById(R.id.title)).length() > 0);
        assertEquals("乌镇", text(activity.findViewById(R.id.title)));
    }

    /** The banner's first image page, once it has one. */
    private static View page(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Only a ViewPager child that already holds pages counts, and its first child view is
            // returned.
            if (banner.getChildAt(i) instanceof ViewPager && ((ViewPager) banner.getChildAt(i)).getChildCount() > 0) {
                return ((ViewPager) banner.getChildAt(i)).getChildAt(0);
            }
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
