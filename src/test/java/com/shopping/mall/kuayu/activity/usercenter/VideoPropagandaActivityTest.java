/*
 * Robolectric test of the video list: the user centre's ll_myvodeo row starts
 * VideoPropagandaActivity, whose list must fill with one item per video in the test server's
 * store. A tap on the first item must start VideoActivity with that video's URL, and the player
 * must hand the same URL to its VideoView.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.VideoView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoPropagandaActivityTest extends ScreenTest {

    @Test
    public void theVideosListShowsTheBackendsVideosAndATapPlaysOne() {
        logIn("13800000004");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_myvodeo).performClick();
        // The activity is built from the Intent the centre actually started, so the extras the
        // centre set reach it.
        VideoPropagandaActivity videos = Robolectric.buildActivity(VideoPropagandaActivity.class,
                started(VideoPropagandaActivity.class)).setup().get();
        RecyclerView list = (RecyclerView) videos.findViewById(R.id.rv_screens_list);
        waitUntil("the videos", () -> list.getAdapter().getItemCount() == SERVER.store().videos.size());
        assertTrue(listShows(list, "会员权益介绍") && listShows(list, "注册积分、赠值积分与分销收益"));

        list.scrollToPosition(0);
        listShows(list, SERVER.store().videos.get(0).name);
        // After scrolling to position 0, child 0 of the RecyclerView holds the first video's row.
        list.getChildAt(0).performClick();
        Intent play = started(VideoActivity.class);
        String url = SERVER.baseUrl() + "video/" + SERVER.store().videos.get(0).id + ".mp4";
        assertEquals(url, play.getStringExtra("video_url"));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        // The VideoView shadow records the URI the player set, so the test can check the URL
        // without playing the video.
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.vv_video)).getVideoURIString());
    }
}
