/*
 * Exercises GuideActivity. Clicking each of the two pager pages finishes the guide and opens
 * AdsActivity2 on that page's address, which its WebView then loads. The button stays hidden until
 * the last page, and from there it opens LoginActivity and finishes the guide.
 */
package com.dravirix.supply.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.dravirix.supply.Activity2.AdsActivity2;
import com.dravirix.supply.Activity2.GuideActivity;
import com.dravirix.supply.R;
import com.dravirix.supply.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** GuideActivity: its pages open their ad pages; the last page's button leads to the login. */
public class GuideTest extends AccountBase {

    private GuideActivity guide() {
        GuideActivity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Idling lets posted work, such as pager setup, run before the test touches the views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static ViewPager pager(GuideActivity a) {
        return a.findViewById(R.id.view_pager);
    }

    @Test
    public void pagesOpenTheirAdPages() {
        String[] urls = {"http://app.example/index.php/Mobile/Index/teamDetail/id/67.html",
                "http://app.example/index.php/Mobile/Index/teamDetail/id/68.html"};
        // A new guide is built for each page, since the click finishes the activity.
        for (int page = 0; page < 2; page++) {
            GuideActivity a = guide();
            // getChildAt(page) needs the pager's children in page order, with both pages attached.
            pager(a).getChildAt(page).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(AdsActivity2.class.getName(), next.getComponent().getClassName());
            assertEquals(urls[page], next.getStringExtra("ads_url"));
            assertTrue(a.isFinishing());
            // The ads screen is built from the very intent the guide sent, to check that it loads
            // the address it was given.
            AdsActivity2 ads = Robolectric.buildActivity(AdsActivity2.class, next).setup().get();
            assertEquals(urls[page], shadowOf((WebView) ads.findViewById(R.id.ads_web)).getLastLoadedUrl());
        }
    }

    @Test
    public void lastPageButtonOpensLogin() {
        GuideActivity a = guide();
        View button = a.findViewById(R.id.button);
        assertEquals(View.GONE, button.getVisibility());
        // Moving to page 1, the last, is what makes the button visible.
        pager(a).setCurrentItem(1);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
