/*
 * Plain stand-in for the Umeng share SDK (com.umeng.socialize), a sharing service this project does not
 * rebuild: there are no platform apps or accounts to share through, so a share hands the card to
 * Android's own share sheet (ACTION_SEND) and reports back through the UMShareListener. Only the members
 * this app calls.
 *
 * ShareAction: open() shows a share board (a dialog listing the display list's platforms) whose taps go
 * to the ShareBoardlistener; share() hands the card (title, description, URL) to an ACTION_SEND chooser
 * and calls the UMShareListener: onStart, then onResult, or onError when nothing can take the share.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private AlertDialog board;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board. */
    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        board = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA chosen = displayList[which];
                        if (boardListener != null) {
                            boardListener.onclick(new SnsPlatform(chosen), chosen);
                        } else {
                            setPlatform(chosen).share();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Closes the share board if it is showing. */
    public void close() {
        if (board != null && board.isShowing()) {
            board.dismiss();
        }
    }

    /** Shares the card to the platform through the system share sheet. */
    public void share() {
        final SHARE_MEDIA target = platform;
        notify(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart(target);
                }
            }
        });
        StringBuilder text = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) {
                text.append(web.getTitle()).append('\n');
            }
            if (web.getDescription() != null && !web.getDescription().equals(web.getTitle())) {
                text.append(web.getDescription()).append('\n');
            }
            text.append(web.toUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, web == null ? null : web.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Throwable error = null;
        try {
            activity.startActivity(Intent.createChooser(send, "分享到" + (target == null ? "" : target.getShowWord())));
        } catch (ActivityNotFoundException e) {
            error = e;
        }
        final Throwable failure = error;
        notify(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (failure == null) {
                    callback.onResult(target);
                } else {
                    callback.onError(target, failure);
                }
            }
        });
    }

    private static void notify(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
