/*
 * Plain stand-in for the Umeng share SDK (com.umeng.socialize), a sharing service this project does not
 * rebuild: there are no platform apps or accounts to share through, so a share hands the card to
 * Android's own share sheet (ACTION_SEND) and reports back through the UMShareListener. Only the members
 * this app calls.
 *
 * UMShareAPI: the SDK's entry point; its onActivityResult is where platform apps' answers come back.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No platform app answers through here: shares report back as soon as the share sheet is opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
