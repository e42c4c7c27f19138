/*
 * Covers the loan application form and the Mine list of applications. The first test logs in and
 * opens the loan calculator for car 10001 with an amount of 15. It submits the form, then opens
 * MainActivity on its Mine tab to check the new row, its step markers and the seeded row's
 * contract link. The second test registers a new account in RegUserActivity with the code the test
 * server recorded, and checks that an empty list's button starts CarSelectActivity. Each screen
 * after the first is built from the intent the previous one started, through LoanTestBase.open,
 * which also asserts the target class.
 */
package com.lantelin.cheguo.loan;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.CarLoanActivity;
import com.lantelin.cheguo.ui.CarSelectActivity;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.RegUserActivity;
import com.lantelin.cheguo.ui.UserApplyActivity;
import com.lantelin.cheguo.ui.UserApplyListActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserApplyListTest extends LoanTestBase {

    /** Jobs 15 and 16 logged in: the form needs no code, and Mine's list then shows the new application before the seeded one. */
    @Test
    public void applicationMadeWhileLoggedInIsListedInMineWithItsSteps() throws Exception {
        login(PHONE, PASSWORD);
        CarLoanActivity loan = openLoan("10001");
        // The amount typed here reappears in the list as the row text 15万, which is how the new
        // application is found later.
        type(loan, R.id.car_money_customer_et, "15");
        click(loan.findViewById(R.id.loan_btn));
        UserApplyActivity apply = open(UserApplyActivity.class, shadowOf(loan).getNextStartedActivity());
        // When logged in, the verification-code row is hidden and the name and phone come from the
        // account. The phone field is also disabled, so the number cannot be changed.
        assertEquals(View.GONE, apply.findViewById(R.id.apply_vcode_rl).getVisibility());
        assertEquals("张伟", text(apply.findViewById(R.id.apply_name_txt)));
        assertEquals(PHONE, text(apply.findViewById(R.id.apply_phone_txt)));
        assertFalse(apply.findViewById(R.id.apply_phone_txt).isEnabled());
        click(apply.findViewById(R.id.apply_submit));
        // The result text view does not exist until the submission returns, so the wait is on its
        // presence rather than its text.
        waitFor(() -> apply.findViewById(R.id.apply_result_tv) != null);
        assertEquals("您的申请已有记录，可在“我的”中查看进度", text(apply.findViewById(R.id.apply_result_tv)));

        // A startItem extra of 40 is expected to land the pager on index 3, the Mine page, as the
        // next assertion checks.
        Intent mineTab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("startItem", 40);
        MainActivity main = open(MainActivity.class, mineTab);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        click(main.findViewById(R.id.mine_apply));
        UserApplyListActivity list = open(UserApplyListActivity.class, shadowOf(main).getNextStartedActivity());
        View rows = list.findViewById(R.id.pull_refresh_rv);
        // row only matches children the RecyclerView has laid out, so the wait lasts until the
        // list has loaded and bound the new application.
        waitFor(() -> row(rows, "15万") != null);
        View made = row(rows, "15万");
        assertNotNull(find(made, "工商银行信用卡分期"));
        assertNotNull(find(made, "12期"));
        // 13062.50元 is the amount shown for the 12-period plan of the 15万 application.
        assertNotNull(find(made, "13062.50元"));
        // Submitted (0): step one only; accepted (1): steps one to three.
        assertTrue(made.findViewById(R.id.mine_apply_status_tv01).isSelected());
        assertFalse(made.findViewById(R.id.mine_apply_status_tv02).isSelected());
        ((SmartSwipeRefreshLayout) rows).getRecyclerView().scrollToPosition(1);
        waitFor(() -> row(rows, "20万") != null);
        View seeded = row(rows, "20万");
        assertNotNull(find(seeded, "订单号：CD2026110001"));
        assertTrue(seeded.findViewById(R.id.mine_apply_status_tv03).isSelected());
        assertFalse(seeded.findViewById(R.id.mine_apply_status_tv04).isSelected());

        click(seeded.findViewById(R.id.bill_car_info_protocol));
        Intent contract = shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), contract.getComponent().getClassName());
        // The contract page's URL must carry the logged-in phone and the user ids as query
        // parameters.
        assertEquals("http://weixin.example/pact/mine.html?phone=13800138000&userid=1&intermediateuserid=1", contract.getStringExtra("url"));
    }

    /** Job 16 with no application: a new account's list is empty and its button leads to car selection (job 13). */
    @Test
    public void withoutApplicationsTheEmptyViewLeadsToCarSelection() throws Exception {
        String phone = "13712345678";
        RegUserActivity reg = Robolectric.buildActivity(RegUserActivity.class).setup().get();
        type(reg, R.id.reg_phone, phone);
        click(reg.findViewById(R.id.reg_getcode));
        // The code is read back from the test server, and the same call supplies the value typed
        // into the code field.
        waitFor(() -> server.sentCode(phone, 1) != null);
        type(reg, R.id.reg_code, server.sentCode(phone, 1));
        type(reg, R.id.reg_pwd, "abc12345");
        click(reg.findViewById(R.id.reg_submit));
        // Registration counts as done only when the config reports a login and the registration
        // screen is finishing.
        waitFor(() -> config().isLogin() && reg.isFinishing());

        UserApplyListActivity list = Robolectric.buildActivity(UserApplyListActivity.class).setup().get();
        View goon = list.findViewById(R.id.user_apply_list_goon);
        // isShown is true only when the view and all its ancestors are visible, so this waits for
        // the empty view to actually appear.
        waitFor(goon::isShown);
        click(goon);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CarSelectActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Casts to TextView, so passing any other kind of view throws ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
