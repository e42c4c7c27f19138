/*
 * Drives the used-car details, dealer, booking and my-bookings screens under Robolectric and
 * checks the texts, visibilities and intents each one shows for given car ids. Whenever a tap or
 * starter launches a screen, next() takes the intent the app fired and open() checks its target
 * class before building it, so these two calls follow every launch in order. Answers arrive
 * asynchronously, so tests poll with waitFor until a marker view or count appears, then call idle
 * to settle queued work. The server object and the PHONE, PASSWORD, click, type, login and waitFor
 * helpers come from AppTestBase.
 */
package com.lantelin.cheguo.usedcar;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.PhotoGalleryActivity;
import com.lantelin.cheguo.ui.SecondCarApplyActivity;
import com.lantelin.cheguo.ui.SecondCarCompanyActivity;
import com.lantelin.cheguo.ui.SecondCarInfoActivity;
import com.lantelin.cheguo.ui.UserSecondCarApplyListActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.cheguo.ui.fragment.SecondCarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19 to 22: a used car's details, its dealer's cars, booking a viewing, and my bookings. */
public class UsedCarDetailTest extends AppTestBase {

    /**
     * A phone number other than the inherited PHONE, so the logged-out booking form is filled with
     * a number unlike the logged-in account's.
     */
    private static final String PHONE2 = "13900139000";

    /**
     * Reads the next started-activity intent from the shadow application through AppHost, so each
     * screen launch must be matched by one call here before that screen can be built.
     */
    private static Intent next() throws Exception {
        return AppHost.nextActivity(shadowOf(RuntimeEnvironment.getApplication()));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails before building if the app launched a different screen than expected; setup() runs
        // create, start, resume and visible, so the views exist on return.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a car's details as the grid does, from the given screen, and waits for the answer. */
    private static SecondCarInfoActivity detail(Activity from, int id) throws Exception {
        // Goes through the screen's own static starter and passes the id as a string, so 2 becomes
        // "2".
        SecondCarInfoActivity.startActivity(from, "" + id, null, null, 0);
        return shown(open(SecondCarInfoActivity.class, next()));
    }

    private static SecondCarInfoActivity shown(SecondCarInfoActivity car) throws Exception {
        // Either marker ends the wait: car_brand when the details rendered, error_tv when the
        // error layout replaced them, so one helper serves both found and unknown cars.
        waitFor(() -> car.findViewById(R.id.car_brand) != null || car.findViewById(R.id.error_tv) != null);
        idle();
        return car;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        // isShown is true only when the view and every ancestor are visible, so a section inside a
        // hidden parent counts as not shown; an id missing from the layout throws instead of
        // returning false.
        return a.findViewById(id).isShown();
    }

    /** Lets more than the 300 ms pass within which MainActivity ignores another tab switch. */
    private static void pause() throws Exception {
        long start = System.currentTimeMillis();
        // Waits on wall-clock time, not the Robolectric scheduler, so the test really passes the
        // window; 400 leaves a 100 ms margin over 300.
        waitFor(() -> System.currentTimeMillis() - start > 400);
    }

    @Test
    public void gridItemOpensDetailsWithTheirSectionsAndPhotosOpenTheGallery() throws Exception {
        MainActivity main = AppHost.launch();
        pause();
        click(main.findViewById(R.id.tab_secondcar_tv));
        // The fragment is found by type among those attached; if several match, the last one wins,
        // and if none does, tab stays null and the grid lookup below throws.
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecondCarFragment) tab = f.getView();
        }
        // The RecyclerView sits inside the pull-to-refresh wrapper, so it takes two lookups.
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.pull_refresh_rv).findViewById(R.id.common_recycler);
        // Waits for laid-out children, not just adapter data, because the click needs a real item
        // view.
        waitFor(() -> grid.getChildCount() > 0);
        click(grid.getChildAt(0));

        // A certified car: its own header, the limited-time countdown and the remote report.
        SecondCarInfoActivity car = shown(open(SecondCarInfoActivity.class, next()));
        assertEquals("奥迪A4L 2016款 35 TFSI 自动标准型", text(car, R.id.car_brand_source));
        assertTrue(text(car, R.id.price_tv_source).startsWith("21.5万"));
        // Checked by pattern since the countdown depends on the current time; each of days, hours,
        // minutes and seconds is one or more digits.
        assertTrue(text(car, R.id.limited_time).matches("限时特卖：\\d+天\\d+小时\\d+分\\d+秒"));
        // Certified cars show the remote report link and submit01, while the condition, valuation
        // and submit00 parts stay hidden; the dealer's own car below shows the reverse.
        assertTrue(shown(car, R.id.authreport_more) && shown(car, R.id.submit01));
        assertFalse(shown(car, R.id.detect_more) || shown(car, R.id.assess_price_oneself) || shown(car, R.id.submit00));

        // Thumbnails open the gallery at the tapped photo, "all" at the first; both get every photo.
        ViewGroup thumbs = (ViewGroup) car.findViewById(R.id.imagelist);
        // Four thumbnails, matching the four paths the gallery gets; tapping index 1 must pass the
        // second photo, whose path ends in _2.
        assertEquals(4, thumbs.getChildCount());
        click(thumbs.getChildAt(1));
        Intent gallery = next();
        assertTrue(gallery.getStringExtra("defaultImage").endsWith("/img/usedcar1_2.png"));
        assertEquals(4, gallery.getStringArrayExtra("images").length);
        // The gallery is built only to prove the intent suits it; the details screen is still what
        // is read afterwards.
        open(PhotoGalleryActivity.class, gallery);
        assertEquals("全部4张", text(car, R.id.image_more));
        click(car.findViewById(R.id.image_more));
        gallery = next();
        // The "all" link sends no start photo at all, rather than the first photo's path.
        assertNull(gallery.getStringExtra("defaultImage"));
        assertEquals(4, open(PhotoGalleryActivity.class, gallery).getIntent().getStringArrayExtra("images").length);

        // A car of the dealer's own: condition, detection report and valuation sections.
        SecondCarInfoActivity own = detail(car, 2);
        assertEquals("奥迪A4L 2015款 30 TFSI 舒适型", text(own, R.id.car_brand));
        assertEquals("15.8万", text(own, R.id.price_tv));
        assertEquals("新车价29.5万（含购置税1.97万）", text(own, R.id.car_price_all));
        assertEquals("2015-03", text(own, R.id.oncardtime));
        assertEquals("7.8万公里", text(own, R.id.distance));
        assertEquals("北京", text(own, R.id.location));
        ViewGroup detect = (ViewGroup) own.findViewById(R.id.detect_root);
        // Four detection groups, each with its own status view: group 0 reports one fault and
        // group 2 none.
        assertEquals(4, detect.getChildCount());
        assertEquals("1项异常", ((TextView) detect.getChildAt(0).findViewById(R.id.detect_status)).getText().toString());
        assertEquals("全部正常", ((TextView) detect.getChildAt(2).findViewById(R.id.detect_status)).getText().toString());
        assertEquals("15.33万", text(own, R.id.assess_price_oneself));
        assertTrue(shown(own, R.id.assess_price_oneself) && shown(own, R.id.submit00));
        assertFalse(shown(own, R.id.authreport_more) || shown(own, R.id.limited_time));
        click(own.findViewById(R.id.detect_more));
        Intent report = next();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        // The report URL carries the car id and authsource=1 for this own car; the certified cars
        // in the list test carry authsource "2".
        assertEquals("http://mobile.example/secondcar/report.html?id=2&authsource=1", report.getStringExtra("url"));
    }

    @Test
    public void soldAndEndedCarsShowSoAndAnUnknownCarShowsTheErrorLayout() throws Exception {
        // A plain Activity is enough to launch the details, so these checks skip the main screen
        // and its tab guard.
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        // Cars 27 and 28 are certified, so their limited-time line reads sold or ended and
        // submit01 is disabled; car 4 is a sold own car, which disables submit00.
        SecondCarInfoActivity sold = detail(grid, 27);
        assertEquals("限时特卖：已售出", text(sold, R.id.limited_time));
        assertFalse(sold.findViewById(R.id.submit01).isEnabled());

        SecondCarInfoActivity ended = detail(grid, 28);
        assertEquals("限时特卖：已结束", text(ended, R.id.limited_time));
        assertFalse(ended.findViewById(R.id.submit01).isEnabled());

        SecondCarInfoActivity soldOwn = detail(grid, 4);
        assertFalse(soldOwn.findViewById(R.id.submit00).isEnabled());

        // An unknown id swaps in the error layout with a retry button, so car_brand is absent
        // rather than hidden.
        SecondCarInfoActivity unknown = detail(grid, 999);
        assertEquals("车辆不存在", text(unknown, R.id.error_tv));
        assertTrue(shown(unknown, R.id.try_btn));
        assertNull(unknown.findViewById(R.id.car_brand));
    }

    @Test
    public void dealerRowListsTheDealersCarsOnSale() throws Exception {
        SecondCarInfoActivity car = detail(Robolectric.buildActivity(Activity.class).setup().get(), 2);
        assertEquals("北京鑫源二手车", ((TextView) car.findViewById(R.id.car_company_info).findViewById(R.id.content_text)).getText().toString());
        click(car.findViewById(R.id.car_company_info));
        SecondCarCompanyActivity dealer = open(SecondCarCompanyActivity.class, next());
        RecyclerView grid = (RecyclerView) dealer.findViewById(R.id.common_recycler);
        // Header, the dealer's eight cars on sale (one short page of 20), and the end footer.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // idle lets the rows lay out once the count is reached, since getChildAt reads only
        // laid-out views.
        idle();
        // Row 0 is the header holding the car count and dealer name; row 1 is the first car.
        assertEquals("8辆", ((TextView) grid.getChildAt(0).findViewById(R.id.content_right)).getText().toString());
        assertEquals("北京鑫源二手车", ((TextView) grid.getChildAt(0).findViewById(R.id.content_text)).getText().toString());
        assertEquals("奥迪A4L 2016款 35 TFSI 自动标准型", ((TextView) grid.getChildAt(1).findViewById(R.id.car_name)).getText().toString());
    }

    /** Taps the car's apply button and submits the form, filling it in when logged out. */
    private SecondCarApplyActivity book(SecondCarInfoActivity car, int button, boolean loggedIn) throws Exception {
        click(car.findViewById(button));
        SecondCarApplyActivity apply = open(SecondCarApplyActivity.class, next());
        idle();
        // The code row is shown only when logged out; logged in, no fields are typed at all.
        assertEquals(loggedIn ? View.GONE : View.VISIBLE, apply.findViewById(R.id.apply_vcode_rl).getVisibility());
        if (!loggedIn) {
            type(apply, R.id.apply_name_txt, "李明");
            type(apply, R.id.apply_card_txt, "110105199001011234");
            type(apply, R.id.apply_phone_txt, PHONE2);
            click(apply.findViewById(R.id.apply_getcode));
            // The stand-in "sends" the code; a code is dropped once used.
            waitFor(() -> server.sentCode(PHONE2, 5) != null);
            type(apply, R.id.apply_vcode_txt, server.sentCode(PHONE2, 5));
        }
        click(apply.findViewById(R.id.apply_submit));
        // The result text exists only once the answer has arrived, so its appearance marks
        // completion.
        waitFor(() -> apply.findViewById(R.id.apply_result_tv) != null);
        return apply;
    }

    @Test
    public void bookingAViewingShowsTheResultAndASecondBookingShowsItIsAlreadyOnRecord() throws Exception {
        SecondCarInfoActivity car = detail(Robolectric.buildActivity(Activity.class).setup().get(), 2);
        SecondCarApplyActivity first = book(car, R.id.submit00, false);
        assertEquals("申请提交成功，我们会尽快与您联系", text(first, R.id.apply_result_tv));

        // The second booking reuses the same car screen and details, so the answer reports the
        // earlier booking instead of a new success.
        SecondCarApplyActivity again = book(car, R.id.submit00, false);
        assertEquals("您的申请已有记录，可在“我的”中查看进度", text(again, R.id.apply_result_tv));
        // The result's home button finishes the form screen.
        click(again.findViewById(R.id.apply_result_home));
        assertTrue(again.isFinishing());
    }

    @Test
    public void mineListsMyBookingsAndItsEmptyViewLeadsToTheUsedCarsTab() throws Exception {
        // Logged in before launch, so the first visit to the bookings list finds none and shows
        // the empty view.
        login(PHONE, PASSWORD);
        MainActivity main = AppHost.launch();
        pause();
        click(main.findViewById(R.id.tab_mine_tv));

        click(main.findViewById(R.id.mine_secondcar_apply));
        UserSecondCarApplyListActivity none = open(UserSecondCarApplyListActivity.class, next());
        // Polled until shown because the list loads asynchronously; the pause then lets the tab
        // switch that the link makes pass the guard.
        waitFor(() -> none.findViewById(R.id.user_apply_list_goon).isShown());
        pause();
        click(none.findViewById(R.id.user_apply_list_goon));
        assertTrue(none.isFinishing());
        // Pager index 1 is the used-cars tab the empty view's link leads to.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        // Logged in, the form is filled from the profile and needs no code.
        SecondCarInfoActivity car = detail(main, 5);
        // Car 5 is certified, so its apply button is submit01.
        SecondCarApplyActivity apply = book(car, R.id.submit01, true);
        assertEquals("申请提交成功，我们会尽快与您联系", text(apply, R.id.apply_result_tv));

        // Needed because the last tab switch happened when the empty view's link was followed.
        pause();
        click(main.findViewById(R.id.tab_mine_tv));
        click(main.findViewById(R.id.mine_secondcar_apply));
        UserSecondCarApplyListActivity list = open(UserSecondCarApplyListActivity.class, next());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.common_recycler);
        // Exactly one row, the booking just made; its title joins brand and model with two spaces
        // and its type line marks a used-car booking.
        waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("宝马3系  宝马3系 2017款 320Li 时尚型", ((TextView) row.findViewById(R.id.bill_car_info)).getText().toString());
        assertEquals("北京鑫源二手车", ((TextView) row.findViewById(R.id.bill_bank)).getText().toString());
        assertEquals("二手车预约", ((TextView) row.findViewById(R.id.bill_bank_type)).getText().toString());
    }
}
