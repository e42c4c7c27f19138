/*
 * Tests the loan calculator for one car. The product and term drawers change the monthly payment
 * and the rate table. The car header opens other models, and picking one restarts the calculator
 * on that model. The tests also cover a city with no products, the amount rules before the form
 * opens, and a failure arriving after the screen is gone. pick and choose wait on the drawer
 * layout, and together with the other helpers read the custom item views and the rate table.
 */
package com.lantelin.cheguo.loan;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.CityBean;
import com.lantelin.cheguo.ui.CarLoanActivity;
import com.lantelin.cheguo.ui.UserApplyActivity;
import com.lantelin.cheguo.view.CustomerContentItem;
import com.lantelin.common.constants.HttpConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarLoanTest extends LoanTestBase {

    /** Job 14: the Shanghai products of an Audi A4L (guide price 29.98), their terms, the payment and the rate table. */
    @Test
    public void monthlyPaymentFollowsProductTermAndAmountAndTheRateTableFollowsTheProduct() throws Exception {
        CarLoanActivity loan = openLoan("10001");
        assertEquals("奥迪A4L", text(loan, R.id.car_name));
        assertEquals("2016款 35 TFSI 自动标准型", text(loan, R.id.car_type));
        assertEquals("厂商指导价：29.98万", text(loan, R.id.car_price));
        // The product name is trimmed before comparing.
        assertEquals("工商银行信用卡分期", right(loan, R.id.car_name_customer).trim());
        assertEquals("12期", right(loan, R.id.car_time_customer));

        type(loan, R.id.car_money_customer_et, "10");
        // 100000 × 1.045 = 104500, and 104500 / 12 = 8708.33, shown in whole yuan.
        assertEquals("8708元", right(loan, R.id.car_month_customer));   // 10 × 10000 × 1.045 / 12

        click(loan.findViewById(R.id.car_notice_customer));
        // Four table rows for the default product, with the last term in row 3.
        assertEquals(4, table(loan).getChildCount());
        assertEquals("36期", cell(loan, 3, 0));

        View drawer = loan.findViewById(R.id.right_select_fl);
        click(loan.findViewById(R.id.car_name_customer));
        // Waits until the drawer lists the current product before choosing another.
        pick(loan, drawer, "ICBC 工商银行信用卡分期");
        choose(loan, drawer, "FAWF 一汽汽车金融专享贷");
        assertEquals("FAWF 一汽汽车金融专享贷", right(loan, R.id.car_name_customer));
        assertEquals("24期", right(loan, R.id.car_time_customer));
        // 100000 × 1.08 = 108000, and 108000 / 24 = 4500.
        assertEquals("4500元", right(loan, R.id.car_month_customer));   // 10 × 10000 × 1.08 / 24
        assertEquals(3, table(loan).getChildCount());
        assertEquals("24期", cell(loan, 1, 0));
        assertEquals("0.33", cell(loan, 1, 1));

        click(loan.findViewById(R.id.car_time_customer));
        // The term drawer lists only the chosen product's terms, so 12 months is absent.
        assertNull(row(drawer, "12期"));
        choose(loan, drawer, "36期");
        // 112000 / 36 = 3111.11, shown as 3111.
        assertEquals("3111元", right(loan, R.id.car_month_customer));   // 10 × 10000 × 1.12 / 36

        type(loan, R.id.car_money_customer_et, "20");
        // At 20: 200000 × 1.12 = 224000, and 224000 / 36 = 6222.22, shown as 6222.
        assertEquals("6222元", right(loan, R.id.car_month_customer));
    }

    /** Job 14: the car header opens this series' models in the drawer; a tap reopens the calculator on that model. */
    @Test
    public void changingTheModelReopensTheCalculatorOnTheNewModel() throws Exception {
        // Opened on a device whose numbers use a decimal comma, the rate table builds as well.
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma. The default is restored in finally so
        // later tests keep their own locale.
        Locale.setDefault(Locale.GERMANY);
        // Declared outside the try so the rest of the test can use it.
        CarLoanActivity loan;
        try {
            loan = openLoan("10001");
            click(loan.findViewById(R.id.car_notice_customer));
            assertEquals(4, table(loan).getChildCount());
        } finally {
            Locale.setDefault(locale);
        }
        click(loan.findViewById(R.id.car_loan_info));
        View drawer = loan.findViewById(R.id.right_select_fl);
        // The model row is tapped as soon as the drawer shows it.
        click(pick(loan, drawer, "2017款 Plus 40 TFSI 进取型"));
        Intent next = shadowOf(loan).getNextStartedActivity();
        // The old calculator finishes and the next intent opens the new model.
        assertTrue(loan.isFinishing());
        CarLoanActivity other = open(CarLoanActivity.class, next);
        // Waits for the new model's details to load before reading them.
        waitFor(() -> text(other, R.id.car_type).length() > 0);
        assertEquals("2017款 Plus 40 TFSI 进取型", text(other, R.id.car_type));
        assertEquals("厂商指导价：31.38万", text(other, R.id.car_price));
    }

    /** A failure that comes after the calculator was left is not shown on it. */
    @Test
    public void aFailureAfterTheCalculatorWasLeftIsDropped() throws Exception {
        // Accepts connections but never answers, so the request hangs until the socket is closed.
        try (ServerSocket silent = new ServerSocket(0)) {
            HttpConstant.API_URL = "http://localhost:" + silent.getLocalPort();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarLoanActivity.class).putExtra("carid", "10001");
            ActivityController<CarLoanActivity> loan = Robolectric.buildActivity(CarLoanActivity.class, intent).setup();
            // Blocks until the calculator's request connects, so the request is known to be in
            // flight.
            Socket plan = silent.accept();
            loan.pause().stop().destroy();
            // Closing the connection after the screen is destroyed makes the request fail with no
            // screen to show it on.
            plan.close();
        }
        // Gives the network thread time to report the failure. idle then delivers its callback,
        // and the test passes if nothing throws.
        Thread.sleep(1000);
        idle();
    }

    /** Job 14: no product is offered for a BMW in Xi'an. */
    @Test
    public void aCityWithoutProductShowsTheNoProductPane() throws Exception {
        CityBean xian = new CityBean();
        xian.setAreacode("610100");
        xian.setAreaname("西安");
        // The city is set in the config before opening, so the product request uses this area
        // code.
        config().setCity(xian);
        CarLoanActivity loan = openLoan("20001");
        waitFor(() -> find(loan.findViewById(R.id.car_loan_fl), "该城市暂无金融产品") != null);
        // Only the empty pane shows, and the calculator rows are hidden.
        assertEquals(View.GONE, loan.findViewById(R.id.car_loan_rl).getVisibility());
    }

    /** Rules of the amount: at most two decimals and at most 70% of the guide price (29.98 → 20.986). */
    @Test
    public void amountAboveSeventyPercentOrWithThreeDecimalsIsRefusedElseTheApplicationOpens() throws Exception {
        CarLoanActivity loan = openLoan("10001");
        View apply = loan.findViewById(R.id.loan_btn);
        type(loan, R.id.car_money_customer_et, "12.345");
        click(apply);
        // Three decimals fail the format check before the limit is looked at.
        assertEquals("贷款金额须为数字，最多两位小数", toast());
        type(loan, R.id.car_money_customer_et, "20.99");
        click(apply);
        // 29.98 × 0.7 = 20.986, so 20.99 is over the limit and 20.98 below is accepted.
        assertEquals("贷款金额不能超过指导价的70%", toast());
        assertNull(shadowOf(loan).getNextStartedActivity());

        type(loan, R.id.car_money_customer_et, "20.98");
        click(apply);
        Intent next = shadowOf(loan).getNextStartedActivity();
        assertEquals(UserApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10001", next.getStringExtra("carid"));
        assertEquals("audi-a4l", next.getStringExtra("brandcode"));
        assertEquals(12, next.getIntExtra("timelimit", 0));
        assertEquals(1, next.getIntExtra("productid", 0));
        assertEquals(20.98, next.getDoubleExtra("loanmoney", 0), 1e-9);
        // Opening the form leaves the calculator in the back stack.
        assertFalse(loan.isFinishing());
    }

    /** Opens the drawer the last click asked for and returns its row showing text. */
    private static View pick(CarLoanActivity loan, View drawer, String text) throws Exception {
        DrawerLayout layout = (DrawerLayout) loan.findViewById(R.id.drawer_layout);
        // Waits until the drawer is open and lists the row, then looks the row up again to return
        // it.
        waitFor(() -> frame(loan) && layout.isDrawerOpen(drawer) && row(drawer, text) != null);
        return row(drawer, text);
    }

    /** Taps the drawer's row showing text and waits until the drawer has closed. */
    private static void choose(CarLoanActivity loan, View drawer, String text) throws Exception {
        click(pick(loan, drawer, text));
        DrawerLayout layout = (DrawerLayout) loan.findViewById(R.id.drawer_layout);
        // Waits until the drawer is fully hidden, so the next click does not land on a closing
        // drawer.
        waitFor(() -> frame(loan) && !layout.isDrawerVisible(drawer));
    }

    private static String text(CarLoanActivity loan, int id) {
        return ((TextView) loan.findViewById(id)).getText().toString();
    }

    private static String right(CarLoanActivity loan, int id) {
        // Reads the right-hand value of the custom item.
        return ((CustomerContentItem) loan.findViewById(id)).getRightText();
    }

    private static TableLayout table(CarLoanActivity loan) {
        return (TableLayout) loan.findViewById(R.id.tableLayout1);
    }

    private static String cell(CarLoanActivity loan, int row, int column) {
        // Row and column are child indices, so a child that is not a TableRow fails with a
        // ClassCastException.
        return ((TextView) ((TableRow) table(loan).getChildAt(row)).getChildAt(column)).getText().toString();
    }
}
