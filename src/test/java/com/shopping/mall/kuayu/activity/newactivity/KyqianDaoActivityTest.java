package com.shopping.mall.kuayu.activity.newactivity;

import android.webkit.WebView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.LogActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KyqianDaoActivityTest extends ScreenTest {

    /** The page a web screen loaded, as its WebView got it from the backend. */
    private static String loadedPage(KyqianDaoActivity screen) throws IOException {
        String url = shadowOf((WebView) screen.findViewById(R.id.wv_kymoneyZhuce)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return all.useDelimiter("\\A").next();
        }
    }

    @Test
    public void theSignInPageShowsThatUsersSignIns() throws IOException {
        String mobile = LogActivityTest.registered();
        logIn(mobile);
        KyqianDaoActivity page = Robolectric.buildActivity(KyqianDaoActivity.class).setup().get();
        String shown = loadedPage(page);
        assertTrue(shown, shown.contains(mobile) && shown.contains("今日未签到") && shown.contains("累计签到 0 天"));
        page.findViewById(R.id.rl_leftback).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theLotteryAndKyMoneyPagesLoadForTheUser() throws IOException {
        logIn("13800000003");
        String lottery = loadedPage(Robolectric.buildActivity(ChoujiangActivity.class).setup().get());
        assertTrue(lottery, lottery.contains("幸运抽奖") && lottery.contains("您当前有赠值积分"));
        String kyMoney = loadedPage(Robolectric.buildActivity(KyMoneyActivity.class).setup().get());
        assertTrue(kyMoney, kyMoney.contains("跨宇钱包") && kyMoney.contains("余额 ￥"));
        assertEquals(-1, lottery.indexOf("请先登录"));
    }
}
