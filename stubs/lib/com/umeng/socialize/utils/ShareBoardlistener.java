/*
 * Plain stand-in for the Umeng share SDK (com.umeng.socialize), a sharing service this project does not
 * rebuild: there are no platform apps or accounts to share through, so a share hands the card to
 * Android's own share sheet (ACTION_SEND) and reports back through the UMShareListener. Only the members
 * this app calls.
 *
 * ShareBoardlistener: a tap on a platform of the share board.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
