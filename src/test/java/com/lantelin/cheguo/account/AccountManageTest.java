/*
 * Drives the account screens behind the Mine tab against the stub server: changing the password,
 * editing the profile, logging out, and renewing or losing the token. Most tests start logged out
 * and pass the login gate behind the portrait to reach the account page. Each screen the app
 * starts is built from its intent through next or nextIntent, which also check its class. Results
 * are read from toasts, the saved config, row texts and finishing flags. waitFor guards every step
 * that needs a server answer.
 */
package com.lantelin.cheguo.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lantelin.cheguo.R;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.MineInfoActivity;
import com.lantelin.cheguo.ui.MineOtherActivity;
import com.lantelin.cheguo.ui.UpdatePwdActivity;
import com.lantelin.cheguo.view.CustomerContentItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class AccountManageTest extends AccountTestBase {

    /** Logged out, the Mine tab's portrait is a login gate to the account page. */
    private MineOtherActivity accountPage(MainActivity main) throws Exception {
        click(main.findViewById(R.id.mine_head_portrait));
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.login_account, PHONE);
        type(login, R.id.login_pwd, PASSWORD);
        // No waitFor is needed after submitting, because next waits until the app starts the
        // account page once the login answer has arrived.
        click(login.findViewById(R.id.login_submit));
        return next(MineOtherActivity.class);
    }

    @Test
    public void changePasswordEndsTheSessionAndTheNewPasswordLogsIn() throws Exception {
        MineOtherActivity account = accountPage(mineTab());
        click(account.findViewById(R.id.mine_other_pwd));
        UpdatePwdActivity update = next(UpdatePwdActivity.class);
        type(update, R.id.old_pwd_txt, PASSWORD);
        type(update, R.id.new_pwd_txt, "newpass88");
        // The confirmation differs on purpose. The refusal is asserted right after the click
        // without waitFor, so it is shown without a server round trip.
        type(update, R.id.new_pwd_other_txt, "newpass89");
        click(update.findViewById(R.id.updatepwd_submit));
        assertEquals("两次输入的密码不一致", toast());

        type(update, R.id.new_pwd_other_txt, "newpass88");
        click(update.findViewById(R.id.updatepwd_submit));
        // Success depends on the server's answer, so this waits for it. After that the session is
        // cleared, and both the update screen and the account page finish.
        waitFor(() -> "密码修改成功".equals(toast()));
        assertFalse(config().isLogin());
        assertTrue(update.isFinishing());
        assertTrue(account.isFinishing());
        // The app then opens login with the MAIN login type. Logging in with the new password
        // proves that the server stored it.
        Intent toLogin = nextIntent(LoginActivity.class);
        assertEquals(UIHelper.LoginType.MAIN, toLogin.getSerializableExtra(LoginActivity.LOGIN_TYPE));
        login(PHONE, "newpass88");
    }

    @Test
    public void editedPersonalInformationIsSavedAndShownAfterARefresh() throws Exception {
        MineOtherActivity account = accountPage(mineTab());
        click(account.findViewById(R.id.mine_other_info));
        MineInfoActivity info = next(MineInfoActivity.class);
        assertEquals("张伟", row(info, R.id.user_realname_txt));
        assertEquals("北京市朝阳区", row(info, R.id.user_domicile_txt));
        // The action button switches the page into edit mode and relabels itself. The same button
        // saves the changes further down.
        click(info.findViewById(R.id.action_edit));
        assertEquals("保存", text(info, R.id.action_edit));

        // a list row: sex 1 (男) becomes the second entry
        click(info.findViewById(R.id.user_sex_txt));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // a text row
        click(info.findViewById(R.id.user_company_txt));
        // The company row opens an input dialog. editText searches the dialog's view tree for its
        // first EditText.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(input.getWindow().getDecorView()).setText("上海新车科技有限公司");
        click(input.getButton(AlertDialog.BUTTON_POSITIVE));
        // the region picker: drag the province wheel (five rows high) up one row, then confirm
        click(info.findViewById(R.id.user_domicile_txt));
        View province = info.findViewById(R.id.province_pv);
        // The drag covers one fifth of the wheel's height. For a 500 px tall wheel this is a -100
        // px move, which shifts the wheel one row up.
        drag(province, -province.getHeight() / 5f);
        click(info.findViewById(R.id.btnSubmit));

        // The second click of the action button saves. The rows show the edited values at once,
        // before any refresh.
        click(info.findViewById(R.id.action_edit));
        waitFor(() -> "资料保存成功".equals(toast()));
        assertEquals("女", row(info, R.id.user_sex_txt));
        assertEquals("上海市上海市", row(info, R.id.user_domicile_txt));

        // a pull-down fetches the profile from the stand-in again (and caches it anew)
        config().setUserInfo(null);
        pullDown(info);
        // The cached profile was cleared just before, so a non-null profile can only come from the
        // refresh's server answer. idle then lets the rows rebind before they are read.
        waitFor(() -> config().getUserInfo() != null);
        idle();
        assertEquals("女", row(info, R.id.user_sex_txt));
        assertEquals("上海新车科技有限公司", row(info, R.id.user_company_txt));
        assertEquals("上海市上海市", row(info, R.id.user_domicile_txt));
    }

    @Test
    public void logoutShowsTheLoggedOutMineTabAndKeepsTheAccount() throws Exception {
        MainActivity main = mineTab();
        MineOtherActivity account = accountPage(main);
        // The masked account shows that the login already updated the Mine tab of the main screen
        // built earlier.
        assertEquals("138****8000", text(main, R.id.mine_head_account));
        // Logout needs no server wait. The account page finishes and the Mine tab switches to its
        // logged-out header straight away.
        click(account.findViewById(R.id.mine_other_logout));
        assertTrue(account.isFinishing());
        assertFalse(config().isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_head_submit).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_head_account).getVisibility());
        click(main.findViewById(R.id.mine_head_submit));
        LoginActivity login = next(LoginActivity.class);
        // Logout keeps the account, so the login screen opens with the phone already filled in.
        assertEquals(PHONE, text(login, R.id.login_account));
    }

    @Test
    public void expiredTokenIsRenewedSilentlyAndAnUnknownOneForcesLogout() throws Exception {
        login(PHONE, PASSWORD);
        // Built after logging in, so its refreshes use the session just stored.
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();

        // expired here (and unknown to the stand-in): logged in again, then the profile is fetched
        prefs().edit().putString("token", "stale").putLong("token_end", 0).commit();
        // With token_end at zero the app treats the token as expired. The pull-down renews the
        // session before it fetches the profile. Clearing the profile lets the wait detect that
        // fetch.
        config().setUserInfo(null);
        pullDown(info);
        waitFor(() -> config().getUserInfo() != null);
        // A new token, an open session and an unfinished screen together show that the renewal
        // happened without sending the user to the login screen.
        assertNotEquals("stale", config().getToken());
        assertTrue(config().isLogin());
        assertFalse(info.isFinishing());

        // not expired here, but unknown to the stand-in: 10002 logs out and opens the login screen
        prefs().edit().putString("token", "revoked").commit();
        // token_end keeps the value the renewal wrote, so the token counts as valid locally and is
        // sent. The server's rejection then ends the session and opens login with the FINISH type.
        pullDown(info);
        Intent toLogin = nextIntent(LoginActivity.class);
        assertEquals(UIHelper.LoginType.FINISH, toLogin.getSerializableExtra(LoginActivity.LOGIN_TYPE));
        assertFalse(config().isLogin());
        assertTrue(info.isFinishing());
        // Even a forced logout keeps the account for the next login.
        assertEquals(PHONE, config().getAccount());
    }

    /**
     * Opens the same preferences that config() reads, so the tests can change the token fields
     * directly.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /** What the swipe layout calls when the user pulls the profile down. */
    private static void pullDown(MineInfoActivity info) {
        // No swipe gesture is simulated. The refresh listener is read from the layout's private
        // mListener field and called directly.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) info.findViewById(R.id.pull_refresh_rv);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    private static String row(MineInfoActivity info, int id) {
        // Each profile row is a CustomerContentItem, and its value is the right-hand text.
        return ((CustomerContentItem) info.findViewById(id)).getRightText();
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // This is a depth-first search that returns the first EditText it finds, or null when the
        // tree has none. The loop condition stops at once for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger drag on the view: down, move by dy, up. */
    private static void drag(View view, float dy) {
        // All three events share the down time t and are spaced 50 ms apart. The up event repeats
        // the moved position, so the wheel ends up displaced by exactly dy. idle then runs
        // whatever the wheel posted to the main looper.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }
}
