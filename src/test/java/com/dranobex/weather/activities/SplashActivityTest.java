/*
 * Checks the splash screen's privacy dialog under Robolectric after MainScreen's Hangzhou setup.
 * One test presses agree and then, on a fresh splash, refuse: agree starts MainActivity and
 * finishes, refuse finishes without starting anything. The other clicks the privacy-policy link
 * span and follows the started intent into WebViewActivity, to check that the page url is built
 * from the weather.server property.
 */
package com.dranobex.weather.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dranobex.weather.MainActivity;
import com.dranobex.weather.MainScreen;
import com.dranobex.weather.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        MainScreen.setUp(MainScreen.HANGZHOU);
    }

    @Test
    public void agreeOpensMainActivityAndRefuseOpensNothing() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs queued main-looper work so the dialog is shown before its views are read.
        MainScreen.idle();
        assertEquals("位置权限", MainScreen.text(splash.privacyDialog.findViewById(R.id.pm_location), R.id.title));
        splash.privacyDialog.findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A second splash is built because the first one has already finished.
        SplashActivity refused = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainScreen.idle();
        refused.privacyDialog.findViewById(R.id.btn_no).performClick();
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void aLinkOpensItsPageThroughTheServerSetting() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainScreen.idle();
        TextView text = splash.privacyDialog.findViewById(R.id.text);
        // 《隐私政策》 stands at 31 to 37 of the dialog's text.
        ((Spanned) text.getText()).getSpans(32, 33, ClickableSpan.class)[0].onClick(text);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals("隐私政策", page.getBundleExtra("args").getString("title"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The title travels in the args bundle, while the url is checked as the web view's last
        // load.
        assertEquals(System.getProperty("weather.server") + "/yinsi", shadowOf(web.webView).getLastLoadedUrl());
    }
}
