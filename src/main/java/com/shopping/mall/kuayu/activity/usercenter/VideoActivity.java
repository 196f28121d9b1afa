/*
 * Plays one remote video in a VideoView. initViews resolves the address from the intent, attaches
 * a MediaController and starts playback. onPause pauses the video and onDestroy stops it.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

/**
 * Plays the video whose address VideoAdapter passes as "video_url" ("url" is read when that is
 * absent), with the standard play/pause controls.
 */
public class VideoActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    VideoView vv_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        vv_video = (VideoView) findViewById(R.id.vv_video);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_video_title));
        String url = getIntent().getStringExtra("video_url");
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("url");
        }
        // The literal "null" counts as no address. The screen then stays open with a toast, and
        // the video view is never given a URI.
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            toast("视频地址为空");
            return;
        }
        vv_video.setMediaController(new MediaController(this));
        vv_video.setVideoURI(Uri.parse(url));
        // Focus lets the controller reach the view; start() takes effect once the stream is
        // prepared.
        vv_video.requestFocus();
        vv_video.start();
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops playback while the screen is hidden. Nothing here restarts it on return,
        // so the user presses play again.
        vv_video.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy, so the player is released while the activity
        // still holds the view.
        vv_video.stopPlayback();
        super.onDestroy();
    }
}
