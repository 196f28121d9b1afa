/*
 * Covers the shop page opened from an advert. The advert image on the earnings screen must start
 * ShoppingRenActivity with a nonzero ad_id. The shop then lists four goods under its name, and
 * tapping one opens product details for id 19. The second test makes a pull-to-refresh fail and
 * checks that the list, pushed down by the pull, goes back to zero translation.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.activity.usercenter.EarningsRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.shopping.mall.kuayu.activity.home.HomeTypeActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShoppingRenActivityTest extends ScreenTest {

    @Test
    public void advertShowsItsShopsGoodsAndATapOpensOne() {
        logIn("13800000001");
        EarningsRecordActivity earnings = Robolectric.buildActivity(EarningsRecordActivity.class).setup().get();
        Intent[] ad = new Intent[1];
        // The click is repeated inside the wait because the advert's id comes from the server.
        // Until it arrives, a click may start nothing or carry ad_id 0, so nextStarted is read
        // after every click.
        waitUntil("the advert's id", () -> {
            earnings.findViewById(R.id.iv_guanggao3).performClick();
            ad[0] = nextStarted();
            return ad[0] != null && !"0".equals(ad[0].getStringExtra("ad_id"));
        });
        assertEquals(ShoppingRenActivity.class.getName(), ad[0].getComponent().getClassName());
        ShoppingRenActivity shop = Robolectric.buildActivity(ShoppingRenActivity.class, ad[0]).setup().get();
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.rl_vipReview);
        waitUntil("the shop's goods", () -> list.getAdapter().getItemCount() == 4);
        assertTrue(shows(shop.findViewById(R.id.tv_shoppingName), "宁波鲜果园"));
        row(list, "奉化水蜜桃").performClick();
        assertEquals("19", started(ProductDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void aFailedRefreshClosesItsHeader() {
        // Built directly with ad_id 8, with no login or advert click.
        ShoppingRenActivity shop = Robolectric.buildActivity(ShoppingRenActivity.class, new Intent().putExtra("ad_id", "8")).setup().get();
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.rl_vipReview);
        waitUntil("the shop's goods", () -> list.getAdapter().getItemCount() == 4);
        SERVER.failPath("index/get_ad_list", 500);
        pull(shop.findViewById(R.id.refreshLayout), 600);
        // Right after the pull, the list is still offset by the open header; only later must it
        // return to 0.
        assertTrue(list.getTranslationY() > 0);
        waitUntil("the header to close", () -> list.getTranslationY() == 0);
    }
}
