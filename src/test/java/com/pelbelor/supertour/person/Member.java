package com.pelbelor.supertour.person;

import com.google.gson.Gson;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.robolectric.RuntimeEnvironment;

/** Logs the seed member in the way LoginActivity leaves it: stored under "user_info". */
final class Member {
    static void logIn(String memberId) {
        LoginBase user = new Gson().fromJson("{\"member_id\":\"" + memberId + "\"}", LoginBase.class);
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info", user);
    }
}
