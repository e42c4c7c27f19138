/*
 * Registers a new phone number against the stub server and checks the reward flow that follows.
 * The first test goes from the Mine tab through login to registration and opens both agreement
 * pages. It requests a text code and then a voice code, has a wrong code refused, and returns to
 * the running main screen. There a reward dialog leads to the coupon list. The second test
 * registers directly and shares from the reward dialog, which relies on DaemonService running to
 * claim the reward. It then checks that a repeated share is refused.
 */
package com.lantelin.cheguo.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.events.RegCouponShareEvent;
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

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AccountTestBase {

    /**
     * A number that differs from the seeded PHONE, used for the new registration.
     */
    private static final String NEW_PHONE = "13912345678";

    @Test
    public void registerFromTheMineTabLogsInAndOffersTheRewardCoupon() throws Exception {
        MainActivity main = mineTab();
        click(main.findViewById(R.id.mine_head_submit));
        LoginActivity login = next(LoginActivity.class);
        click(login.findViewById(R.id.to_reg));
        RegUserActivity reg = next(RegUserActivity.class);

        click(reg.findViewById(R.id.user_agree_tv));
        WebViewActivity agreement = next(WebViewActivity.class);
        // Each agreement link starts WebViewActivity with its page in the url extra. The second
        // link is checked through its intent only.
        assertEquals("http://portal.example/pact/register.html", agreement.getIntent().getStringExtra("url"));
        click(reg.findViewById(R.id.user_pact_tv));
        assertEquals("http://portal.example/pact/loan.html", nextIntent(WebViewActivity.class).getStringExtra("url"));

        type(reg, R.id.reg_phone, NEW_PHONE);
        click(reg.findViewById(R.id.reg_getcode));
        waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        View voice = reg.findViewById(R.id.voice_code);
        // The voice-code option starts hidden. Idling 61 seconds of looper time makes it visible.
        assertEquals(View.GONE, voice.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, voice.getVisibility());
        click(voice);
        waitFor(() -> "语音验证码已发出，请注意接听来电".equals(toast()));

        // a wrong code is refused; the one the stand-in sent last is taken
        String code = server.sentCode(NEW_PHONE, 1);
        // Picks a code that is sure to differ from the real one: 000000, or 111111 when the real
        // code happens to be 000000.
        type(reg, R.id.reg_code, code.equals("000000") ? "111111" : "000000");
        type(reg, R.id.reg_pwd, "abc12345");
        click(reg.findViewById(R.id.reg_submit));
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        type(reg, R.id.reg_code, code);
        click(reg.findViewById(R.id.reg_submit));

        // On success the app asks for MainActivity with startItem 60. The 0 default in getIntExtra
        // makes a missing extra fail this check.
        Intent back = nextIntent(MainActivity.class);
        assertEquals(60, back.getIntExtra("startItem", 0));
        assertTrue(reg.isFinishing());
        assertTrue(login.isFinishing());
        // MainActivity is singleTask: the host hands the running one the new intent.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
        // idle lets the new intent's work run before the header and the dialog are read.
        idle();
        assertEquals("139****5678", text(main, R.id.mine_head_account));
        // The reward dialog is found by its fragment tag, and its texts are read from the dialog's
        // own view.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RegSuccessNoticeFragment");
        View notice = dialog.getDialog().findViewById(R.id.notice_root);
        assertTrue(texts(notice).contains("恭喜您获得20元还款红包"));

        click(notice.findViewById(R.id.coupon_tv));
        UserCouponActivity coupons = next(UserCouponActivity.class);
        waitFor(() -> texts(coupons.findViewById(R.id.pull_refresh_rv)).contains("注册礼券"));
        // Opening the coupons from the dialog also removes it, so the tag no longer resolves.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RegSuccessNoticeFragment"));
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
        // Registering from a directly built screen starts MainActivity, which next builds from
        // that intent.
        MainActivity main = next(MainActivity.class);

        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RegSuccessNoticeFragment");
        View share = dialog.getDialog().findViewById(R.id.share_tv);
        assertEquals("分享再赢红包", ((TextView) share).getText().toString());
        click(share);
        // The share claim needs a server answer, so the toast confirming the reward is waited for.
        waitFor(() -> "分享成功，30元还款券已发放".equals(toast()));
        // A second share of the same activity is refused, and the refusal shows.
        EventBus.getDefault().post(new RegCouponShareEvent(1));
        waitFor(() -> "您已领取过分享奖励".equals(toast()));
        // The reward dialog is gone once the share has been handled.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RegSuccessNoticeFragment"));

        // Idles past the 300 ms tab-switch guard described in mineTab, so the Mine tab click is
        // not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        click(main.findViewById(R.id.tab_mine_tv));
        View couponItem = main.findViewById(R.id.mine_coupon);
        // The coupon item's content_mes view is visible before the list is opened.
        assertEquals(View.VISIBLE, couponItem.findViewById(R.id.content_mes).getVisibility());
        click(couponItem);
        UserCouponActivity coupons = next(UserCouponActivity.class);
        // The share coupon appears in the list that is loaded from the server.
        waitFor(() -> texts(coupons.findViewById(R.id.pull_refresh_rv)).contains("分享奖励券"));
    }
}
