/*
 * Drives the add-and-edit address screen end to end through Robolectric. Each submit is checked
 * against the latest toast, so the validation messages come out one at a time as the fields are
 * filled in. Once a region is picked from the dialog, the save goes through, and the stored record
 * is read back from the address service. The chooser list is then reloaded, its first row is
 * opened for editing, and the edit must keep the fields it did not touch. A last reload checks
 * that repeated loads leave only one divider decoration.
 */
package com.pelbelor.supertour.home.leyuan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.home.bean.MyAddressEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddAddressActivityTest {

    /**
     * All four fields are written on every call, so each call replaces what the last one set, and
     * an empty string clears a field.
     */
    private static void fill(AddAddressActivity add, String name, String phone, String address, String code) {
        ((TextView) add.findViewById(R.id.rec_name)).setText(name);
        ((TextView) add.findViewById(R.id.rec_photo)).setText(phone);
        ((TextView) add.findViewById(R.id.rec_address)).setText(address);
        ((TextView) add.findViewById(R.id.rec_code)).setText(code);
    }

    /**
     * The latest toast is returned. If the tap shows no toast, the previous one comes back
     * instead, so each check must expect a message different from the one before.
     */
    private static String submit(AddAddressActivity add) {
        Member.tap(add, R.id.submit_btn);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens the region picker from the shipped province file and picks wheel positions. */
    private static void pickRegion(AddAddressActivity add, int... positions) {
        // The tap opens the picker, and the newest dialog is taken to be that picker.
        Member.tap(add, R.id.choose_address_text);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        // Positions are used in the order the wheels appear in the view tree. An array shorter
        // than the number of wheels throws an index exception.
        int wheel = 0;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(positions[wheel]);
                // A user's turn of the wheel tells the listener, which refills the wheels after it.
                shadowOf((NumberPicker) v).getOnValueChangeListener().onValueChange((NumberPicker) v, 0, positions[wheel++]);
            }
        }
        // The confirm label is tapped only after every wheel is set, so the screen reads the final
        // values of all wheels.
        for (View v : views) {
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                Member.tap(v);
            }
        }
    }

    /**
     * Walks the tree depth-first, adding each parent before its children, so the wheels come out
     * in layout order.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    /**
     * Fetches the member's address list from the service and takes its last entry as the newest
     * record. An empty list throws here.
     */
    private static MyAddressEntity stored(String memberId) {
        List<MyAddressEntity> list = LeyuanApi.getDefaultService(RuntimeEnvironment.getApplication()).obtainMyAddress(4, memberId).blockingFirst().getData();
        return list.get(list.size() - 1);
    }

    @Test
    public void checksTheFormThenAddsAndEdits() throws Exception {
        Member.logIn("74", "3");
        ActivityController<ChooseAddressActivity> chooser = Robolectric.buildActivity(ChooseAddressActivity.class).setup();
        Member.tap(chooser.get(), R.id.add_address);
        // The add screen is built from the intent that the chooser's add button started.
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, Member.next(chooser.get())).setup().get();
        assertEquals("增加地址", ((TextView) add.findViewById(R.id.top_title)).getText().toString());
        // Validation stops at the first failing rule, in this order: name, phone present, phone
        // format, postcode format, region. A 10-digit phone fails where 11 digits pass, and a
        // 5-digit postcode fails where 6 digits pass.
        assertEquals("请填写收货人", submit(add));
        fill(add, "张新", "", "", "");
        assertEquals("请填写联系电话", submit(add));
        fill(add, "张新", "1370000007", "", "");
        assertEquals("请输入正确的手机号码", submit(add));
        fill(add, "张新", "13700000074", "中山路1号", "31000");
        assertEquals("请输入正确的邮政编码", submit(add));
        fill(add, "张新", "13700000074", "中山路1号", "210001");
        assertEquals("请选择所选地区", submit(add));
        // Positions 1, 0, 1 set the province, city and district wheels in turn, and the label
        // shows the three names joined.
        pickRegion(add, 1, 0, 1);
        assertEquals("江苏省南京市秦淮区", ((TextView) add.findViewById(R.id.choose_address_text)).getText().toString());
        Member.tap(add, R.id.submit_btn);
        // The save runs asynchronously. Waiting until the screen finishes means the record is
        // stored before it is read back.
        TestServer.waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("中山路1号", stored("74").getAddress());

        // Pausing and resuming the chooser makes it load its list again.
        chooser.pause().resume();
        RecyclerView rows = chooser.get().findViewById(R.id.rlist);
        TestServer.waitFor(() -> rows.getAdapter() != null);
        // Without a measure and layout pass the RecyclerView creates no rows, and getChildAt would
        // return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2400);
        Member.tap(rows.getChildAt(0).findViewById(R.id.change_text));
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, Member.next(chooser.get())).setup().get();
        assertEquals("修改地址", ((TextView) edit.findViewById(R.id.top_title)).getText().toString());
        // The edit screen is prefilled from the stored record, which is why the postcode shows
        // without being typed.
        assertEquals("210001", ((TextView) edit.findViewById(R.id.rec_code)).getText().toString());
        ((TextView) edit.findViewById(R.id.rec_address)).setText("中山路2号");
        pickRegion(edit, 0, 0, 0);
        Member.tap(edit, R.id.submit_btn);
        TestServer.waitFor(edit::isFinishing);
        MyAddressEntity changed = stored("74");
        assertEquals("中山路2号", changed.getAddress());
        // The postcode was never retyped, so it must survive the edit unchanged.
        assertEquals("210001", changed.getPost_code());

        // The current adapter is kept so the wait below can tell when a fresh load has replaced
        // it.
        RecyclerView.Adapter<?> shown = rows.getAdapter();
        chooser.pause().resume();
        TestServer.waitFor(() -> rows.getAdapter() != shown);
        assertEquals(1, rows.getItemDecorationCount());     // one divider under each row, however often it loads
    }
}
