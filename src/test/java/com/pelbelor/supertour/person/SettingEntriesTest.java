package com.pelbelor.supertour.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.pelbelor.supertour.Member;
import com.pelbelor.supertour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingEntriesTest {

    @Test
    public void theAccountEntryIsNotBuiltAndTheTravellersEntryOpensThem() {
        Member.logIn("1");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        Member.tap(setting, R.id.account_re);
        assertEquals("开发中...", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(setting).getNextStartedActivity());
        Member.tap(setting, R.id.my_user);
        assertEquals(MyUseActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
