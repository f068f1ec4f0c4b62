/*
 * Helpers shared by the tests. logIn saves a member as the app's stored user and stored reads it
 * back. tap clicks and then lets queued main-thread work run, and next waits for the screen an
 * activity starts. page and rowsSeen find the scrolling page around a list and scroll it to count
 * the rows that show.
 */
package com.pelbelor.supertour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.SaveObjectUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/**
 * The tests' member: a seed member logged in as LoginActivity leaves it, stored under "user_info"
 * (null logs out); taps; scrolls; the next screen started.
 */
public final class Member {

    public static LoginBase logIn(String memberId) {
        return logIn(memberId, null);
    }

    public static LoginBase logIn(String memberId, String score) {
        TestServer.get();
        // The member is parsed from JSON, so it goes through Gson like a saved login. A null score
        // becomes JSON null: logIn("4") stores no score, while logIn("4", "0") stores "0". A null
        // memberId stores null, leaving no one logged in.
        LoginBase user = memberId == null ? null : new Gson().fromJson("{\"member_id\":\"" + memberId
                + "\",\"score\":" + (score == null ? "null" : "\"" + score + "\"") + "}", LoginBase.class);
        SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).setObject("user_info", user);
        return user;
    }

    public static LoginBase stored() {
        return SaveObjectUtils.getInstance(RuntimeEnvironment.getApplication()).getObject("user_info", LoginBase.class);
    }

    /**
     * Clicks, then runs the main looper: ButterKnife's click listeners ignore all clicks until a
     * posted runnable runs, and a test that ends before it runs would leave them ignored for the
     * next test of the JVM.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static Intent next(Activity activity) throws Exception {
        // Waits up to ten seconds for an activity start, then takes it off the queue, so a second
        // call waits for a further start.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The scrolling page of a screen that a view sits in. */
    public static NestedScrollView page(View view) {
        View page = view;
        // The view must sit inside a NestedScrollView, since the walk up the parents has no other
        // stop.
        while (!(page instanceof NestedScrollView)) {
            page = (View) page.getParent();
        }
        return (NestedScrollView) page;
    }

    /**
     * Scrolls the page that the list sits in from its top to its end, half a screen at a time, and
     * counts the list's rows that come on screen on the way.
     */
    public static int rowsSeen(RecyclerView list) {
        NestedScrollView page = page(list);
        Set<Integer> seen = new HashSet<>();
        Rect onScreen = new Rect();
        // Each step scrolls half the page height further, so no row can lie wholly between two
        // steps: with a page 800 tall, the offsets are 0, 400, 800 and on.
        for (int y = 0; ; y += page.getHeight() / 2) {
            page.scrollTo(0, y);
            // Running the looper lets the list lay out and bind the rows the scroll brought into
            // view before they are checked.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getChildAt(i).getGlobalVisibleRect(onScreen)) {
                    // A row counts once any part of it is on screen; collecting positions in a set
                    // keeps a row seen at two steps from counting twice.
                    seen.add(list.getChildAdapterPosition(list.getChildAt(i)));
                }
            }
            // The check comes after counting, so the last screenful is counted too.
            if (!page.canScrollVertically(1)) {
                return seen.size();
            }
        }
    }
}
