/*
 * Builds the launcher screen against the test server and prints its visible view tree. It prints
 * one line per view that has an id or text, with children indented under it.
 */
package com.pelbelor.supertour;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stub server, then the launcher activity from the app's
 * manifest under Robolectric, and prints what its first screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TestServer.get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view not shown is skipped along with all its children, since none of them can show
        // either.
        if (!view.isShown()) {
            return;
        }
        String id = "";
        try {
            id = view.getResources().getResourceEntryName(view.getId());
        } catch (Exception noName) {
            // a view without an id, or with one made at run time
        }
        // A view with neither an id nor text is not printed, but its children still are.
        if (!id.isEmpty() || view instanceof TextView) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
            // Only printed views deepen the indent, so unnamed layout wrappers do not push their
            // children further in.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
