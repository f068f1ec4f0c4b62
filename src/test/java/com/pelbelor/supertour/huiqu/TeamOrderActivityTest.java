/*
 * Drives the team ticket order form end to end under Robolectric against the stub server.
 * fromProductDetail reaches the form the way a user does, through the first ticket row of a
 * product page. pickTravellers round-trips through the traveller chooser by feeding the chooser's
 * result intent back to the form. commit resets toasts before tapping pay, so each check reads
 * only the message that tap produced. The first test walks the form's checks in the order they
 * fire, places an order and reads it back from the server; the second checks how a points
 * deduction changes the total.
 */
package com.pelbelor.supertour.huiqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.home.leyuan.DiscountActivity;
import com.pelbelor.supertour.huiqu.bean.OrderDetail;
import com.pelbelor.supertour.huiqu.bean.TeamOrder;
import com.pelbelor.supertour.sample.CalendarActivity;
import com.pelbelor.supertour.utils.BaseConfig;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamOrderActivityTest {

    /** Opens ProductDetailActivity with this intent and taps the first ticket's order button. */
    static TeamOrderActivity fromProductDetail(Intent start) throws Exception {
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, start).setup().get();
        RecyclerView tickets = detail.findViewById(R.id.cr_p);
        TestServer.waitFor(() -> tickets.findViewHolderForAdapterPosition(0) != null);
        Member.tap(tickets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.submint));
        Intent order = Member.next(detail);
        assertEquals(TeamOrderActivity.class.getName(), order.getComponent().getClassName());
        return Robolectric.buildActivity(TeamOrderActivity.class, order).setup().get();
    }

    /** Opens the traveller picker from the form and hands back the first count travellers. */
    static void pickTravellers(TeamOrderActivity order, int count) throws Exception {
        Member.tap(order, R.id.outing_people);
        Intent pick = Member.next(order);
        ChooseTourerActivity chooser = Robolectric.buildActivity(ChooseTourerActivity.class, pick).setup().get();
        ListView list = chooser.findViewById(R.id.tourer_list);
        TestServer.waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < count; i++) {
            list.setItemChecked(i, true);
        }
        Member.tap(chooser, R.id.tourer_ok);
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }

    /**
     * Returns null when the tap shows no toast, because the reset clears any message left by an
     * earlier step.
     */
    private static String commit(TeamOrderActivity order) {
        ShadowToast.reset();
        Member.tap(order, R.id.commit_pay);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void checksTheFormThenOrdersForTheTravellersOnTheCalendarDate() throws Exception {
        Member.logIn("1", "0");
        TeamOrderActivity order = fromProductDetail(new Intent().putExtra("type", "1").putExtra("ticket_id", "11"));
        assertEquals("西湖游船成人票", ((TextView) order.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.GONE, order.findViewById(R.id.jifen_layout).getVisibility());

        // The quantity starts at 1, so minus is refused and the count stays at 1.
        Member.tap(order, R.id.jian);
        assertEquals("数量不能小于1", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入取票人姓名", commit(order));
        text(order, R.id.name_text, "王小明");
        assertEquals("请输入取票人电话号码", commit(order));
        text(order, R.id.phone_text, "13800000001");
        assertEquals("请选择出游人", commit(order));
        pickTravellers(order, 6);
        assertEquals(6, Member.rowsSeen((RecyclerView) order.findViewById(R.id.out_list)));
        // Six travellers against one ticket are refused before the travel date is checked.
        assertEquals("出游人和票数量不匹配,请核查后提交", commit(order));
        // Five taps on plus bring the quantity from 1 to 6, matching the six travellers.
        for (int i = 0; i < 5; i++) {
            Member.tap(order, R.id.jia);
        }
        // Six tickets cost 330.0, that is 55 each; the form shows a decimal, while the placed
        // order carries "330".
        assertEquals("330.0", ((TextView) order.findViewById(R.id.order_pay_price)).getText().toString());
        assertEquals("请选择出游时间", commit(order));

        Member.tap(order, R.id.more_calender);
        Intent pickDate = Member.next(order);
        assertEquals(CalendarActivity.class.getName(), pickDate.getComponent().getClassName());
        // The calendar is confirmed without choosing a day, so the later checks compare against
        // whatever it returns in the time extra, not a fixed day.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, pickDate).setup().get();
        Member.tap(calendar, R.id.calendar_ok);
        String date = shadowOf(calendar).getResultIntent().getStringExtra("time");
        shadowOf(order).receiveResult(pickDate, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        assertEquals("已选日期\n" + date, ((TextView) order.findViewById(R.id.more_calender)).getText().toString());

        // The toast is not checked here; the started PayActivity shows the order went through.
        commit(order);
        Intent pay = Member.next(order);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        TeamOrder placed = (TeamOrder) pay.getSerializableExtra("body");
        assertEquals("6", placed.getNum());
        assertEquals("330", placed.getOrder_total());
        // Reads the order back as member 1, so the server itself must hold status "0", the chosen
        // date and all six travellers.
        OrderDetail stored = PersonApi.getDefaultService(order).getorderdetail("1", placed.getOrder_sn())
                .blockingFirst().getData();
        assertEquals("0", stored.getStatus());
        assertEquals(date, stored.getTravel_date());
        assertEquals(6, stored.getTravelerList().size());
    }

    @Test
    public void pointsPayPartOfASpotType3TicketThroughTheDiscountOrder() throws Exception {
        // Member 1 is logged in with "120" as the second argument, and the form then offers 120
        // points worth 1 yuan.
        Member.logIn("1", "120");
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        final RecyclerView spots = discount.findViewById(R.id.ly_list);
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spots.findViewHolderForAdapterPosition(0) != null;
            }
        });
        // 灵隐寺, whose first ticket is 飞来峰门票 at 45
        Member.tap(spots.findViewHolderForAdapterPosition(0).itemView);
        TeamOrderActivity order = fromProductDetail(Member.next(discount));
        assertEquals("飞来峰门票", ((TextView) order.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.VISIBLE, order.findViewById(R.id.jifen_layout).getVisibility());
        assertEquals("可用120积分，抵扣1元", ((TextView) order.findViewById(R.id.use_jifen_text)).getText().toString());
        TextView total = order.findViewById(R.id.order_pay_price);
        // Ticking the points box takes 1 off the single 45 ticket: 45 - 1 = 44, shown without a
        // decimal.
        Member.tap(order, R.id.choose_btn);
        assertEquals("44", total.getText().toString());
        // the 1 yuan comes off the price of two tickets, with the box ticked before or after
        Member.tap(order, R.id.jia);
        // With the box still ticked, a second ticket gives 2 × 45 - 1 = 89, but this quantity path
        // formats it as "89.0". Unticking and ticking again reaches "89".
        assertEquals("89.0", total.getText().toString());
        Member.tap(order, R.id.choose_btn);
        Member.tap(order, R.id.choose_btn);
        assertEquals("89", total.getText().toString());
        text(order, R.id.name_text, "王小明");
        text(order, R.id.phone_text, "13800000001");
        pickTravellers(order, 2);
        // tomoroow replaces the calendar step; after it the order goes through.
        Member.tap(order, R.id.tomoroow);

        commit(order);
        Intent pay = Member.next(order);
        // A spot ticket reaches the pay screen with type "3", and the body total keeps the 1 yuan
        // deduction.
        assertEquals("3", pay.getStringExtra("type"));
        assertEquals("89", ((TeamOrder) pay.getSerializableExtra("body")).getOrder_total());
        // After the order, order_score holds 100, not the 120 shown as available, and the points
        // box is still ticked.
        assertEquals(100, BaseConfig.getInstance(RuntimeEnvironment.getApplication()).getIntValue("order_score", 0));
        assertTrue(((CheckBox) order.findViewById(R.id.choose_btn)).isChecked());
    }
}
