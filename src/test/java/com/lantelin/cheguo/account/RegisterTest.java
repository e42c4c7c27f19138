package com.lantelin.cheguo.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.service.DaemonService;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.RegUserActivity;
import com.lantelin.cheguo.ui.UserCouponActivity;
import com.lantelin.cheguo.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountTestBase {

    private static final String NEW_PHONE = "13912345678";

    @Test
    public void registerFromTheMineTabLogsInAndOffersTheRewardCoupon() throws Exception {
        long tt = System.currentTimeMillis();
        MainActivity main = mineTab();
        System.err.println("TT 35 " + (System.currentTimeMillis() - tt));
        click(main.findViewById(R.id.mine_head_submit));
        System.err.println("TT 37 " + (System.currentTimeMillis() - tt));
        LoginActivity login = next(LoginActivity.class);
        System.err.println("TT 39 " + (System.currentTimeMillis() - tt));
        click(login.findViewById(R.id.to_reg));
        System.err.println("TT 41 " + (System.currentTimeMillis() - tt));
        RegUserActivity reg = next(RegUserActivity.class);
        System.err.println("TT 43 " + (System.currentTimeMillis() - tt));

        click(reg.findViewById(R.id.user_agree_tv));
        System.err.println("TT 46 " + (System.currentTimeMillis() - tt));
        WebViewActivity agreement = next(WebViewActivity.class);
        System.err.println("TT 48 " + (System.currentTimeMillis() - tt));
        assertEquals("http://portal.example/pact/register.html", agreement.getIntent().getStringExtra("url"));
        System.err.println("TT 50 " + (System.currentTimeMillis() - tt));
        click(reg.findViewById(R.id.user_pact_tv));
        System.err.println("TT 52 " + (System.currentTimeMillis() - tt));
        assertEquals("http://portal.example/pact/loan.html", nextIntent(WebViewActivity.class).getStringExtra("url"));
        System.err.println("TT 54 " + (System.currentTimeMillis() - tt));

        type(reg, R.id.reg_phone, NEW_PHONE);
        System.err.println("TT 57 " + (System.currentTimeMillis() - tt));
        click(reg.findViewById(R.id.reg_getcode));
        System.err.println("TT 59 " + (System.currentTimeMillis() - tt));
        waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        System.err.println("TT 61 " + (System.currentTimeMillis() - tt));
        View voice = reg.findViewById(R.id.voice_code);
        System.err.println("TT 63 " + (System.currentTimeMillis() - tt));
        assertEquals(View.GONE, voice.getVisibility());
        System.err.println("TT 65 " + (System.currentTimeMillis() - tt));
        long t0 = System.currentTimeMillis();
        System.err.println("TT 67 " + (System.currentTimeMillis() - tt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        System.err.println("TT 69 " + (System.currentTimeMillis() - tt));
        System.err.println("T idle " + (System.currentTimeMillis() - t0));
        System.err.println("TT 71 " + (System.currentTimeMillis() - tt));
        assertEquals(View.VISIBLE, voice.getVisibility());
        System.err.println("TT 73 " + (System.currentTimeMillis() - tt));
        click(voice);
        System.err.println("TT 75 " + (System.currentTimeMillis() - tt));
        waitFor(() -> "语音验证码已发出，请注意接听来电".equals(toast()));
        System.err.println("TT 77 " + (System.currentTimeMillis() - tt));

        // a wrong code is refused; the one the stand-in sent last is taken
        String code = server.sentCode(NEW_PHONE, 1);
        System.err.println("TT 81 " + (System.currentTimeMillis() - tt));
        type(reg, R.id.reg_code, code.equals("000000") ? "111111" : "000000");
        System.err.println("TT 83 " + (System.currentTimeMillis() - tt));
        type(reg, R.id.reg_pwd, "abc12345");
        System.err.println("TT 85 " + (System.currentTimeMillis() - tt));
        click(reg.findViewById(R.id.reg_submit));
        System.err.println("TT 87 " + (System.currentTimeMillis() - tt));
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        System.err.println("TT 89 " + (System.currentTimeMillis() - tt));
        type(reg, R.id.reg_code, code);
        System.err.println("TT 91 " + (System.currentTimeMillis() - tt));
        click(reg.findViewById(R.id.reg_submit));
        System.err.println("TT 93 " + (System.currentTimeMillis() - tt));

        Intent back = nextIntent(MainActivity.class);
        System.err.println("TT 96 " + (System.currentTimeMillis() - tt));
        assertEquals(60, back.getIntExtra("startItem", 0));
        System.err.println("TT 98 " + (System.currentTimeMillis() - tt));
        assertTrue(reg.isFinishing());
        System.err.println("TT 100 " + (System.currentTimeMillis() - tt));
        assertTrue(login.isFinishing());
        System.err.println("TT 102 " + (System.currentTimeMillis() - tt));
        // MainActivity is singleTask: the host hands the running one the new intent.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        System.err.println("TT 105 " + (System.currentTimeMillis() - tt));
        idle();
        System.err.println("TT 107 " + (System.currentTimeMillis() - tt));
        assertEquals("139****5678", text(main, R.id.mine_head_account));
        System.err.println("TT 109 " + (System.currentTimeMillis() - tt));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RegSuccessNoticeFragment");
        System.err.println("TT 111 " + (System.currentTimeMillis() - tt));
        View notice = dialog.getDialog().findViewById(R.id.notice_root);
        System.err.println("TT 113 " + (System.currentTimeMillis() - tt));
        assertTrue(texts(notice).contains("恭喜您获得20元还款红包"));
        System.err.println("TT 115 " + (System.currentTimeMillis() - tt));

        click(notice.findViewById(R.id.coupon_tv));
        System.err.println("TT 118 " + (System.currentTimeMillis() - tt));
        UserCouponActivity coupons = next(UserCouponActivity.class);
        System.err.println("TT 120 " + (System.currentTimeMillis() - tt));
        waitFor(() -> texts(coupons.findViewById(R.id.pull_refresh_rv)).contains("注册礼券"));
        System.err.println("TT 122 " + (System.currentTimeMillis() - tt));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RegSuccessNoticeFragment"));
        System.err.println("TT 124 " + (System.currentTimeMillis() - tt));
    }

    @Test
    public void sharingFromTheRewardDialogEarnsTheShareCoupon() throws Exception {
        // started with the app by WelcomeActivity; it claims the share reward
        Robolectric.buildService(DaemonService.class).create();
        RegUserActivity reg = Robolectric.buildActivity(RegUserActivity.class).setup().get();
        type(reg, R.id.reg_phone, NEW_PHONE);
        click(reg.findViewById(R.id.reg_getcode));
        waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        type(reg, R.id.reg_code, server.sentCode(NEW_PHONE, 1));
        type(reg, R.id.reg_pwd, "abc12345");
        click(reg.findViewById(R.id.reg_submit));
        MainActivity main = next(MainActivity.class);

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RegSuccessNoticeFragment");
        View share = dialog.getDialog().findViewById(R.id.share_tv);
        assertEquals("分享再赢红包", ((TextView) share).getText().toString());
        click(share);
        waitFor(() -> "分享成功，30元还款券已发放".equals(toast()));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RegSuccessNoticeFragment"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        click(main.findViewById(R.id.tab_mine_tv));
        View couponItem = main.findViewById(R.id.mine_coupon);
        assertEquals(View.VISIBLE, couponItem.findViewById(R.id.content_mes).getVisibility());
        click(couponItem);
        UserCouponActivity coupons = next(UserCouponActivity.class);
        waitFor(() -> texts(coupons.findViewById(R.id.pull_refresh_rv)).contains("分享奖励券"));
    }
}
