/*
 * Exercises logging in against the stub server. One test logs in from the Mine tab with the
 * keyboard action and a remembered password. Another goes through the login gate in front of the
 * coupon list, with local input checks and a wrong password. A third resets a forgotten password
 * using the texted code. Screens the app starts are built from their intents with next, and
 * results are read from toasts, the config and what a freshly built login screen prefills.
 */
package com.lantelin.cheguo.account;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.ForgotPwdActivity;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.UserCouponActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountTestBase {

    @Test
    public void loginFromTheMineTabWithEnterShowsTheMaskedAccountAndRemembersThePassword() throws Exception {
        MainActivity main = mineTab();
        click(main.findViewById(R.id.mine_head_submit));
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.login_account, PHONE);
        type(login, R.id.login_pwd, PASSWORD);
        // Ticking the remember box before submitting is what makes a later login screen prefill
        // the password as well.
        login.findViewById(R.id.rem_pwd_cb).performClick();
        ((EditText) login.findViewById(R.id.login_pwd)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The form is submitted through the IME done action rather than the button, and the login
        // screen finishing marks success.
        waitFor(login::isFinishing);

        // The main screen built earlier is updated in place with the masked account, and its login
        // button is hidden.
        assertEquals("138****8000", text(main, R.id.mine_head_account));
        assertEquals(View.GONE, main.findViewById(R.id.mine_head_submit).getVisibility());
        assertEquals("张伟", config().getUserInfo().getRealname());
        // A freshly built login screen shows what was remembered, here both the account and the
        // password.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, text(again, R.id.login_account));
        assertEquals(PASSWORD, text(again, R.id.login_pwd));
    }

    @Test
    public void loginGateChecksTheInputAndOpensTheGatedScreen() throws Exception {
        MainActivity main = mineTab();
        // The coupon item is gated while logged out. The app opens login first, and the coupon
        // list only after a successful login.
        click(main.findViewById(R.id.mine_coupon));
        LoginActivity login = next(LoginActivity.class);
        View submit = login.findViewById(R.id.login_submit);

        // Empty fields are refused in order, phone before password. Both toasts are checked right
        // after the click, without waiting for a server.
        click(submit);
        assertEquals("请输入手机号", toast());
        type(login, R.id.login_account, PHONE);
        click(submit);
        assertEquals("请输入密码", toast());
        type(login, R.id.login_pwd, "wrong-pwd");
        click(submit);
        // A wrong password needs the server's answer, so this toast is waited for, and the session
        // stays closed.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(config().isLogin());

        type(login, R.id.login_pwd, PASSWORD);
        click(submit);
        // On success the gate goes on to the screen that was asked for, and the login screen
        // finishes.
        UserCouponActivity coupons = next(UserCouponActivity.class);
        assertTrue(login.isFinishing());
        waitFor(() -> texts(coupons.findViewById(R.id.pull_refresh_rv)).contains("还款抵用券"));
        // not remembered: only the account is filled in next time
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(PHONE, text(again, R.id.login_account));
        assertEquals("", text(again, R.id.login_pwd));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forgot_pwd));
        // Kept as a controller so the test can later take the screen through pause, stop and
        // destroy.
        ActivityController<ForgotPwdActivity> flow = Robolectric.buildActivity(ForgotPwdActivity.class,
                nextIntent(ForgotPwdActivity.class)).setup();
        ForgotPwdActivity forgot = flow.get();
        type(forgot, R.id.forgot_phone, PHONE);
        click(forgot.findViewById(R.id.forgot_getcode));
        waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        // The code is taken from the stub server's record for this phone rather than being typed
        // as a known value.
        type(forgot, R.id.forgot_code, server.sentCode(PHONE, 2));
        click(forgot.findViewById(R.id.forgot_code_submit));
        // Verifying the code switches the same activity to the reset form. The reset submit view
        // appearing marks that switch.
        waitFor(() -> forgot.findViewById(R.id.reset_pwd_submit) != null);

        type(forgot, R.id.reset_new_pwd, "newpass88");
        type(forgot, R.id.reset_new_pwd_other, "newpass88");
        // performClick is used here instead of click, which idles the looper. This leaves the
        // request unanswered, so the screen below is destroyed while the request is still in
        // flight.
        assertTrue(forgot.findViewById(R.id.reset_pwd_submit).performClick());
        // The user leaves before the answer comes: the reset still ends the session and the flow.
        flow.pause().stop().destroy();
        waitFor(() -> "密码重置成功，请重新登录".equals(toast()));
        assertTrue(forgot.isFinishing());

        // The old password must now fail and the new one succeed, which proves the reset reached
        // the server.
        LoginActivity relogin = next(LoginActivity.class);
        type(relogin, R.id.login_account, PHONE);
        type(relogin, R.id.login_pwd, PASSWORD);
        click(relogin.findViewById(R.id.login_submit));
        waitFor(() -> "账号或密码错误".equals(toast()));
        type(relogin, R.id.login_pwd, "newpass88");
        click(relogin.findViewById(R.id.login_submit));
        waitFor(relogin::isFinishing);
        assertTrue(config().isLogin());
    }
}
