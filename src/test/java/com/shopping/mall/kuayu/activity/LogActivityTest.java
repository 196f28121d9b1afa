/*
 * Drives the login, registration and agreement screens against the backend replacement, typing
 * into fields and pressing buttons as a user would. It then waits on toasts, finishing screens and
 * stored preferences. A registration goes through registerScreen, which fills the picture code and
 * asks for an SMS code, and then submit, which enters the code the backend last sent to that
 * mobile. A finishing register screen marks success. Fresh accounts come from newMobile, while the
 * refusal cases use mobiles the backend seeds.
 */
package com.shopping.mall.kuayu.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.ScreenTest;
import com.shopping.mall.kuayu.activity.newactivity.UserXieyiActivity;
import com.shopping.mall.kuayu.activity.newactivity.YinsiXieyiActivity;
import com.shopping.mall.kuayu.activity.usercenter.UserCenterActivity;
import com.shopping.mall.kuayu.activity.web.RegistrationProtocolActivity;
import com.shopping.mall.kuayu.utils.CodeUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LogActivityTest extends ScreenTest {

    /**
     * Counter appended to every generated mobile, so two calls in the same
     * ten-thousand-microsecond cycle of the clock still differ.
     */
    private static int next;

    /** A mobile no seeded account and no other test uses. */
    public static String newMobile() {
        // Eleven digits: 139, then the microsecond clock modulo 10000, then the counter, both
        // padded to four. For example, nanoTime 123456789000 gives 123456789 µs, whose last four
        // digits are 6789, and with next at 5 the mobile is 13967890005.
        return String.format("139%04d%04d", (System.nanoTime() / 1000) % 10000, next++);
    }

    private static String pref(String key) {
        // Reads the application's shared preference; aWrongPasswordOrAnEmptyFieldStoresNothing
        // expects a removed key to read as the empty string.
        return SharePreferencesUtil.getStr(RuntimeEnvironment.getApplication(), key);
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void toastSays(String text) {
        // Waits instead of asserting at once, because toasts that follow a backend reply only
        // appear once that reply reaches the main looper.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the register screen up to the SMS code, which the backend sends to the mobile. */
    private static RegisterActivity registerScreen(Intent intent, String mobile) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        type(register, R.id.ed_user_phone, mobile);
        // et_code takes the code the CodeUtils singleton holds at this moment.
        type(register, R.id.et_code, CodeUtils.getInstance().getCode());
        register.findViewById(R.id.btn_send_verification_code).performClick();
        // Returning only after the success toast means SERVER.lastSmsCode(mobile) already holds
        // this mobile's code when the caller submits.
        toastSays("验证码发送成功");
        return register;
    }

    private static void submit(RegisterActivity register, String smsCode, String password, String password2) {
        type(register, R.id.ed_user_verification_code, smsCode);
        type(register, R.id.ed_user_pwd, password);
        type(register, R.id.ed_user_pwd_s, password2);
        // Only fills the fields and clicks; each caller waits for the outcome it expects.
        register.findViewById(R.id.btn_log).performClick();
    }

    /** Registers a new account through the register screen (as LogActivity opens it); returns its mobile. */
    public static String registered() {
        String mobile = newMobile();
        RegisterActivity register = registerScreen(new Intent(), mobile);
        submit(register, SERVER.lastSmsCode(mobile), "abc123", "abc123");
        // The register screen finishes on success, so isFinishing is the sign that the account now
        // exists on the backend.
        waitUntil("registration", register::isFinishing);
        return mobile;
    }

    /**
     * Overloads ScreenTest.logIn(String). This one signs in through the login screen instead of
     * writing preferences, and leaves the wait to the caller.
     */
    private static LogActivity logIn(String mobile, String password) {
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        type(log, R.id.ed_log_mobile, mobile);
        type(log, R.id.ed_log_pwd, password);
        log.findViewById(R.id.btn_log_in).performClick();
        return log;
    }

    /** All the texts shown under a view. */
    private static String textUnder(android.view.View view) {
        // Unlike ScreenTest.shows, this ignores visibility and joins every text, one per child
        // line, so a caller can look for a substring inside long content. A view that is neither a
        // TextView nor a ViewGroup adds nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(textUnder(((android.view.ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }

    @Test
    public void registerWithTheSmsCodeThenLogInStoresTheLoginState() {
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        // The register link starts RegisterActivity; started() takes that intent, so the screen
        // opens as LogActivity opened it.
        log.findViewById(R.id.tv_log_register).performClick();
        String mobile = newMobile();
        RegisterActivity register = registerScreen(started(RegisterActivity.class), mobile);
        submit(register, SERVER.lastSmsCode(mobile), "abc123", "abc123");
        waitUntil("registration", register::isFinishing);
        assertEquals("您已成功注册成为星禾会员！", ShadowToast.getTextOfLatestToast());

        LogActivity again = logIn(mobile, "abc123");
        waitUntil("login", again::isFinishing);
        // Each stored value must equal the backend's own record for this mobile, not merely be
        // non-empty.
        assertEquals(SERVER.userId(mobile), pref("USER_ID"));
        assertEquals(SERVER.token(mobile), pref("TOKEN"));
        assertEquals(mobile, pref("USER_MOBILE"));
        // Another screen finds the login: the user centre shows this account's referral code.
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The referral code line can only show once UserCenterActivity has loaded the account with
        // the stored login, so it proves another screen can use that login.
        String reCode = "推荐码:" + SERVER.store().byMobile(mobile).re_code;
        waitUntil("the account in the user centre", () -> shows(center.getWindow().getDecorView(), reCode));
    }

    @Test
    public void registrationRefusesAWrongCodeATakenMobileAndUnequalPasswords() {
        String mobile = newMobile();
        RegisterActivity register = registerScreen(new Intent(), mobile);
        String code = SERVER.lastSmsCode(mobile);
        // Picks a six-digit code that differs from the one sent: 111111 when the real code happens
        // to be 000000, otherwise 000000.
        submit(register, code.equals("000000") ? "111111" : "000000", "abc123", "abc123");
        toastSays("短信验证码错误");
        submit(register, code, "abc123", "abc124");
        // The test expects this toast at once, without waiting, so the refusal of unequal
        // passwords must come from the screen itself and not from a reply.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.str_user_pwd_error), ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        // 13800000001 is a seeded account, so the backend refuses to send it a code and, below,
        // refuses the registration even with the earlier valid code.
        type(register, R.id.ed_user_phone, "13800000001");
        register.findViewById(R.id.btn_send_verification_code).performClick();
        toastSays("该手机号已注册");
        submit(register, code, "abc123", "abc123");
        toastSays("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldStoresNothing() {
        // Removed first, so the final empty USER_ID proves this test stored nothing, rather than
        // inheriting an earlier login.
        SharePreferencesUtil.remove(RuntimeEnvironment.getApplication(), "USER_ID");
        // 13800000009 is seeded and only the password is wrong; the refusal comes from the
        // backend, hence the wait.
        LogActivity log = logIn("13800000009", "wrong1");
        toastSays("手机号或密码错误");
        type(log, R.id.ed_log_pwd, "");
        log.findViewById(R.id.btn_log_in).performClick();
        // Empty fields are refused at once, without a request. With the mobile still filled, an
        // empty password gets its own message. With both empty, the mobile message shows, so the
        // mobile is checked first.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(log, R.id.ed_log_mobile, "");
        log.findViewById(R.id.btn_log_in).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(log.isFinishing());
        assertEquals("", pref("USER_ID"));
    }

    @Test
    public void theAgreementsShowTheirText() {
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        log.findViewById(R.id.tv_log_xieyi).performClick();
        UserXieyiActivity user = Robolectric.buildActivity(UserXieyiActivity.class, started(UserXieyiActivity.class)).setup().get();
        // Each agreement text is checked only by its opening words.
        assertTrue(((TextView) user.findViewById(R.id.tv_Content)).getText().toString().startsWith("跨宇商城用户协议"));
        user.findViewById(R.id.rl_back).performClick();
        assertTrue(user.isFinishing());

        log.findViewById(R.id.tv_log_yinsi).performClick();
        YinsiXieyiActivity privacy = Robolectric.buildActivity(YinsiXieyiActivity.class, started(YinsiXieyiActivity.class)).setup().get();
        assertTrue(((TextView) privacy.findViewById(R.id.tv_Content)).getText().toString().startsWith("跨宇商城隐私政策"));

        // The registration protocol is reached from a fresh register screen, not from LogActivity.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.text_message).performClick();
        RegistrationProtocolActivity protocol = Robolectric.buildActivity(RegistrationProtocolActivity.class,
                started(RegistrationProtocolActivity.class)).setup().get();
        assertTrue(shows(protocol.getWindow().getDecorView(), "注册协议"));
        // The title must match a TextView exactly, but the agreement body only has to contain the
        // heading somewhere, hence textUnder.
        assertTrue(textUnder(protocol.getWindow().getDecorView()).contains("跨宇商城用户注册协议"));
        protocol.findViewById(R.id.imag_button_close).performClick();
        assertTrue(protocol.isFinishing());
    }
}
