/*
 * Plain stand-in for the Umeng share SDK (com.umeng.socialize), a sharing service this project does not
 * rebuild: there are no platform apps or accounts to share through, so a share hands the card to
 * Android's own share sheet (ACTION_SEND) and reports back through the UMShareListener. Only the members
 * this app calls.
 *
 * SnsPlatform: one entry of the share board.
 */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public String mKeyword;
    public String mShowWord;
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        mKeyword = platform.name();
        mShowWord = platform.getShowWord();
    }
}
