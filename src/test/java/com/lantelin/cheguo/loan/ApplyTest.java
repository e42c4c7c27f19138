/*
 * Tests the loan application form, reached from the calculator or from an intent carrying the
 * calculator's extras. They walk the logged-out path, from the code by SMS and the voice code to
 * the result page, and then the form's field checks in order. The helpers openLoan, open and
 * server come from LoanTestBase. server.sentCode gives the code typed into the form, and gives
 * null once the application has used it.
 */
package com.lantelin.cheguo.loan;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.CarLoanActivity;
import com.lantelin.cheguo.ui.UserApplyActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.cheguo.ui.fragment.apply.ApplyResultFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyTest extends LoanTestBase {

    /**
     * The applicant's number, used both to request the code and to read it back from the server.
     */
    private static final String NEW_PHONE = "13912345678";

    /** Job 15, logged out: the form asks for a code by SMS, the agreement opens, and the stand-in takes the application. */
    @Test
    public void loggedOutApplicantGetsACodeAndSubmitsToTheResultPage() throws Exception {
        CarLoanActivity loan = openLoan("10001");
        type(loan, R.id.car_money_customer_et, "15");
        click(loan.findViewById(R.id.loan_btn));
        UserApplyActivity apply = open(UserApplyActivity.class, shadowOf(loan).getNextStartedActivity());
        // The code row shows because no user is logged in.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.apply_vcode_rl).getVisibility());

        click(apply.findViewById(R.id.loan_pact));
        Intent pact = shadowOf(apply).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pact.getComponent().getClassName());
        assertEquals("http://portal.example/pact/loan.html", pact.getStringExtra("url"));

        type(apply, R.id.apply_name_txt, "李雷");
        type(apply, R.id.apply_card_txt, "110101199003071234");
        type(apply, R.id.apply_phone_txt, NEW_PHONE);
        click(apply.findViewById(R.id.apply_getcode));
        waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        View voice = apply.findViewById(R.id.voice_code);
        assertEquals(View.GONE, voice.getVisibility());
        // Advances the main looper by 61 seconds without waiting in real time. The voice option,
        // gone until then, appears afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, voice.getVisibility());
        click(voice);
        waitFor(() -> "语音验证码已发出，请注意接听来电".equals(toast()));
        type(apply, R.id.apply_vcode_txt, server.sentCode(NEW_PHONE, 3));
        type(apply, R.id.apply_tphone_txt, "13900000001");
        click(apply.findViewById(R.id.apply_submit));

        // The form is replaced by the result fragment in the same container once the server
        // accepts.
        waitFor(() -> apply.getSupportFragmentManager().findFragmentById(R.id.user_apply_fl) instanceof ApplyResultFragment);
        // Lets the result fragment's view be created before its text is read.
        idle();
        assertEquals("申请提交成功，我们会尽快与您联系", ((TextView) apply.findViewById(R.id.apply_result_tv)).getText().toString());
        // The code was used up by this application.
        assertNull(server.sentCode(NEW_PHONE, 3));
        click(apply.findViewById(R.id.apply_result_home));
        assertTrue(apply.isFinishing());
    }

    /** A form with a missing or wrong field says which, in the order of the form; the stand-in refuses a wrong code. */
    @Test
    public void missingFieldsAreNamedOneByOne() throws Exception {
        // As the calculator's apply button starts it (UserApplyActivity.startActivity).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserApplyActivity.class).putExtra("carid", "10001")
                .putExtra("timelimit", 12).putExtra("loanmoney", 15.0).putExtra("brandcode", "audi-a4l").putExtra("productid", 1);
        // Opened directly with the extras the calculator sends.
        UserApplyActivity apply = open(UserApplyActivity.class, intent);
        View submit = apply.findViewById(R.id.apply_submit);
        // Each submit shows only the first failing check, so fields are filled one at a time in
        // the form's order.
        click(submit);
        assertEquals("请输入真实姓名", toast());
        type(apply, R.id.apply_name_txt, "Li");
        click(submit);
        assertEquals("姓名须为2-10个汉字", toast());
        type(apply, R.id.apply_name_txt, "李雷");
        click(submit);
        assertEquals("请输入身份证号", toast());
        type(apply, R.id.apply_card_txt, "1101011990");
        click(submit);
        assertEquals("身份证号格式不正确", toast());
        type(apply, R.id.apply_card_txt, "11010119900307123X");
        click(submit);
        assertEquals("请输入手机号", toast());
        type(apply, R.id.apply_phone_txt, NEW_PHONE);
        click(submit);
        assertEquals("请输入验证码", toast());
        type(apply, R.id.apply_vcode_txt, "000000");
        // A wrong second phone is refused locally, before the code is sent to the server.
        type(apply, R.id.apply_tphone_txt, "12345");
        click(submit);
        assertEquals("请输入正确的手机号", toast());
        // An empty second phone passes, so this submit reaches the server, which refuses the code.
        type(apply, R.id.apply_tphone_txt, "");
        click(submit);
        waitFor(() -> "验证码错误或已失效".equals(toast()));
        Fragment shown = apply.getSupportFragmentManager().findFragmentById(R.id.user_apply_fl);
        // After the refusal the form stays in place.
        assertFalse(shown instanceof ApplyResultFragment);

        // Turned, the screen keeps what was entered.
        ActivityController<UserApplyActivity> turned = Robolectric.buildActivity(UserApplyActivity.class, intent).setup();
        type(turned.get(), R.id.apply_name_txt, "李雷");
        turned.recreate();
        idle();
        assertEquals("李雷", ((TextView) turned.get().findViewById(R.id.apply_name_txt)).getText().toString());
    }
}
