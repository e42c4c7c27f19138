/*
 * Robolectric tests that launch the main screen and drive its home tab, city choice, located city,
 * banners, popup notice and services tab, checking what is shown and which screen each tap starts.
 * The Geocoder is replaced by DeviceGeocoder through the shadows config, and its static city is
 * reset by newProcess around every test. Helpers find views by id or by visible text and take the
 * next started intent from the shadow application. Where the app keeps no public handle, they read
 * private fields of ViewPager, SwipeRefreshLayout, HttpClient and Volley's RequestQueue by
 * reflection.
 */
package com.lantelin.cheguo.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.events.MainNoticeEvent;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.CarSelectActivity;
import com.lantelin.cheguo.ui.CitySelectActivity;
import com.lantelin.cheguo.ui.ClaimsServicesActivity;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.RegUserActivity;
import com.lantelin.cheguo.ui.SettleFunActivity;
import com.lantelin.cheguo.ui.UserCouponActivity;
import com.lantelin.cheguo.ui.WaitRepayListActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.cheguo.ui.fragment.GalleryFragment;
import com.lantelin.cheguo.ui.fragment.HomeFragment;
import com.lantelin.cheguo.ui.fragment.notice.HomeNoticeDialogFragment;
import com.lantelin.common.constants.HttpConstant;
import com.lantelin.common.helper.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the home tab (jobs 8, 11, 12), the city (jobs 9, 10) and the services tab (job 23).
 */
@Config(shadows = DeviceGeocoder.class)
public class HomeTest extends AppTestBase {

    /**
     * Records the activities the app starts. launch drains it, and the tap helpers read the next
     * intent from it, so each assertion sees only what its own tap started.
     */
    private final ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Runs both before and after each test because DeviceGeocoder.city is static and outlives a
     * test; a city set by locate in one test would otherwise answer in the next.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        forgetLocation();
        DeviceGeocoder.city = null;
    }

    @Test
    public void homeShowsLoansBannersAndNoticeWhichStaysClosedUntilTheNextLaunch() throws Exception {
        View home = home(launch());
        // Waits for both the notice and a non-empty banner pager, since these arrive as separate
        // asynchronous updates.
        waitFor(() -> home.findViewById(R.id.notice_tv) != null && banners(home) != null);
        assertEquals("12,861", text(home, R.id.car_loans_num));
        assertEquals(5, banners(home).getAdapter().getCount());
        assertEquals("公告:12月20日凌晨系统维护，期间还款服务暂停", text(home, R.id.notice_tv));

        click(home.findViewById(R.id.close_tv));
        waitFor(() -> home.findViewById(R.id.notice_tv) == null);
        // A snapshot of the requests still in flight, taken before the pull. The wait below ends
        // once every current request was already in this snapshot, that is, once the requests the
        // refresh started have been answered.
        Set<Object> before = requests();
        refresh(home);
        waitFor(() -> before.containsAll(requests()));
        // After that reload the closed notice stays closed, while the loan count is shown again.
        assertNull(home.findViewById(R.id.notice_tv));
        assertEquals("12,861", text(home, R.id.car_loans_num));

        // A new launch builds a new MainActivity, and its notice shows again.
        View next = home(launch());
        waitFor(() -> next.findViewById(R.id.notice_tv) != null);
    }

    @Test
    public void failedHomeRequestShowsTheEmptyLayoutAndPullingReloads() throws Exception {
        String url = HttpConstant.API_URL;
        // Binding port 0 takes a free port, and try-with-resources closes it at once, so nothing
        // should be listening there and the home request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            HttpConstant.API_URL = "http://localhost:" + closed.getLocalPort();
        }
        View home = home(launch());
        View empty = home.findViewById(R.id.common_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertNotNull(toast());
        // The loan count view is absent while the request has failed.
        assertNull(home.findViewById(R.id.car_loans_num));

        // The working URL is put back before the pull, so the reload reaches the server again.
        HttpConstant.API_URL = url;
        refresh(home);
        waitFor(() -> home.findViewById(R.id.car_loans_num) != null);
        assertEquals("12,861", text(home, R.id.car_loans_num));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void cityChosenFromTheHotGridOrTheLetterIndexIsStoredAndShownOnHome() throws Exception {
        MainActivity main = launch();
        View home = home(main);
        // The default city, before any choice or location fix.
        assertEquals("上海市", text(home, R.id.location_city));

        CitySelectActivity cities = openCities(home);
        GridView hot = (GridView) cities.findViewById(R.id.top_city_gv);
        // Six is the number of hot cities the grid is expected to show.
        waitFor(() -> hot.getChildCount() == 6);
        View beijing = find(hot, "北京");
        int at = hot.indexOfChild(beijing);
        // performItemClick passes the grid's own position and id, as a real tap on that cell
        // would.
        hot.performItemClick(beijing, at, hot.getItemIdAtPosition(at));
        assertTrue(cities.isFinishing());
        // The choice is stored in the app config by its area code, not only shown on the label.
        assertEquals("110100", config().getCityBean().getAreacode());
        assertEquals("北京", text(home, R.id.location_city));

        // Home's view is built again, as on coming back from the back stack; it still follows.
        HomeFragment page = fragment(main, HomeFragment.class);
        // Detaching and attaching with commitNow destroys and rebuilds the fragment's view
        // synchronously, so the old home view can no longer be trusted and is fetched again.
        main.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        home = page.getView();
        CitySelectActivity again = openCities(home);
        RecyclerView list = (RecyclerView) again.findViewById(R.id.common_recycler);
        // Eleven entries in the letter-indexed list, with the city chosen above among them.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && find(list, "北京") != null);
        // The target city is not yet among the visible views at this point.
        assertNull(find(list, "西安"));
        // Letters: 热 B C G H N S T W X; the finger goes to the last.
        View bar = again.findViewById(R.id.rightLetter);
        // With the ten letters sharing the bar's height equally, a touch at 0.95 of the height
        // falls at 9.5 slots, inside the tenth slot.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 0.95f, 0));
        // The overlay shows the letter under the finger.
        assertEquals("X", ((TextView) again.findViewById(R.id.dialog)).getText().toString());
        // The jump to that letter brings the city into view.
        waitFor(() -> find(list, "西安") != null);
        click(find(list, "西安"));
        assertEquals("610100", config().getCityBean().getAreacode());
        assertEquals("西安", text(home, R.id.location_city));
    }

    @Test
    public void locatedCityIsTakenSilentlyFirstAndOfferedInADialogLater() throws Exception {
        // The location is set before launch, so it is ready when the app first asks for it.
        locate("南京市");
        View home = home(launch());
        waitFor(() -> text(home, R.id.location_city).equals("南京市"));
        assertEquals("320100", config().getCityBean().getAreacode());
        // On the first fix, the app takes the city without asking.
        assertNull(cityDialog());

        // A later fix in the same run, in another city.
        locate("杭州市");
        // The config already holds the first located city, so a fix in a different city is offered
        // through the dialog.
        View later = home(launch());
        waitFor(() -> cityDialog() != null);
        AlertDialog dialog = cityDialog();
        assertEquals("您当前选择的城市是南京市，定位显示您在杭州市，是否切换？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button accepts the switch, which is stored and shown on home.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("330100", config().getCityBean().getAreacode());
        assertEquals("杭州市", text(later, R.id.location_city));
    }

    @Test
    public void locatedCityMissingFromTheShippedDataLeavesTheCityAsItWas() throws Exception {
        locate("成都市");
        View home = home(launch());
        // Nothing appears in this case, so the test cannot wait for a change. It lets 1200 ms of
        // uptime pass, then idles, so that any late result would have been applied before the
        // checks.
        long started = SystemClock.uptimeMillis();
        waitFor(() -> SystemClock.uptimeMillis() > started + 1200);
        idle();
        assertEquals("上海市", text(home, R.id.location_city));
        assertEquals("310100", config().getCityBean().getAreacode());
        assertNull(cityDialog());
    }

    @Test
    public void bannersOpenTheirScreensWithLoginFirstWhereNeeded() throws Exception {
        // The first round of taps runs logged out.
        View home = home(launch());
        waitFor(() -> banners(home) != null);
        // Logged out, banner 0 opens registration, and banners 1 and 4 go through login first.
        assertOpens(RegUserActivity.class, tapBanner(home, 0));
        assertLogin(tapBanner(home, 1), UIHelper.LoginType.CLAIMSSERVICES);
        assertWeb(tapBanner(home, 2), "http://mobile.example/activity/lowpay");
        assertOpens(CarSelectActivity.class, tapBanner(home, 3));
        Intent login = tapBanner(home, 4);
        assertLogin(login, UIHelper.LoginType.WEBVIEW);
        // Logging in here changes the second round: banners 0, 1 and 4 then open their screens
        // directly.
        assertWeb(loginThrough(login), "http://mobile.example/activity/member");

        assertOpens(UserCouponActivity.class, tapBanner(home, 0));
        assertOpens(ClaimsServicesActivity.class, tapBanner(home, 1));
        assertWeb(tapBanner(home, 4), "http://mobile.example/activity/member");
    }

    @Test
    public void homePopupNoticeIsShownOncePerNotice() throws Exception {
        // Counts MainNoticeEvent posts, so the second launch can wait until its notice data has
        // arrived.
        NoticeWatch watch = new NoticeWatch();
        EventBus.getDefault().register(watch);
        MainActivity main = launch();
        waitFor(() -> noticeDialog(main) != null && noticeDialog(main).getView() != null);
        View dialog = noticeDialog(main).getView();
        assertEquals("年终福利", text(dialog, R.id.notice_title_tv));
        assertEquals("年底前申请车贷，可享首月还款券一张", text(dialog, R.id.notice_content_tv));
        click(dialog.findViewById(R.id.notice_detail_tv));
        // The detail link opens its page and closes the dialog.
        assertWeb(AppHost.nextActivity(shadowApp), "http://mobile.example/activity/yearend");
        assertNull(noticeDialog(main));

        // Reset so that only the second launch's event ends the wait.
        watch.seen = 0;
        MainActivity again = launch();
        waitFor(() -> watch.seen > 0);
        // Runs the tasks posted after the event, so the check below sees whether a dialog would
        // have been added.
        idle();
        assertNull(noticeDialog(again));
        assertNull(noticeDialog(main));
    }

    @Test
    public void serviceTilesOpenTheirPagesWithLoginFirstWhereNeeded() throws Exception {
        MainActivity main = launch();
        // The home tab is loaded before switching, so its requests don't run into the gallery
        // checks.
        waitFor(() -> main.findViewById(R.id.car_loans_num) != null);
        click(main.findViewById(R.id.tab_gallery_tv));
        View gallery = fragment(main, GalleryFragment.class).getView();
        waitFor(() -> find(gallery, "违章查询") != null);
        assertNotNull(find(gallery, "4.1万人看过"));
        assertNotNull(find(gallery, "5120人看过"));

        assertWeb(tapTile(gallery, "违章查询"), "http://mobile.example/breakrule");
        // Settlement needs login. After login it opens its screen with the user's phone in the
        // URL, and tapping it again while logged in skips the login.
        Intent login = tapTile(gallery, "提前结清");
        assertLogin(login, UIHelper.LoginType.SETTLEMENT);
        Intent settle = loginThrough(login);
        assertOpens(SettleFunActivity.class, settle);
        assertEquals("http://mobile.example/settle?phone=" + PHONE, settle.getStringExtra("url"));
        assertEquals("http://mobile.example/settle?phone=" + PHONE, tapTile(gallery, "提前结清").getStringExtra("url"));

        // The seeded user repays several loans: the list of them.
        assertOpens(WaitRepayListActivity.class, tapTile(gallery, "快捷还款"));
    }

    // --- helpers ---

    public static class NoticeWatch {
        /**
         * Counts MainNoticeEvent posts. The class and method are public so EventBus can find and
         * call the subscriber.
         */
        int seen;

        @Subscribe
        public void onEvent(MainNoticeEvent event) {
            seen++;
        }
    }

    /** Starts the app; what the start itself opened is no part of the test. */
    private MainActivity launch() throws Exception {
        MainActivity main = AppHost.launch();
        // Each call removes one queued intent and returns null once the queue is empty, so the
        // loop drains every intent the start queued.
        while (shadowApp.getNextStartedActivity() != null) {
            // the permission screen's request
        }
        return main;
    }

    /**
     * Returns the first fragment of the type among those the support manager holds directly, or
     * null. The callers below dereference the result without a check.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static View home(MainActivity main) {
        return fragment(main, HomeFragment.class).getView();
    }

    /**
     * Found by its tag. It is null once the dialog has been dismissed or was never added.
     */
    private static HomeNoticeDialogFragment noticeDialog(MainActivity main) {
        return (HomeNoticeDialogFragment) main.getSupportFragmentManager().findFragmentByTag("HomeNoticeDialogFragment");
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible text view showing exactly this text, or null. */
    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The banner pager once its pages have arrived. */
    private static ViewPager banners(View home) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
        // Null until the adapter is set and has at least one page, so waiting for non-null waits
        // for the banner data.
        return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0 ? pager : null;
    }

    /** Turns the banners to the page and taps it, once the pager (which also turns by itself) shows it. */
    private Intent tapBanner(View home, int page) throws Exception {
        ViewPager pager = banners(home);
        // ViewPager keeps neighbouring pages as children too, so a child's index does not give its
        // page. The page number is in the private position field of its layout params.
        Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
        position.setAccessible(true);
        // A one-slot array, because the lambda can only assign into an effectively final holder.
        View[] shown = new View[1];
        waitFor(() -> {
            // Set again on every poll, since the pager turns by itself between polls. idle then
            // lays out the pages.
            pager.setCurrentItem(page, false);
            idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (position.getInt(pager.getChildAt(i).getLayoutParams()) == page) {
                    shown[0] = pager.getChildAt(i);
                }
            }
            return shown[0] != null;
        });
        // Clicks the child found on the last successful poll.
        click(shown[0]);
        return AppHost.nextActivity(shadowApp);
    }

    private Intent tapTile(View gallery, String title) throws Exception {
        // Climbs from the title text to the RecyclerView's direct child, the item view that takes
        // the click. A missing title gives a NullPointerException.
        View tile = find(gallery, title);
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        click(tile);
        return AppHost.nextActivity(shadowApp);
    }

    /** Pulls the list down, as a user does to reload. */
    private static void refresh(View screen) throws Exception {
        // setRefreshing(true) only shows the spinner and does not call the listener. The private
        // mListener is invoked directly, as a finished pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.common_swipe_refresh);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The requests the app has sent and not seen answered yet. */
    private static Set<Object> requests() throws Exception {
        // HttpClient's request queue is a static field, hence get(null).
        Field queue = HttpClient.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        // Volley's RequestQueue keeps in mCurrentRequests every request added and not yet
        // finished.
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> requests = (Set<?>) current.get(queue.get(null));
        // Copied while holding the set's lock, the lock Volley uses when it adds and removes
        // requests from its own threads. The caller gets a snapshot that does not change under it.
        synchronized (requests) {
            return new HashSet<Object>(requests);
        }
    }

    private CitySelectActivity openCities(View home) throws Exception {
        // Robolectric records the started intent but does not create the activity, so the city
        // screen is built from that intent here.
        click(home.findViewById(R.id.location_city));
        Intent intent = AppHost.nextActivity(shadowApp);
        return Robolectric.buildActivity(CitySelectActivity.class, intent).setup().get();
    }

    /** The device (GPS and network) is at a position in this city (the geocoder's answer). */
    private static void locate(String city) {
        // The geocoder answers this city for any position, so the coordinates below matter only in
        // being present.
        DeviceGeocoder.city = city;
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are enabled with the same fresh last-known fix, so whichever one the app
        // reads gives this city.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(31.0);
            location.setLongitude(119.0);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    private static AlertDialog cityDialog() {
        // Picks the showing AlertDialog whose message contains the switch prompt's phrase, so
        // other alert dialogs are ignored. Returns null if none is showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && ((AlertDialog) dialog).findViewById(android.R.id.message) != null
                    && text(dialog.getWindow().getDecorView(), android.R.id.message).contains("定位显示")) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Logs the seeded user in on the login screen the app opened, and returns where it goes next. */
    private Intent loginThrough(Intent intent) throws Exception {
        // Built from the intent the app started, so its login type extra is kept. The seeded
        // credentials come from the base class.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.login_account, PHONE);
        type(login, R.id.login_pwd, PASSWORD);
        click(login.findViewById(R.id.login_submit));
        Intent next = AppHost.nextActivity(shadowApp);
        // The login must have succeeded before the returned intent is used.
        assertTrue(config().isLogin());
        return next;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // The intent's text is the failure message, and a missing component compares as null
        // instead of throwing.
        assertEquals(String.valueOf(intent), screen.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
    }

    private static void assertLogin(Intent intent, UIHelper.LoginType type) {
        assertOpens(LoginActivity.class, intent);
        // The login type tells the login screen where to go after success.
        assertEquals(type, intent.getSerializableExtra(LoginActivity.LOGIN_TYPE));
    }

    private static void assertWeb(Intent intent, String url) {
        assertOpens(WebViewActivity.class, intent);
        // The address is passed in the "url" extra.
        assertEquals(url, intent.getStringExtra("url"));
    }
}
