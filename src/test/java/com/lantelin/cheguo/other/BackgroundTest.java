/*
 * Exercises app behaviour away from the foreground under Robolectric. Push broadcasts update
 * stored counts, tab badges and notifications, and the tests check each of these. The update
 * dialog at start is driven by values in the sdk_stubs shared preferences, in both normal and
 * forced mode. Other tests cover location upload by DaemonService and the start image shown by
 * WelcomeActivity. The DeviceGeocoder shadow, registered through @Config, applies to every test in
 * the class, so any position resolves to 上海市. The helpers push, badge and updateDialog feed input
 * and read shown state, while server, app and config() come from the base class.
 */
package com.lantelin.cheguo.other;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.helper.DbServiceUtil;
import com.lantelin.cheguo.service.DaemonService;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.UserCouponActivity;
import com.lantelin.cheguo.ui.WaitRepayDetailActivity;
import com.lantelin.cheguo.ui.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages and badges (N1, N2), the update check at start (N3), location records (N7) and the
 * start image (N8).
 */
@Config(shadows = BackgroundTest.DeviceGeocoder.class)
public class BackgroundTest extends OtherTestBase {

    /** The host device's geocoder: every position lies in 上海市. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Replaces Geocoder.getFromLocation and ignores all three arguments. It returns a single
         * China-locale Address whose locality is 上海市, so no real lookup happens.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海市");
            return Collections.singletonList(address);
        }
    }

    /**
     * The application context, used for broadcasts, system services, preferences and files.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Delivers a message to the app's receiver as the push stand-in does. */
    private void push(String type, String account, String content) {
        // setPackage limits delivery to this app's receivers. The extras carry the message type,
        // the target account and the JSON body, and idle() follows so callers can assert on the
        // result.
        context.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName())
                .putExtra("message_type", type).putExtra("user_account", account).putExtra("content", content));
        idle();
    }

    /**
     * Visibility of the tab_mes view inside a tab: VISIBLE when that tab is badged, GONE once
     * cleared.
     */
    private static int badge(View tab) {
        return tab.findViewById(R.id.tab_mes).getVisibility();
    }

    @Test
    public void pushMessageIsStoredBadgesTheTabsAndItsNotificationOpensItsScreen() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The counts give doing 2, read back below, and apply 1, which later shows the foreign
        // message changed nothing. Type 11 with assetid 101 decides which screen the notification
        // opens.
        push("pass_through", PHONE, "{\"count\":{\"apply\":1,\"repay\":0,\"coupon\":0,\"doing\":2,\"service\":1},"
                + "\"message\":{\"title\":\"还款提醒\",\"contents\":\"本期应还3215.50元\",\"type\":11,\"url\":\"\",\"assetid\":101}}");
        assertEquals(2, config().getPushInfo().getCount().getDoing());
        assertEquals(View.VISIBLE, badge(main.findViewById(R.id.tab_mine_tv)));
        assertEquals(View.VISIBLE, badge(main.findViewById(R.id.tab_other_tv)));
        assertEquals(View.VISIBLE, badge(main.findViewById(R.id.tab_gallery_tv)));
        // The mine page's view, built again as on coming back from the back stack, shows its badge.
        Fragment mine = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(3);
        // Detaching and then attaching with commitNow destroys and rebuilds the fragment's view at
        // once, so the badge must be restored from stored state.
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        idle();
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.mine_apply).findViewById(R.id.content_mes).getVisibility());
        View highlights = main.findViewById(R.id.highlights_rl);
        assertEquals(View.VISIBLE, highlights.findViewById(R.id.content_mes).getVisibility());
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Only the pass-through message has posted so far, and it must post exactly one
        // notification.
        assertEquals(1, posted.size());
        assertEquals("还款提醒", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // A message for another account is ignored.
        push("pass_through", "13900000000", "{\"count\":{\"apply\":5},\"message\":{\"title\":\"-\",\"type\":3}}");
        // apply stays 1 instead of 5 because the message names a different account; the
        // notification count stays at 1 as well.
        assertEquals(1, config().getPushInfo().getCount().getApply());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // Tapping the notification opens the repayment of its asset.
        posted.get(0).contentIntent.send();
        Intent opened = AppHost.nextActivity(app);
        assertEquals(WaitRepayDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The asset id 101 from the message must arrive as the assetid extra; -1 would mean it is
        // missing.
        assertEquals(101, opened.getIntExtra("assetid", -1));

        // Opening the highlights clears their badge on the tab.
        click(highlights);
        // Both the row's own badge and the Other tab's badge go to GONE.
        assertEquals(View.GONE, highlights.findViewById(R.id.content_mes).getVisibility());
        assertEquals(View.GONE, badge(main.findViewById(R.id.tab_other_tv)));

        // A notification the push service showed opens the screen of its own type when tapped.
        String coupon = "{\"count\":{},\"message\":{\"title\":\"-\",\"type\":3}}";
        push("notification_arrived", PHONE, coupon);
        push("notification_arrived", PHONE, "{\"count\":{},\"message\":{\"title\":\"-\",\"type\":12}}");
        // Drops any activities started while the two notifications arrived, so the next one comes
        // only from the click.
        app.clearNextStartedActivities();
        push("notification_clicked", PHONE, coupon);
        // The clicked message has type 3 and opens the coupon screen; the type 12 message arrived
        // but was never clicked.
        assertEquals(UserCouponActivity.class.getName(), AppHost.nextActivity(app).getComponent().getClassName());
    }

    /**
     * Walks every dialog Robolectric recorded as shown and returns the first one still showing
     * that holds the update OK button, or null if there is none.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.umeng_update_id_ok) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void updateCheckAtStartOffersTheNewVersionAndForcedModeLeavesNoWayOut() throws Exception {
        // The update check reads version code 2 and name 1.1 from these preferences; the About
        // test shows the app itself at v1.0.
        context.getSharedPreferences("sdk_stubs", 0).edit().putString("sdk_update_version_code", "2")
                .putString("sdk_update_version", "1.1").commit();
        MainActivity main = AppHost.launch();
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.umeng_update_content)).getText().toString().contains("1.1"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.umeng_update_id_cancel).getVisibility());
        // Besides the dialog, an available update sets config's update flag and badges both the
        // About row and the Other tab.
        assertTrue(config().isUpdate());
        assertEquals(View.VISIBLE, main.findViewById(R.id.about_rl).findViewById(R.id.content_mes_new).getVisibility());
        assertEquals(View.VISIBLE, badge(main.findViewById(R.id.tab_other_tv)));
        click(dialog.findViewById(R.id.umeng_update_id_cancel));
        assertFalse(dialog.isShowing());

        // The online setting makes this version's update forced.
        context.getSharedPreferences("sdk_stubs", 0).edit().putString("sdk_param_upgrade_mode", "1#F").commit();
        MainActivity forced = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> updateDialog() != null);
        Dialog forcedDialog = updateDialog();
        for (int id : new int[]{R.id.umeng_update_id_cancel, R.id.umeng_update_id_ignore, R.id.umeng_update_id_close}) {
            assertEquals(View.GONE, forcedDialog.findViewById(id).getVisibility());
        }
        // Back on the forced dialog finishes the main activity, so the user cannot continue
        // without updating.
        forcedDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(forced.isFinishing());
    }

    @Test
    public void locationIsRecordedAndUploadedOnceADay() throws Exception {
        // The permissions are granted and the network provider is enabled. Its last known fix is
        // 31.23, 121.47, stamped with the current time, so a fresh location is available.
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent service;
        // The start screen starts more than one service. The empty loop body discards each intent
        // until DaemonService's intent comes up.
        while (!(service = app.getNextStartedService()).getComponent().getClassName().equals(DaemonService.class.getName())) {
            // the other service the start screen starts
        }
        // Robolectric does not run started services by itself, so the service is built from that
        // intent and its start command is called directly.
        Robolectric.buildService(DaemonService.class, service).create().startCommand(0, 0);
        waitFor(() -> rows(server, "gps").size() == 1);
        assertTrue(rows(server, "gps").get(0).toString().contains("31.23"));
        DbServiceUtil db = DbServiceUtil.getInstance(context);
        // Once uploaded, the record is removed from the device table, so the table empties.
        waitFor(() -> db.selectLocation().isEmpty());

        // Half an hour later the next record is kept on the device: today's upload is done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        waitFor(() -> db.selectLocation().size() == 1);
        // The server still holds a single gps row, since the second record is only stored locally.
        assertEquals(1, rows(server, "gps").size());
    }

    @Test
    public void startImageIsFetchedAndShownOnlyWithinItsWindow() throws Exception {
        AppHost.launch();
        waitFor(() -> config().getProperty("app_start_image") != null);
        String name = config().getProperty("app_start_image");
        // The fetched image is saved in app-private storage under the name kept in
        // app_start_image, and the file must not be empty.
        assertTrue(context.getFileStreamPath(name).length() > 0);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View passTv = welcome.findViewById(R.id.pass_tv);
        assertEquals(View.VISIBLE, passTv.getVisibility());
        // The image is set as a BitmapDrawable background on pass_tv's parent.
        assertTrue(((View) passTv.getParent()).getBackground() instanceof BitmapDrawable);
        waitFor(() -> "2s跳过".contentEquals(((TextView) passTv).getText()));
        AppHost.nextActivity(app);

        // Left with back during the countdown, the start screen opens nothing afterwards.
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Waiting for 2s跳过 puts the back press in the middle of the countdown.
        waitFor(() -> "2s跳过".contentEquals(((TextView) left.get().findViewById(R.id.pass_tv)).getText()));
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // After the screen is destroyed, five seconds of looper time pass. A countdown still
        // running would start an activity here, and none may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(app.getNextStartedActivity());

        // Past its window the image is no longer shown.
        DbServiceUtil db = DbServiceUtil.getInstance(context);
        db.deleteStartImage();
        // The stored window lies wholly in 2020, in the past, so a new welcome screen hides
        // pass_tv.
        db.setStartImage(name, "2020-01-01 00:00:00", "2020-12-31 23:59:59");
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.GONE, welcome.findViewById(R.id.pass_tv).getVisibility());
    }
}
