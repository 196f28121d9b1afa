/*
 * Robolectric tests of logging out of the user centre: confirming the log-out dialog must clear
 * the stored user id, token and mobile number and start LogActivity. The second test overwrites
 * the stored token with a wrong value, so opening the centre must bring up the forced-offline
 * AlertDialog, whose positive button starts LogActivity. Both tests log in first and wait through
 * helpers inherited from ScreenTest.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.LogActivity;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserCenterLoginTest extends ScreenTest {

    /**
     * Reads a stored value from the same application the activities use; after log-out each of the
     * three keys must read back as an empty string.
     */
    private static String pref(String key) {
        return SharePreferencesUtil.getStr(RuntimeEnvironment.getApplication(), key);
    }

    @Test
    public void logOutClearsTheLoginStateAndOpensTheLoginScreen() {
        logIn("13800000002");
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_editUser).performClick();
        // The membership reminder, when the user-info reply brings one, has a 继续 button too.
        Dialog[] logOut = new Dialog[1];
        waitUntil("the log-out dialog", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Matching on the message text, not taking the latest dialog, finds the log-out
                // dialog whichever order the dialogs opened in; if several match, the last one
                // scanned is kept.
                if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "确定要退出当前账号吗？")) {
                    logOut[0] = dialog;
                }
            }
            return logOut[0] != null;
        });
        logOut[0].findViewById(R.id.btn_jixu).performClick();
        started(LogActivity.class);
        assertEquals("", pref("USER_ID"));
        assertEquals("", pref("TOKEN"));
        assertEquals("", pref("USER_MOBILE"));
    }

    @Test
    public void aWrongTokenAsksToLogInAgain() {
        logIn("13800000002");
        // Replaces the token logIn stored, after logging in, so the centre's requests carry a
        // token other than the one issued.
        SharePreferencesUtil.putStr(RuntimeEnvironment.getApplication(), "TOKEN", "stale");
        Robolectric.buildActivity(UserCenterActivity.class).setup();
        // The prompt comes after an asynchronous reply, so the test polls until the latest dialog
        // is a showing AlertDialog.
        waitUntil("the re-login prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(prompt.getWindow().getDecorView(), "你的账号在异地登陆了，已被迫下线，需要重新登陆！"));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(LogActivity.class);
    }
}
