/*
 * Shows a list of promotional videos, fetched once when the screen opens. initViews attaches a
 * VideoAdapter over videoList, and show_videos then queries the server through RetrofitFactory.
 * The callback refills videoList in place and notifies the adapter, so the activity and the
 * adapter always share one list. Server or parse errors only show a toast and leave the list as it
 * was.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.VideoAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.entity.VideoEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The promotional videos from index/get_videos, listed with VideoAdapter; a tap plays the video
 * in VideoActivity.
 */
public class VideoPropagandaActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    RecyclerView rv_screens_list;
    TextView tv_screens_empty;
    /**
     * Handed to the adapter by reference. Every change must be followed by notifyDataSetChanged
     * for the rows to update.
     */
    List<VideoEntity> videoList = new ArrayList<>();
    VideoAdapter adapter;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_propaganda);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        rv_screens_list = (RecyclerView) findViewById(R.id.rv_screens_list);
        tv_screens_empty = (TextView) findViewById(R.id.tv_screens_empty);
        initViews();
        initEvents();
        // Runs after initViews, so the adapter exists before any reply can arrive.
        show_videos();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_video_list_title));
        tv_screens_empty.setText(getString(R.string.screens_video_empty));
        rv_screens_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoAdapter(videoList, this);
        rv_screens_list.setAdapter(adapter);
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

    /**
     * Each video row of the reply: title, content, add_time, image (cover) and video_url.
     */
    private void show_videos() {
        RetrofitFactory.getInstance().show_index_video(new HashMap<String, Object>()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    toast("数据请求失败");
                    return;
                }
                try {
                    // The body arrives as an untyped Object. It is written back to JSON text with
                    // Gson and reparsed as a JSONObject so fields can be read by name.
                    JSONObject object = new JSONObject(gson.toJson(response.body()));
                    // A missing code reads as -1 and is treated as a failure, like any other
                    // non-zero code.
                    if (object.optInt("code", -1) != 0) {
                        toast(object.optString("msg"));
                        return;
                    }
                    // The list is cleared only after a successful reply, so a failed request keeps
                    // the previous rows.
                    videoList.clear();
                    JSONArray data = object.optJSONArray("data");
                    // A missing data array leaves the list empty and shows the empty text.
                    // optString gives "" for absent keys, so a row with gaps still appears.
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject video = data.getJSONObject(i);
                        videoList.add(new VideoEntity(video.optString("image"), video.optString("title"),
                                video.optString("content"), video.optString("add_time"), video.optString("video_url")));
                    }
                    adapter.notifyDataSetChanged();
                    tv_screens_empty.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    toast("数据解析失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                toast("网络暂时出问题了");
            }
        });
    }
}
