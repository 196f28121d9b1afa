/*
 * Checks the category goods grid: the home shortcut opens it with a title, its sort buttons
 * reorder the goods, scrolling to the end loads a next page and retries a failed one, and
 * re-sorting or refreshing goes back to page one. rows and row scroll the RecyclerView one
 * position at a time and measure and lay it out by hand, so the holder for each position exists
 * under Robolectric. AssembleActivityTest uses row as well.
 */
package com.shopping.mall.kuayu.activity.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTypeActivityTest extends ScreenTest {

    /** The texts of the view with this id in every row, in list order, scrolling as a user would. */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // For each position: scroll there, then measure and lay out at the current size, so the
        // holder for position i is bound before its text is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so this read relies on the layout just above.
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The row showing this text, laid out as when a user scrolls to it (fails when no row shows it). */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (shows(row, text)) {
                return row;
            }
        }
        // Reaching here means no visible TextView in any row matched the text exactly.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Refreshes as a pull on the SwipeRefreshLayout does once its spinner has moved into place (an
     * animation that runs only while the screen is drawn).
     */
    public static void refresh(View layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
    }

    private static List<String> prices(RecyclerView list, int size) {
        // Waits for an exact count, so a reply that appended rows instead of replacing them would
        // not pass.
        waitUntil(size + " goods", () -> list.getAdapter().getItemCount() == size);
        // Reads the price view of each row, in list order.
        return rows(list, R.id.image_shop_price_news);
    }

    @Test
    public void homeShortcutOpensTheCategorySortedByPriceBothWays() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView shortcuts = (RecyclerView) home.findViewById(R.id.rv_class2);
        // Position 1 of the shortcut row opens the category titled 潮男潮女.
        shortcuts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = started(HomeTypeActivity.class);
        assertEquals("潮男潮女", intent.getStringExtra("title"));
        HomeTypeActivity type = Robolectric.buildActivity(HomeTypeActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) type.findViewById(R.id.grid_recycler);
        assertTrue(shows(type.findViewById(R.id.te_sendmessage_title), "潮男潮女"));
        // the first page
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 3);

        type.findViewById(R.id.btn_type_price_up).performClick();
        // Ascending price, then descending price, over the same three goods.
        assertEquals(Arrays.asList("59.00", "169.00", "199.00"), prices(list, 3));
        type.findViewById(R.id.btn_type_price_down).performClick();
        assertEquals(Arrays.asList("199.00", "169.00", "59.00"), prices(list, 3));
        // by sales 376, 44, 30: neither price order
        type.findViewById(R.id.btn_sales_volume_down).performClick();
        assertEquals(Arrays.asList("59.00", "199.00", "169.00"), prices(list, 3));
        // a second sort pressed before the first one's reply shows its own order alone
        type.findViewById(R.id.btn_type_price_up).performClick();
        // The second click comes before the first reply; once all loads are answered, only the
        // descending order may show.
        type.findViewById(R.id.btn_type_price_down).performClick();
        waitForLoads(type);
        assertEquals(Arrays.asList("199.00", "169.00", "59.00"), prices(list, 3));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndATapOpensTheGoods() {
        Intent intent = new Intent().putExtra("typi_id", "592").putExtra("title", "VIP专区");
        HomeTypeActivity type = Robolectric.buildActivity(HomeTypeActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) type.findViewById(R.id.grid_recycler);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        // a next page that fails is asked for again
        SERVER.failPath("goods/get_goods_list", 0);
        list.scrollToPosition(9);
        list.smoothScrollToPosition(9);
        // Lets the smooth scroll run, so the grid reaches the end and asks for page 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForLoads(type);
        SERVER.failPath(null, 0);
        // Scrolling back to the top and then down again is what makes the grid ask for the next
        // page a second time.
        list.smoothScrollToPosition(0);
        waitUntil("the top", () -> !list.canScrollVertically(-1));
        list.smoothScrollToPosition(9);
        // Eleven rows: page 1's ten plus the one goods that page 2 holds here.
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 11);
        // the default sort reloads page 1, and the grid can scroll before the reply
        type.findViewById(R.id.btn_sort).performClick();
        // Scrolls up and down while the reload is pending; the reply must still leave exactly ten
        // rows.
        list.scrollBy(0, -2000);
        list.scrollBy(0, 2000);
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        list.smoothScrollToPosition(9);
        waitUntil("the second page again", () -> list.getAdapter().getItemCount() == 11);
        // so does a pull to refresh
        refresh(type.findViewById(R.id.swipeRefreshLayout_home));
        list.scrollBy(0, -2000);
        waitUntil("the refreshed page 1", () -> list.getAdapter().getItemCount() == 10);
        // Once refreshed, tapping a row opens its goods' detail page; this goods has id 1.
        row(list, "VIP尊享礼盒").performClick();
        assertEquals("1", started(ProductDetailsActivity.class).getStringExtra("id"));
    }
}
