/*
 * Drives the car-selection flow in Robolectric, from the home screen to the loan calculator. The
 * intent that the home screen's car-loan button starts is used to build CarSelectActivity. The
 * test then jumps through the letter index, picks a brand, a series in the drawer and a model, and
 * checks the intent that opens CarLoanActivity. Rows are looked up with LoanTestBase.row and find,
 * which match only visible views, so a row that is not shown reads as null. The drawer waits call
 * frame inside their conditions, so the window is drawn whenever the condition is evaluated.
 */
package com.lantelin.cheguo.loan;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.CarLoanActivity;
import com.lantelin.cheguo.ui.CarSelectActivity;
import com.lantelin.cheguo.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CarSelectTest extends LoanTestBase {

    /** Job 13: home's car-loan button → brands with their letter index → series in the drawer → models by year. */
    @Test
    public void homeCarLoanButtonLeadsThroughBrandSeriesAndModelToTheLoanCalculator() throws Exception {
        MainActivity main = AppHost.launch();
        waitFor(() -> main.findViewById(R.id.car_loans_btn) != null);
        click(main.findViewById(R.id.car_loans_btn));
        Intent intent = AppHost.nextActivity(shadowOf(RuntimeEnvironment.getApplication()));
        assertEquals(CarSelectActivity.class.getName(), intent.getComponent().getClassName());
        CarSelectActivity select = Robolectric.buildActivity(CarSelectActivity.class, intent).setup().get();

        View brands = select.findViewById(R.id.car_brand_select_fl);
        waitFor(() -> row(brands, "奥迪") != null);
        // 日产 is listed under R, the index's last letter, so its row is not expected among the
        // shown rows before the jump.
        assertNull(row(brands, "日产"));
        // Touching the last letter of the index (A B D F R) brings its brand into view.
        View index = select.findViewById(R.id.rightLetter);
        // With the five letters A B D F R, a touch at 95% of the index's height falls near its
        // bottom, on R. The dialog's text checked below confirms which letter was hit.
        float y = index.getHeight() * 0.95f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap, dispatched straight to the index
        // view.
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals("R", ((TextView) select.findViewById(R.id.dialog)).getText().toString());
        waitFor(() -> row(brands, "日产") != null);
        click(row(brands, "宝马"));

        DrawerLayout drawer = (DrawerLayout) select.findViewById(R.id.drawer_layout);
        View series = select.findViewById(R.id.car_series_select_fl);
        // frame(select) returns true and comes first, so each evaluation draws the window before
        // the drawer state and series rows are checked.
        waitFor(() -> frame(select) && drawer.isDrawerOpen(series) && row(series, "宝马3系") != null);
        assertNotNull(find(row(series, "宝马3系"), "华晨宝马"));
        click(row(series, "宝马3系"));

        waitFor(() -> row(series, "2017款 330Li M运动型") != null);
        // The models' close action shuts the drawer; the same brand opens it again on its series.
        assertTrue(shadowOf(select).clickMenuItem(R.id.action_close));
        waitFor(() -> frame(select) && !drawer.isDrawerVisible(series));
        click(row(brands, "宝马"));
        waitFor(() -> frame(select) && drawer.isDrawerOpen(series) && row(series, "宝马3系") != null);
        click(row(series, "宝马3系"));
        waitFor(() -> row(series, "2017款 330Li M运动型") != null);
        // Each model row carries its year, 2017 here, as a separate text.
        assertNotNull(find(row(series, "2017款 320Li 时尚型"), "2017"));
        click(row(series, "2017款 330Li M运动型"));
        Intent loan = shadowOf(select).getNextStartedActivity();
        assertEquals(CarLoanActivity.class.getName(), loan.getComponent().getClassName());
        // The chosen model's id, 20002, must reach the loan screen as the carid extra.
        assertEquals("20002", loan.getStringExtra("carid"));
        // The selection screen finishes itself when it hands over to the calculator.
        assertTrue(select.isFinishing());
    }
}
