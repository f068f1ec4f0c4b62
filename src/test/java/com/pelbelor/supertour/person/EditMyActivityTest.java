/*
 * Edits a logged-in member's profile through EditMyActivity and checks the result both in storage
 * and on the Me tab. The member is logged in by storing the API's login data as user_info, and the
 * editor is opened from the tab. A photo is handed back as a picker result and the birthday is set
 * on the dialog's number wheels. Submit is then followed by a wait for the success toast.
 */
package com.pelbelor.supertour.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelbelor.supertour.MainActivity;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.TestServer;
import com.pelbelor.supertour.api.PersonApi;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditMyActivityTest {

    /** Lets ButterKnife's click debouncer, a static flag, re-enable clicks for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects, depth first and in child order, every view that is an instance of type; a matching
     * view's children are not searched. The wheels found this way are used by index, so their
     * layout order decides which is year, month and day.
     */
    private static void find(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    @Test
    public void editsTheProfileInOneRequest() throws Exception {
        TestServer.get();
        // A bare Activity only supplies a context for storage and the API call before MainActivity
        // exists.
        Activity app = Robolectric.setupActivity(Activity.class);
        SaveObjectUtils.getInstance(app).setObject("user_info",
                PersonApi.getDefaultService(app).Loging("13800000002", 0, "abc888").blockingFirst().getData());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        IsMeFragment me = MeTab.open(main.get());
        me.getView().findViewById(R.id.yi_login).performClick();
        final EditMyActivity edit = Robolectric.buildActivity(EditMyActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The name and the woman box come from the stored member loaded from the server.
        assertEquals("西湖边的猫", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        assertTrue(((CheckBox) edit.findViewById(R.id.wonman)).isChecked());

        // the photo, handed back by the device's picker for request 909
        edit.findViewById(R.id.user_photo).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A 40 by 40 PNG written to the cache directory serves as the picked photo, and its file
        // Uri goes back as the result data.
        File photo = new File(edit.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling the main looper runs the work the result queued there before the next step.
        shadowOf(Looper.getMainLooper()).idle();

        // the birthday, on the time picker's wheels
        edit.findViewById(R.id.p_data).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        // The wheels are set to 1996, 2 and 29, a leap day, in year, month, day order.
        find(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        ((NumberPicker) wheels.get(0)).setValue(1996);
        ((NumberPicker) wheels.get(1)).setValue(2);
        ((NumberPicker) wheels.get(2)).setValue(29);
        List<View> texts = new ArrayList<>();
        find(picker.getWindow().getDecorView(), TextView.class, texts);
        // The dialog is confirmed by clicking each TextView whose text equals 确定.
        for (View text : texts) {
            if ("确定".contentEquals(((TextView) text).getText())) {
                text.performClick();
            }
        }
        // The chosen date is shown with a two-digit month and day.
        assertEquals("1996年02月29日", ((EditText) edit.findViewById(R.id.p_data)).getText().toString());

        ((EditText) edit.findViewById(R.id.name)).setText("湖畔旅人");
        ((EditText) edit.findViewById(R.id.address)).setText("宁波");
        ((CheckBox) edit.findViewById(R.id.man)).setChecked(true);
        ((EditText) edit.findViewById(R.id.sign_name)).setText("看海");
        // Idling lets queued main-thread work finish before submit.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.top_right_text).performClick();
        TestServer.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        LoginBase user = SaveObjectUtils.getInstance(edit).getObject("user_info", null);
        // Ticking the man box is stored as sex "1", and all five edited fields are saved together.
        assertEquals("湖畔旅人 宁波 1 看海 1996年02月29日", user.getNickname() + " " + user.getCity() + " "
                + user.getSex() + " " + user.getProinfo() + " " + user.getBirthday());
        // The stored head image is an http URL, so the picked file has been replaced by an address
        // from the server.
        assertTrue(user.getHeadimg().startsWith("http://"));
        // A pause and resume brings the new nickname onto the Me tab.
        main.pause().resume();
        assertEquals("湖畔旅人", ((TextView) me.getView().findViewById(R.id.nickname)).getText().toString());
        main.destroy();
    }
}
