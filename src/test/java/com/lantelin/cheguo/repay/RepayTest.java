/*
 * Exercises the repayment screens against the stub server. Each test logs in, builds an activity
 * from a deep link or from the intent the previous screen started, waits with waitFor for the
 * server's answer to show, and asserts on views, toasts and the next started activity. Screens
 * started for a result are answered by hand with receiveResult, passing the callee's own result
 * code and intent; this is how the payment and coupon screens feed back into the repayment form.
 * drain() empties the shadow application's list of started activities, so that a later
 * AppHost.nextActivity reads the one the next action starts. serverWithOneCard replaces the shared
 * server and API URL, so it has to run before login.
 */
package com.lantelin.cheguo.repay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.adapter.CouponAdapter;
import com.lantelin.cheguo.ui.CouponDoActivity;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.UserCouponActivity;
import com.lantelin.cheguo.ui.UserRepayListActivity;
import com.lantelin.cheguo.ui.WaitRepayDetailActivity;
import com.lantelin.cheguo.ui.WaitRepayListActivity;
import com.lantelin.cheguo.ui.WaitRepayNoticeActivity;
import com.lantelin.cheguo.ui.WaitRepaySuccessActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.constants.HttpConstant;
import com.lantelin.common.widget.CenterTitleToolbar;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;
import com.lantelin.stub.server.StubServer;
import com.umpay.quickpay.UmpayQuickPay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepayTest extends AppTestBase {

    @Test
    public void mineRepaymentWithSeveralCardsOpensTheList() throws Exception {
        login(PHONE, PASSWORD);
        Intent next = fromMine(AppHost.launch(), R.id.mine_repayment);
        assertEquals(WaitRepayListActivity.class.getName(), next.getComponent().getClassName());
        WaitRepayListActivity list = build(WaitRepayListActivity.class, next);
        // Rows are counted as laid-out children here, so waitFor holds until both cards are on
        // screen.
        RecyclerView rows = rows(list);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("招商银行", text(rows.getChildAt(0), R.id.waitrepay_bank_name));
        assertEquals("尾号5678", text(rows.getChildAt(0), R.id.waitrepay_bank_num));
        assertEquals("中国工商银行", text(rows.getChildAt(1), R.id.waitrepay_bank_name));
        click(rows.getChildAt(1));
        // Tapping the second row opens the detail of that card, not the first.
        WaitRepayDetailActivity detail = build(WaitRepayDetailActivity.class, AppHost.nextActivity(shadowOf(app())));
        assertEquals("中国工商银行", text(detail, R.id.bank_name));
        assertEquals("尾号2233", text(detail, R.id.bank_num));
    }

    @Test
    public void mineRepaymentWithOneCardOpensItsDetail() throws Exception {
        // Called before login, so the login and every later request reach the restarted server.
        serverWithOneCard();
        login(PHONE, PASSWORD);
        Intent next = fromMine(AppHost.launch(), R.id.mine_repayment);
        // With a single card, the Mine item skips the list and opens the detail directly.
        assertEquals(WaitRepayDetailActivity.class.getName(), next.getComponent().getClassName());
        WaitRepayDetailActivity detail = build(WaitRepayDetailActivity.class, next);
        assertEquals("招商银行", text(detail, R.id.bank_name));
        assertEquals("尾号5678", text(detail, R.id.bank_num));
    }

    @Test
    public void repayGoesToUmpayWhichAnswersUnpaidAndAPaidResultOpensTheSuccessPage() throws Exception {
        login(PHONE, PASSWORD);
        WaitRepayDetailActivity detail = detail(101);
        waitFor(() -> detail.findViewById(R.id.notice_root).getVisibility() == View.VISIBLE);
        assertEquals("温馨提示:请在还款日前一天完成还款，以免产生逾期", text(detail, R.id.notice_tv));
        // The real total follows the typed amount at once; with no coupon picked, 100 typed shows
        // 100.
        type(detail, R.id.pay_money_et, "100");
        assertEquals("实付金额：100元", text(detail, R.id.repay_real_total));
        click(detail.findViewById(R.id.repay_submit));
        // Submitting starts the payment screen for a result, with an orderId that begins with R.
        ShadowActivity.IntentForResult pay = forResult(detail);
        assertTrue(pay.intent.getStringExtra("orderId").startsWith("R"));

        // The Umpay stand-in answers unpaid: its message shows and the form stays for another try.
        UmpayQuickPay umpay = build(UmpayQuickPay.class, pay.intent);
        // Building the payment activity lets it set its result; that code and intent are fed back
        // to the form as onActivityResult would receive them.
        shadowOf(detail).receiveResult(pay.intent, shadowOf(umpay).getResultCode(), shadowOf(umpay).getResultIntent());
        assertEquals("支付未完成（本支付通道不收款）", toast());
        assertFalse(detail.isFinishing());
        // An unpaid answer starts nothing and leaves the form open.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // A paid answer (as a real Umpay screen would give) opens the success page.
        shadowOf(detail).receiveResult(pay.intent, Activity.RESULT_OK, new Intent()
                .putExtra("umpResultCode", "0000").putExtra("umpResultMessage", "支付成功"));
        assertTrue(detail.isFinishing());
        WaitRepaySuccessActivity success = build(WaitRepaySuccessActivity.class, AppHost.nextActivity(shadowOf(app())));

        // Up leads to the user's repayment history, newest first, paged by ten, with month headers.
        shadowOf(success).clickMenuItem(android.R.id.home);
        UserRepayListActivity history = build(UserRepayListActivity.class, AppHost.nextActivity(shadowOf(app())));
        RecyclerView rows = rows(history);
        // The first page holds ten rows, and row 0 shows a month header.
        waitFor(() -> count(rows) == 10);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.credit_card_payments_month_tv).getVisibility());
        // Scrolling far past the end loads the next page: 13 rows in all, so that page adds 3.
        rows.scrollBy(0, 100000);
        waitFor(() -> count(rows) == 13);
        boolean found = false;
        // The new repayment's position among the 13 is not fixed, so |= keeps the result true once
        // any row shows -100.00, the card's repayment title and the pending status.
        for (int i = 0; i < 13; i++) {
            found |= text(row(rows, i), R.id.credit_card_payments_amount_tv).equals("-100.00")
                    && text(row(rows, i), R.id.credit_card_payments_tv).equals("招商银行还款")
                    && text(row(rows, i), R.id.credit_card_payments_status_tv).equals("处理中");
        }
        assertTrue(found);
    }

    @Test
    public void pickedCouponIsTakenOffAndOneCoveringTheWholeAmountSkipsPayment() throws Exception {
        login(PHONE, PASSWORD);
        WaitRepayDetailActivity detail = detail(101);
        type(detail, R.id.pay_money_et, "100");
        // Tapping the voucher field starts the coupon picker for a result.
        click(detail.findViewById(R.id.vouchers_money_et));
        ShadowActivity.IntentForResult pick = forResult(detail);
        CouponDoActivity coupons = build(CouponDoActivity.class, pick.intent);
        RecyclerView rows = rows(coupons);
        waitFor(() -> count(rows) > 0);
        // Submit stays disabled until at least one coupon is picked.
        assertFalse(coupons.findViewById(R.id.coupon_sub).isEnabled());
        // The price text begins with one currency character that substring(1) drops: for example
        // ¥30 gives 30, and the real total 100 − 30 = 70.
        String price = text(row(rows, 0), R.id.coupon_price);
        click(row(rows, 0));
        assertEquals("已选1张优惠券", text(coupons, R.id.coupon_num));
        click(coupons.findViewById(R.id.coupon_sub));
        shadowOf(detail).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals(price, text(detail, R.id.vouchers_money_et));
        assertEquals("实付金额：" + (100 - Integer.parseInt(price.substring(1))) + "元", text(detail, R.id.repay_real_total));

        // Umpay leaves that order unpaid, so the coupon stays usable for the next one.
        click(detail.findViewById(R.id.repay_submit));
        ShadowActivity.IntentForResult pay = forResult(detail);
        UmpayQuickPay umpay = build(UmpayQuickPay.class, pay.intent);
        shadowOf(detail).receiveResult(pay.intent, shadowOf(umpay).getResultCode(), shadowOf(umpay).getResultIntent());
        // The form takes one submit a second, so the wait must pass 1000 ms before the next click.
        long submitted = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - submitted > 1000); // one submit a second

        // With the coupon still picked, 10 typed brings the real total to 0, and submitting then
        // starts the success page directly with no payment screen.
        type(detail, R.id.pay_money_et, "10");
        assertEquals("实付金额：0元", text(detail, R.id.repay_real_total));
        click(detail.findViewById(R.id.repay_submit));
        Intent next = AppHost.nextActivity(shadowOf(app()));
        assertEquals(WaitRepaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void reminderSwitchIsKeptByTheServerAndShownFromTheDetail() throws Exception {
        login(PHONE, PASSWORD);
        WaitRepayDetailActivity detail = detail(101);
        WaitRepayNoticeActivity notice = noticeFrom(detail);
        // A selected switch means the reminder is on; the due day 15 comes from the card data.
        assertTrue(notice.findViewById(R.id.repay_notice_switch).isSelected());
        assertEquals("还款日：15", text(notice, R.id.repay_notice_date));
        // Tapping the row switches the reminder off on the server; the toast arrives only after
        // its answer, hence the wait.
        click(notice.findViewById(R.id.repay_notice_switch_rl));
        waitFor(() -> "已关闭还款提醒".equals(toast()));
        assertFalse(notice.findViewById(R.id.repay_notice_switch).isSelected());
        // The reminder screen opened again from the same detail also shows it off.
        assertFalse(noticeFrom(detail).findViewById(R.id.repay_notice_switch).isSelected());
        // The stand-in keeps it: the card fetched again shows the reminder off.
        assertFalse(noticeFrom(detail(101)).findViewById(R.id.repay_notice_switch).isSelected());
    }

    @Test
    public void cardHistoryFromTheReminderScreenShowsThatCardsRepaymentsByMonth() throws Exception {
        login(PHONE, PASSWORD);
        WaitRepayNoticeActivity notice = noticeFrom(detail(101));
        click(notice.findViewById(R.id.repay_notice_wait_list));
        UserRepayListActivity history = build(UserRepayListActivity.class, AppHost.nextActivity(shadowOf(app())));
        RecyclerView rows = rows(history);
        // Seven rows for the card, each showing its last four digits.
        waitFor(() -> count(rows) == 7);
        for (int i = 0; i < 7; i++) {
            assertEquals("尾号5678", text(row(rows, i), R.id.credit_card_no_tv));
        }
        assertEquals("-3215.50", text(row(rows, 0), R.id.credit_card_payments_amount_tv));
        // The two October rows share one header.
        assertEquals(View.VISIBLE, row(rows, 2).findViewById(R.id.credit_card_payments_month_tv).getVisibility());
        assertEquals(View.GONE, row(rows, 3).findViewById(R.id.credit_card_payments_month_tv).getVisibility());
    }

    @Test
    public void myCouponsShowUsableAndUsedOrExpiredTabs() throws Exception {
        login(PHONE, PASSWORD);
        UserCouponActivity coupons = build(UserCouponActivity.class, fromMine(AppHost.launch(), R.id.mine_coupon));
        RecyclerView rows = rows(coupons);
        waitFor(() -> count(rows) > 0);
        // The usable tab is selected on opening, and usable rows carry no status icon.
        assertTrue(coupons.findViewById(R.id.coupon_normal).isSelected());
        int usable = count(rows);
        for (int i = 0; i < usable; i++) {
            assertEquals(View.GONE, row(rows, i).findViewById(R.id.coupon_status_icon).getVisibility());
        }
        click(coupons.findViewById(R.id.coupon_abnormal));
        // The account holds four coupons in all, so the other tab shows 4 − usable; for example, 3
        // usable leaves 1. Each of those rows shows a status icon, and one of them is worth ¥30.
        waitFor(() -> count(rows) == 4 - usable);
        boolean used = false;
        for (int i = 0; i < 4 - usable; i++) {
            View row = row(rows, i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.coupon_status_icon).getVisibility());
            used |= text(row, R.id.coupon_price).equals("¥30");
        }
        assertTrue(used);

        // Back on the usable tab before the other tab's answer is taken (and with the network
        // gone), that answer is dropped.
        coupons.abnormalClick();
        // The sleep lets the used-tab request leave before the server stops; the usable tab's
        // reload cannot succeed either, so the adapter ends empty.
        Thread.sleep(500);
        server.stop();
        coupons.normalClick();
        idle();
        assertEquals(0, ((CouponAdapter) rows.getAdapter()).getData().size());
    }

    @Test
    public void amountOverTheCapWithThreeDecimalsOrWithoutTheAgreementIsRefused() throws Exception {
        login(PHONE, PASSWORD);
        WaitRepayDetailActivity detail = detail(101);
        // 25000.01 is over the cap and is refused by the form itself with a toast.
        type(detail, R.id.pay_money_et, "25000.01");
        click(detail.findViewById(R.id.repay_submit));
        assertEquals("单笔还款金额不能超过25000元", toast());

        // A third decimal typed is dropped; pasted, the stand-in refuses the order with its message.
        type(detail, R.id.pay_money_et, "12.34");
        ((EditText) detail.findViewById(R.id.pay_money_et)).append("5");
        // Appending a fifth character after two decimals is rejected by the field, which keeps
        // 12.34.
        assertEquals("12.34", text(detail, R.id.pay_money_et));
        // Set in one go, 12.345 does reach the server, which answers with a refusal toast after
        // submitLater waits out the one-second gap.
        type(detail, R.id.pay_money_et, "12.345");
        submitLater(detail);
        waitFor(() -> "还款金额须大于0、不超过25000元且最多两位小数".equals(toast()));
        // A refused order starts no payment screen.
        assertNull(shadowOf(detail).getNextStartedActivityForResult());

        // A link that names no card shows no form to submit.
        WaitRepayDetailActivity none = build(WaitRepayDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("cheguo://repay")));
        // Without assetid the card block stays hidden.
        assertEquals(View.GONE, none.findViewById(R.id.bankinfo_root).getVisibility());

        // Unticking the agreement disables submit; the agreement itself opens as a web page.
        detail.findViewById(R.id.user_agree_cb).performClick();
        // performClick on the checkbox unticks it, which disables submit.
        assertFalse(detail.findViewById(R.id.repay_submit).isEnabled());
        click(detail.findViewById(R.id.user_agree_tv));
        assertEquals(WebViewActivity.class.getName(), AppHost.nextActivity(shadowOf(app())).getComponent().getClassName());
    }

    /** The submit button takes one click a second. */
    private static void submitLater(Activity detail) throws Exception {
        // 1100 ms leaves a margin over the one-second gap between submits.
        long at = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > at);
        click(detail.findViewById(R.id.repay_submit));
    }

    /** Opens the repayment form through its deep link (cheguo://repay?assetid=N) and waits for the card. */
    private static WaitRepayDetailActivity detail(int assetid) throws Exception {
        WaitRepayDetailActivity detail = build(WaitRepayDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("cheguo://repay?assetid=" + assetid)));
        // The form is usable once the bank name has arrived from the server.
        waitFor(() -> text(detail, R.id.bank_name).length() > 0);
        return detail;
    }

    /** The detail's menu item opens the reminder screen. */
    private static WaitRepayNoticeActivity noticeFrom(WaitRepayDetailActivity detail) throws Exception {
        CenterTitleToolbar toolbar = (CenterTitleToolbar) detail.findViewById(R.id.toolbar);
        // action_list is the detail's menu item; performIdentifierAction returns true only when
        // the item handled the call.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_list, 0));
        return build(WaitRepayNoticeActivity.class, forResult(detail).intent);
    }

    /** Waits for the screen this activity starts for a result, and returns its intent. */
    private static ShadowActivity.IntentForResult forResult(Activity activity) throws Exception {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda store the intent it found, since lambdas capture
        // only effectively final locals. startActivityForResult also records the intent among the
        // plain started activities, so drain() removes that copy.
        waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        drain();
        return found[0];
    }

    /** Forgets the activities started so far (Robolectric hands out the latest first). */
    private static void drain() {
        // The empty body is intended: each call removes one intent, and the loop stops at null.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // not the one the next step waits for
        }
    }

    /**
     * Restarts the stand-in from a copy of its seed in which the account keeps one card only; the
     * stand-in reads its settings and seed from -Dstub.server.dir.
     */
    private void serverWithOneCard() throws Exception {
        // The server reads server.properties and data.json from a temporary folder copied from the
        // stubs/server seed.
        Path dir = Files.createTempDirectory("stub-one-card");
        Files.copy(Paths.get("stubs/server/server.properties"), dir.resolve("server.properties"));
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8), Feature.OrderedField);
        // Removing index 1 of assets drops the second card, leaving one.
        seed.getJSONArray("assets").remove(1);
        Files.write(dir.resolve("data.json"), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The old server stops before the new one is made; the property is set only around the
        // constructor, so the constructor must read the folder there, because the files are
        // deleted right after.
        server.stop();
        System.setProperty("stub.server.dir", dir.toString());
        try {
            server = new StubServer();
        } finally {
            System.clearProperty("stub.server.dir");
            Files.delete(dir.resolve("data.json"));
            Files.delete(dir.resolve("server.properties"));
            Files.delete(dir);
        }
        // The app's API base is pointed at the port start(0) returns; without this, requests would
        // still go to the stopped server.
        HttpConstant.API_URL = "http://localhost:" + server.start(0);
    }

    private static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the Mine tab as a user taps it and taps the item there; returns what the app starts. */
    private static Intent fromMine(MainActivity main, int item) throws Exception {
        // The tab click repeats until the item view exists. drain() then drops activities started
        // while the main screen launched, so the returned intent is the one the item starts.
        waitFor(() -> {
            main.findViewById(R.id.tab_mine_tv).performClick();
            return main.findViewById(item) != null;
        });
        drain();
        click(main.findViewById(item));
        return AppHost.nextActivity(shadowOf(app()));
    }

    private static RecyclerView rows(Activity activity) {
        return ((SmartSwipeRefreshLayout) activity.findViewById(R.id.pull_refresh_rv)).getRecyclerView();
    }

    /** The row at this adapter position, scrolled into view. */
    private static View row(RecyclerView rows, int position) throws Exception {
        // RecyclerView binds only positions near the screen, so the row is scrolled in and waited
        // for until its holder exists.
        rows.scrollToPosition(position);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter items, including rows not laid out, unlike getChildCount.
     */
    private static int count(RecyclerView rows) {
        return rows.getAdapter().getItemCount();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
