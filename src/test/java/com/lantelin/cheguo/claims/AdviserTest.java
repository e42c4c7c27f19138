/*
 * Drives the adviser screens through Robolectric. One test logs in, goes from the main screen's
 * mine tab to the adviser list, checks the listed advisers, and confirms that calling one hands a
 * dial intent to the system. The other registers a fresh account and checks that its empty list
 * offers a button that opens the adviser web page. Screens are not started by the framework here:
 * each click records an intent, and open or AppHost.nextActivity takes the next recorded intent.
 * The steps must therefore follow the order in which the screens would really open.
 */
package com.lantelin.cheguo.claims;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.MineAdviserActivity;
import com.lantelin.cheguo.ui.RegUserActivity;
import com.lantelin.cheguo.ui.WebViewActivity;
import com.lantelin.common.widget.SmartSwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.lantelin.cheguo.claims.ClaimsTest.find;
import static com.lantelin.cheguo.claims.ClaimsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 33: my advisers, from the Mine tab.
 */
public class AdviserTest extends AppTestBase {

    @Test
    public void mineShowsMyAdvisersAndCallingOneOpensTheDialer() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity main = AppHost.launch();
        click(main.findViewById(R.id.tab_mine_tv));
        click(main.findViewById(R.id.mine_adviser));
        MineAdviserActivity advisers = open(MineAdviserActivity.class);
        // The list loads asynchronously, so the test polls until the first adviser's name is
        // shown; asserting straight away would find nothing.
        waitFor(() -> find(advisers, "姓名：李明") != null);
        assertNotNull(find(advisers, "保险顾问"));
        assertNotNull(find(advisers, "姓名：赵强"));
        // find returns only views on a visible path, so null here means the go-on prompt is hidden
        // or absent while advisers exist.
        assertNull(find(advisers, RuntimeEnvironment.getApplication().getString(R.string.mine_adviser_goon)));

        // The name label sits inside the row, while the phone button is a sibling further up the
        // tree. The loop climbs parents until one contains the button, and it assumes such an
        // ancestor exists.
        View row = find(advisers, "姓名：李明");
        while (row.findViewById(R.id.adviser_phone) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.adviser_phone));
        // Tapping the phone raises a confirmation dialog first. Only its positive button starts
        // the dial, which is why the intent is read after that click.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = AppHost.nextActivity(shadowOf(RuntimeEnvironment.getApplication()));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the adviser's number as a tel: URI, not a direct call action.
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void withoutAdvisersTheListLeadsToTheAdviserPage() throws Exception {
        // A newly registered account is used so that the list has nothing to show and the empty
        // state appears.
        register("13911112222", "abc12345");
        // The list screen is built directly rather than reached through the tabs, so no started
        // intent has to be consumed before it.
        MineAdviserActivity advisers = Robolectric.buildActivity(MineAdviserActivity.class).setup().get();
        SmartSwipeRefreshLayout list = (SmartSwipeRefreshLayout) advisers.findViewById(R.id.pull_refresh_rv);
        // The swipe layout stops refreshing once the first load has finished. Checking the prompt
        // before that point could see it still hidden.
        waitFor(() -> !list.getSwipeRefreshLayout().isRefreshing());
        View goon = advisers.findViewById(R.id.goon);
        // isShown is true only when the view and all its ancestors are visible, which the empty
        // state requires.
        assertTrue(goon.isShown());
        click(goon);
        Intent page = AppHost.nextActivity(shadowOf(RuntimeEnvironment.getApplication()));
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page gets its address from the mine_adviser_url resource through the url extra.
        assertEquals(advisers.getString(R.string.mine_adviser_url), page.getStringExtra("url"));
    }

    /** A new user signs up (and is logged in) through the registration screen. */
    private void register(String phone, String password) throws Exception {
        RegUserActivity reg = Robolectric.buildActivity(RegUserActivity.class).setup().get();
        type(reg, R.id.reg_phone, phone);
        click(reg.findViewById(R.id.reg_getcode));
        // sentCode returns null until the code request for this phone and invoke type 1 has
        // reached the server, so the test waits before reading the code.
        waitFor(() -> server.sentCode(phone, 1) != null);
        type(reg, R.id.reg_code, server.sentCode(phone, 1));
        type(reg, R.id.reg_pwd, password);
        ((CheckBox) reg.findViewById(R.id.user_agree_cb)).setChecked(true);
        click(reg.findViewById(R.id.reg_submit));
        // Registration counts as done only once the config reports a login and holds user info,
        // since the tests that call this helper rely on both.
        waitFor(() -> config().isLogin() && config().getUserInfo() != null);
    }
}
