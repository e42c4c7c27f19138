/*
 * Tests the claims page, the list of the user's claims with its step detail, and the submission of
 * a claim. It also holds static helpers that the other claims tests import. open takes the next
 * started intent and builds that screen, menu fires a toolbar item, and find searches visible
 * views by exact text. Other helpers tap the nearest clickable ancestor of a text, type key by
 * key, and show and remove a toast's view as its host window would. The tests chain screens
 * through open, so each step relies on the click before it having started exactly the expected
 * activity.
 */
package com.lantelin.cheguo.claims;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.AppTestBase;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.AddClaimsAddressActivity;
import com.lantelin.cheguo.ui.AddClaimsApplyActivity;
import com.lantelin.cheguo.ui.ClaimsInfoActivity;
import com.lantelin.cheguo.ui.ClaimsServicesActivity;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 30 and 31: the claims page and my claims, and submitting a claim.
 */
public class ClaimsTest extends AppTestBase {

    @Test
    public void claimsPageMenuOpensMyClaimsAndTheirSteps() throws Exception {
        login(PHONE, PASSWORD);
        MainActivity main = AppHost.launch();
        click(main.findViewById(R.id.tab_gallery_tv));
        // The gallery tab fills its entries asynchronously, so the test waits for the claims entry
        // before tapping it.
        waitFor(() -> find(main, "理赔服务") != null);
        tap(main, "理赔服务");
        WebViewActivity web = open(WebViewActivity.class);
        // The claims web page's explain menu item leads to the list of the user's claims.
        menu(web, R.id.action_explain);
        ClaimsServicesActivity list = open(ClaimsServicesActivity.class);
        // The amount is shown with two decimals, and its appearance marks the list as loaded.
        waitFor(() -> find(list, "1200.00") != null);
        assertNotNull(find(list, "已寄出"));
        tap(list, "1200.00");
        ClaimsInfoActivity info = open(ClaimsInfoActivity.class);
        assertEquals("LP2026100001", text(info, R.id.order_num));
        assertEquals("2026-10-05 09:30:00", text(info, R.id.time_tv3));
        assertEquals("顺丰速运", text(info, R.id.ems_name_tv));
        assertTrue(text(info, R.id.ems_num_tv).contains("SF1234567890"));
        // The detail screen hides its third step view for this claim.
        assertEquals(View.GONE, info.findViewById(R.id.status_03).getVisibility());
    }

    @Test
    public void claimSubmittedFromThePageLinkAfterLoginAppearsInMyClaims() throws Exception {
        // The claims page as the services tab opens it; its link asks for the claim form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "理赔服务").putExtra("type", 1)
                .putExtra("url", RuntimeEnvironment.getApplication().getString(R.string.claims_intro_url));
        // The intent mirrors the one the services tab builds: a title, type 1 and the claims intro
        // address.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView page = (WebView) web.findViewById(R.id.webview_info);
        // Calling the web view client directly with the app's link stands in for the user
        // following the link on the page, and it is how the app is asked to open the claim form.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "cgw://AddApplicationRecordController");
        // Logged out, the form hands over to the login screen, which opens it again once logged in.
        assertTrue(open(AddClaimsApplyActivity.class).isFinishing());
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_account, PHONE);
        type(login, R.id.login_pwd, PASSWORD);
        click(login.findViewById(R.id.login_submit));
        // After a successful login the claim form is started again, and it is the next recorded
        // intent.
        AddClaimsApplyActivity form = open(AddClaimsApplyActivity.class);
        waitFor(() -> text(form, R.id.add_claims_name_tv).length() > 0);
        assertEquals("张伟", text(form, R.id.add_claims_name_tv));
        // The address line is region plus street, so the region prefix is removed before the
        // street is compared.
        assertEquals("建国路88号SOHO现代城2号楼", text(form, R.id.address_info).replace("北京市北京市朝阳区", ""));
        // The amount 1500.5 is typed key by key, and the list later shows it as 1500.50.
        keys(form, R.id.add_claims_money_et, "1500.5");
        click(form.findViewById(R.id.add_claims_btn));
        waitFor(() -> ShadowToast.getLatestToast() != null
                && ShadowToast.getLatestToast().getView().findViewById(R.id.message) != null);
        Toast notice = ShadowToast.getLatestToast();
        assertEquals("理赔申请已提交，请等待审核", ((TextView) notice.getView().findViewById(R.id.message)).getText().toString());
        // The form is expected to be finishing once the toast's view has been added to a window
        // and removed again, so that cycle is played before the check.
        toastShownAndGone(form, notice);
        assertTrue(form.isFinishing());
        ClaimsServicesActivity list = open(ClaimsServicesActivity.class);
        waitFor(() -> find(list, "1500.50") != null);
        // A new claim shows the submitted status in the list.
        assertNotNull(find(list, "已提交"));
    }

    @Test
    public void claimAmountKeepsTwoDecimalsAndNoAddressIsRefused() throws Exception {
        login(PHONE, PASSWORD);
        // The user takes the default off the only address, so the form has none to offer.
        AddClaimsAddressActivity addresses = Robolectric.buildActivity(AddClaimsAddressActivity.class).setup().get();
        // The address list waits for its load, then clears the default on the single address the
        // account holds.
        waitFor(() -> find(addresses, "取消默认") != null);
        click(find(addresses, "取消默认"));
        waitFor(() -> find(addresses, "设置默认") != null);

        AddClaimsApplyActivity form = Robolectric.buildActivity(AddClaimsApplyActivity.class).setup().get();
        waitFor(() -> text(form, R.id.add_claims_name_tv).length() > 0);
        // With no default address the form shows its address picker row instead of a filled
        // address.
        assertEquals(View.VISIBLE, form.findViewById(R.id.address_select_rl).getVisibility());
        keys(form, R.id.add_claims_money_et, "12.345");
        // The field's filter is applied to each typed key, so the third decimal of 12.345 is
        // refused and 12.34 remains. The value is cut, not rounded to 12.35.
        assertEquals("12.34", text(form, R.id.add_claims_money_et));
        click(form.findViewById(R.id.add_claims_btn));
        idle();
        // The toast text is passed as the assertion message, so a failure shows what was actually
        // said.
        assertTrue(toast(), toast().endsWith("不能为空"));
        assertTrue(!form.isFinishing());
    }

    // --- helpers shared with the other claims tests

    static <T extends Activity> T open(Class<T> type) throws Exception {
        // Each call uses up one started intent and checks that it targets the expected class.
        // Callers must therefore open screens in the order they were started.
        Intent next = AppHost.nextActivity(shadowOf(RuntimeEnvironment.getApplication()));
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the recorded intent, so
        // extras set by the caller reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void menu(Activity activity, int id) {
        // Pending main-thread work is run first so the toolbar's menu is in place.
        // performIdentifierAction returns false when no item handles the id, which fails the
        // assertion. The second idle lets the action's effects run.
        idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView; any other view makes the cast throw.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text one key at a time, as a keyboard does, so the field's filters see each key. */
    static void keys(Activity activity, int id, String text) {
        // Appending to the Editable sends each character through the field's input filters one by
        // one.
        EditText field = (EditText) activity.findViewById(id);
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    /** The shown view whose text is the given one, or null. */
    static View find(Activity activity, String text) {
        // The search starts from the window's decor view, so it covers the toolbar and the content
        // alike.
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // Hidden and gone subtrees are skipped entirely, so a match is returned only when every
        // view on its path is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match exactly, and the first match in depth-first child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (the nearest listening view) showing the text. */
    static void tap(Activity activity, String text) {
        View view = find(activity, text);
        // The search climbs from the matched label until it reaches a view with a click listener,
        // usually the list row. It assumes such an ancestor exists.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The host's part of a toast: its view is shown in a window, then taken away when its time is up. */
    static void toastShownAndGone(Activity activity, Toast toast) {
        WindowManager windows = activity.getWindowManager();
        // Each idle after adding and after removing the view lets its attach and detach callbacks
        // run, as they would when a real toast appears and expires.
        windows.addView(toast.getView(), new WindowManager.LayoutParams());
        idle();
        windows.removeView(toast.getView());
        idle();
    }
}
