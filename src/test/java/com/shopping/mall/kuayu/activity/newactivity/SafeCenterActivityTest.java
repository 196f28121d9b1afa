/*
 * Drives the trade password screens against the fake server and reads each outcome straight from
 * the server's store. The first test goes from the user center through the safety center to
 * setting a password, and it rejects a mismatched confirmation. It then resets the password with
 * the SMS code the server recorded, after a wrong code fails first. The second test makes each
 * server path fail with status 500. It checks the toast each screen shows, and that the reset
 * screen stays open.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.app.Activity;
import android.widget.EditText;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.LogActivityTest;
import com.shopping.mall.kuayu.activity.usercenter.UserCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SafeCenterActivityTest extends ScreenTest {

    /**
     * Replaces the whole text of the EditText with the given id; the cast fails if the id names
     * another kind of view.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Waits instead of asserting because the toast may follow a server response.
     * ShadowToast.showedToast matches any toast shown since the last reset, not only the latest.
     */
    private static void toastSays(String text) {
        waitUntil("toast " + text, () -> ShadowToast.showedToast(text));
    }

    /**
     * Locks the store object while reading, matching every other store access in these tests.
     */
    private static String tradePassword(String mobile) {
        synchronized (SERVER.store()) {
            return SERVER.store().byMobile(mobile).trade_password;
        }
    }

    @Test
    public void setTheTradePasswordThenResetItWithAnSmsCode() {
        String mobile = LogActivityTest.registered();
        logIn(mobile);
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.ll_usersafe).performClick();
        SafeCenterActivity safe = Robolectric.buildActivity(SafeCenterActivity.class, started(SafeCenterActivity.class)).setup().get();

        safe.findViewById(R.id.tv_safe_set_pwd).performClick();
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, started(SetPasswordActivity.class)).setup().get();
        type(set, R.id.ed_jiaoyi_pwd, "123456");
        type(set, R.id.ed_really_pwd, "123457");
        set.findViewById(R.id.tv_submot).performClick();
        // Checked right after the click with no wait, so this toast must be shown synchronously by
        // the click itself.
        assertEquals("前后密码设置不一致额！", ShadowToast.getTextOfLatestToast());
        type(set, R.id.ed_really_pwd, "123456");
        set.findViewById(R.id.tv_submot).performClick();
        // Finishing the screen is taken as success; the stored password is then compared directly.
        waitUntil("the trade password set", set::isFinishing);
        assertEquals("123456", tradePassword(mobile));

        safe.findViewById(R.id.tv_safe_forget_pwd).performClick();
        ForgetJiaoyipwdActivity forget = Robolectric.buildActivity(ForgetJiaoyipwdActivity.class,
                started(ForgetJiaoyipwdActivity.class)).setup().get();
        type(forget, R.id.et_twophone, mobile);
        forget.findViewById(R.id.btn_send_code).performClick();
        toastSays("短信已发送");
        String code = SERVER.lastSmsCode(mobile);
        // Picks a code sure to differ from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(forget, R.id.et_twocode, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.et_newtwopwd, "654321");
        type(forget, R.id.et_newtwo_rellpwd, "654321");
        forget.findViewById(R.id.btn_new_twopwd).performClick();
        toastSays("验证码错误");
        assertFalse(forget.isFinishing());
        // The real code typed over the wrong one, with the new passwords left in place, must now
        // succeed and finish the screen.
        type(forget, R.id.et_twocode, code);
        forget.findViewById(R.id.btn_new_twopwd).performClick();
        waitUntil("the trade password reset", forget::isFinishing);
        assertEquals("修改交易密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", tradePassword(mobile));
    }

    @Test
    public void tradePasswordScreensReportAnErrorStatus() {
        String mobile = LogActivityTest.registered();
        logIn(mobile);
        SERVER.failPath("user/erji_pass", 500);
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        type(set, R.id.ed_jiaoyi_pwd, "123456");
        type(set, R.id.ed_really_pwd, "123456");
        set.findViewById(R.id.tv_submot).performClick();
        toastSays("请求网络异常...");

        SERVER.failPath("user/send_sms", 500);
        ForgetJiaoyipwdActivity forget = Robolectric.buildActivity(ForgetJiaoyipwdActivity.class).setup().get();
        type(forget, R.id.et_twophone, mobile);
        forget.findViewById(R.id.btn_send_code).performClick();
        toastSays("网络出问题了");
        // The next expected toast has the same text as the one just seen. Without a reset,
        // toastSays would pass at once on the old toast.
        ShadowToast.reset();
        SERVER.failPath("user/forget_erpwd", 500);
        type(forget, R.id.et_twocode, "123456");
        type(forget, R.id.et_newtwopwd, "654321");
        type(forget, R.id.et_newtwo_rellpwd, "654321");
        forget.findViewById(R.id.btn_new_twopwd).performClick();
        toastSays("网络出问题了");
        assertFalse(forget.isFinishing());
    }
}
