package com.pelbelor.supertour.huiqu;

import com.google.gson.Gson;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.robolectric.RuntimeEnvironment;

/** Logs a seed member in the way LoginActivity leaves it: stored under "user_info". */
final class Member {
    static void logIn(String memberId, String score) {
        LoginBase user = new Gson().fromJson("{\"member_id\":\"" + memberId + "\",\"score\":\"" + score + "\"}", LoginBase.class);
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info", user);
    }
}
