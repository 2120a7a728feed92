/*
 * Start command that builds MainActivity under Robolectric, waits for the loading dialog to close,
 * and prints the search hint, the texts found in each home module in view order, and the number of
 * recommended goods views. It asserts nothing, and its output goes to standard output.
 */
package com.lanridor.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanridor.shop.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: launches the app under Robolectric against the stand-in servers and prints the home page.
 * mvn -q test -Dtest=LaunchApp
 */
public class LaunchApp extends ServerTest {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ViewGroup modules = (ViewGroup) activity.findViewById(R.id.ll_home_container);
        System.out.println("search hint: " + ((EditText) activity.findViewById(R.id.edt_search)).getHint());
        for (int i = 0; i < modules.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collectTexts(modules.getChildAt(i), texts);
            System.out.println("module " + (i + 1) + ":" + texts);
        }
        ViewGroup goods = (ViewGroup) activity.findViewById(R.id.rcy_home_recomm_goods);
        // getChildCount counts views attached to the RecyclerView, not adapter items, so it can be
        // lower than the number of goods loaded.
        System.out.println("recommended goods: " + goods.getChildCount());
    }

    /**
     * Depth-first walk that appends each non-empty TextView's text in brackets; empty TextViews
     * and other non-group views add nothing.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
