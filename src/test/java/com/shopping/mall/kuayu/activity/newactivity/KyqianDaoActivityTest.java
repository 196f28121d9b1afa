/*
 * Logs in a seeded mobile and builds the sign-in web screen. It checks that the WebView's last
 * loaded URL is web/qiandao under the fake server's base URL, carrying the user_id and token the
 * server holds for that mobile. Then it checks that the back row finishes the activity.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.net.Uri;
import android.webkit.WebView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KyqianDaoActivityTest extends ScreenTest {

    @Test
    public void theSignInPageIsTheLoggedInUsersAndBackClosesIt() {
        logIn("13800000003");
        KyqianDaoActivity page = Robolectric.buildActivity(KyqianDaoActivity.class).setup().get();
        Uri loaded = Uri.parse(shadowOf((WebView) page.findViewById(R.id.wv_kymoneyZhuce)).getLastLoadedUrl());
        // The query is cleared before comparing the base, so the parameters' order does not
        // matter; each parameter is checked on its own below.
        assertEquals(SERVER.baseUrl() + "web/qiandao", loaded.buildUpon().clearQuery().build().toString());
        assertEquals(SERVER.userId("13800000003"), loaded.getQueryParameter("user_id"));
        assertEquals(SERVER.token("13800000003"), loaded.getQueryParameter("token"));
        page.findViewById(R.id.rl_leftback).performClick();
        assertTrue(page.isFinishing());
    }
}
