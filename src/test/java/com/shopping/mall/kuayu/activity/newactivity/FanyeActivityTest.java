/*
 * Checks that tapping a product's banner image leads to the image viewer, and that the viewer's
 * page counter follows its ViewPager. The details screen is built for product id 3. The viewer is
 * then built from the Intent that started returns for FanyeActivity. The counter is read on the
 * first page and again after moving to the second.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class FanyeActivityTest extends ScreenTest {

    @Test
    public void theBannerOpensTheViewerWhosePageNumberFollowsASwipe() {
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("id", "3")).setup().get();
        // The banner's first child holds the page views. Images appear only after loading, so the
        // click waits until there is at least one child.
        ViewGroup pager = (ViewGroup) ((ViewGroup) details.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("the banner images", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent viewer = started(FanyeActivity.class);

        FanyeActivity fanye = Robolectric.buildActivity(FanyeActivity.class, viewer).setup().get();
        TextView num = (TextView) fanye.findViewById(R.id.tv_num);
        assertEquals("1/3", num.getText().toString());
        ((ViewPager) fanye.findViewById(R.id.mViewPager)).setCurrentItem(1);
        // Item index 1 of three pages reads 2/3, the index plus one over the count. The test waits
        // rather than asserting at once, in case the text changes after the page change is
        // dispatched.
        waitUntil("page 2 of 3", () -> "2/3".contentEquals(num.getText()));
    }
}
