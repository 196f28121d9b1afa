/*
 * Runs the flash-sale screen under Robolectric against the test backend and checks three slot
 * states in its list. An ended slot and a not-yet-started slot both have their buy button
 * disabled. A running slot shows a ticking countdown, and its buy button opens the details of
 * goods 33. The second test runs the screen under a half-hour-offset default time zone, restored
 * in finally, and checks the countdown. It then rebinds the running row to another slot and checks
 * that the countdown no longer writes into that row.
 */
package com.shopping.mall.kuayu.activity.home;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.TimeZone;

import static com.shopping.mall.kuayu.activity.home.HomeTypeActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MiaoShaoActivityTest extends ScreenTest {

    @Test
    public void runningSlotCountsDownAndBuysWhileEndedAndComingSlotsCannotBeBought() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_miaosha).performClick();
        // The intent the home screen fired from the tap builds the sale screen, so it opens with
        // exactly the extras home sent.
        MiaoShaoActivity sale = Robolectric.buildActivity(MiaoShaoActivity.class, started(MiaoShaoActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) sale.findViewById(R.id.rv_seckill);
        // The adapter fills only after the backend replies, so the test waits for at least four
        // slots before looking up rows by name.
        waitUntil("the slots", () -> list.getAdapter().getItemCount() >= 4);

        View ended = row(list, "竹纤维毛巾三条装");
        assertTrue(shows(ended, "已结束"));
        assertFalse(ended.findViewById(R.id.tv_qianggou).isEnabled());
        View coming = row(list, "浓缩洗衣液");
        assertTrue(shows(coming, "暂未开始"));
        assertFalse(coming.findViewById(R.id.tv_qianggou).isEnabled());

        View running = row(list, "海苔脆片");
        TextView time = (TextView) running.findViewById(R.id.tv_time);
        // The countdown text replaces the row's first text only once the timer has ticked, and the
        // pattern demands two digits per field, as in 00时29分59秒.
        waitUntil("the countdown", () -> time.getText().toString().matches("\\d\\d时\\d\\d分\\d\\d秒"));
        assertTrue(shows(running, "剩余50件"));
        running.findViewById(R.id.tv_qianggou).performClick();
        assertEquals("33", started(ProductDetailsActivity.class).getStringExtra("id"));
    }
    @Test
    public void countdownShowsTheRemainingTimeInAHalfHourTimeZoneAndStopsWhenItsRowShowsAnotherSlot() {
        TimeZone zone = TimeZone.getDefault();
        // Kolkata's offset is not a whole number of hours, so any whole-hour slip in turning
        // backend times into local time would move the minutes outside the 00–29 range checked
        // below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            MiaoShaoActivity sale = Robolectric.buildActivity(MiaoShaoActivity.class).setup().get();
            RecyclerView list = (RecyclerView) sale.findViewById(R.id.rv_seckill);
            waitUntil("the slots", () -> list.getAdapter().getItemCount() >= 4);
            // Only the ended slot's adapter position is kept, because the view holding it may be
            // reused for another slot.
            int ended = list.getChildAdapterPosition(row(list, "竹纤维毛巾三条装"));
            View running = row(list, "海苔脆片");
            TextView time = (TextView) running.findViewById(R.id.tv_time);
            // the slot began 30 minutes before the backend started and lasts an hour
            waitUntil("the countdown", () -> time.getText().toString().matches("00时[0-2]\\d分\\d\\d秒"));

            // Binding the running row's holder to the ended slot's position makes the same
            // TextView stand for the ended slot; a countdown still tied to the running slot would
            // overwrite its text.
            list.getAdapter().bindViewHolder(list.getChildViewHolder(running), ended);
            // Two seconds of main-looper time let any pending countdown tick run before the text
            // is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("已结束", time.getText().toString());
        } finally {
            // Putting the old zone back keeps later tests in the same JVM from running in the
            // changed zone.
            TimeZone.setDefault(zone);
        }
    }
}
