/*
 * Walks through the entries on the main screen's Other tab. otherTab builds MainActivity and
 * clicks the tab until the pager reports index 4. page builds WebViewActivity from a started
 * intent and returns its web view. Each test clicks one entry and checks what follows: the
 * highlights and FAQ pages, where sharing appears only after in-page navigation, and feedback with
 * a live counter and server storage. The rest cover About with its version and update check from
 * the sdk_stubs preferences, the share sheet, and the customer service call.
 */
package com.lantelin.cheguo.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.ui.AboutActivity;
import com.lantelin.cheguo.ui.FeedBackActivity;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 34 to 39: the entries of the "Other" tab.
 */
public class OtherTabTest extends OtherTestBase {

    /** Opens the main screen on its Other tab as a user does; returns its window's view. */
    private View otherTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // The click is repeated inside the condition until the pager reports item 4, the Other
        // page.
        waitFor(() -> {
            click(main.findViewById(R.id.tab_other_tv));
            return pager.getCurrentItem() == 4;
        });
        // Returns the decor view, so any entry in the window can be found by id.
        return main.getWindow().getDecorView();
    }

    private WebView page(Intent intent) {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        idle();
        // Casts the webview_info view to WebView; callers read Robolectric's shadow of it for the
        // last loaded URL.
        return (WebView) page.findViewById(R.id.webview_info);
    }

    @Test
    public void highlightsOfferSharingOnceTheUserMovesInsideAndFaqOpens() throws Exception {
        View other = otherTab();
        click(other.findViewById(R.id.highlights_rl));
        WebView web = page(AppHost.nextActivity(app));
        assertEquals("http://mobile.example/highlights.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        Toolbar toolbar = (Toolbar) web.getRootView().findViewById(R.id.toolbar);
        // Robolectric's WebView loads nothing, so the client's callbacks are called by hand to
        // stand for the page finishing.
        client.onPageFinished(web, web.getUrl());
        idle();
        // On the highlights page itself, the toolbar has no share item.
        assertNull(toolbar.getMenu().findItem(R.id.action_share));
        // The user follows a link inside the page, which can then be shared.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://mobile.example/doing/1.html"));
        client.onPageFinished(web, web.getUrl());
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_share) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo));
        // The first log entry under the share tag must name the inner page's address, and
        // shareResult(200) is then run in the page.
        assertTrue(ShadowLog.getLogsForTag("UMSocialService").get(0).msg.contains("http://mobile.example/doing/1.html"));
        assertEquals("javascript:shareResult(200)", shadowOf(web).getLastLoadedUrl());

        click(other.findViewById(R.id.problem_rl));
        assertEquals("http://mobile.example/problem.html", shadowOf(page(AppHost.nextActivity(app))).getLastLoadedUrl());
    }

    @Test
    public void feedbackIsHeldByTheServerAndTheCounterFollowsTheText() throws Exception {
        click(otherTab().findViewById(R.id.feedback_rl));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, AppHost.nextActivity(app)).setup().get();
        TextView counter = (TextView) feedback.findViewById(R.id.text_size);
        // 240 characters remain for empty input. The 7-character text typed below leaves 233, that
        // is 240 − 7.
        assertEquals("还可以输入240字", counter.getText().toString());
        // Empty feedback is refused before anything is sent.
        click(feedback.findViewById(R.id.feed_submit));
        // Empty text is refused with a toast; the server check below still finds exactly one
        // feedback row.
        assertEquals("请输入反馈内容", toast());
        type(feedback, R.id.feed_text, "还款提醒很好用");
        assertEquals("还可以输入233字", counter.getText().toString());
        click(feedback.findViewById(R.id.feed_submit));
        waitFor(() -> "感谢您的反馈".equals(toast()));
        // A successful send shows the thanks toast and closes the screen.
        assertTrue(feedback.isFinishing());
        List<?> rows = rows(server, "feedback");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).toString().contains("还款提醒很好用"));
    }

    @Test
    public void aboutShowsTheVersionAndChecksForAnUpdate() throws Exception {
        click(otherTab().findViewById(R.id.about_rl));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, AppHost.nextActivity(app)).setup().get();
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        View update = about.findViewById(R.id.app_update);
        click(update);
        // With no newer version in sdk_stubs, the check reports that the app is up to date.
        waitFor(() -> "已是最新版本".equals(toast()));
        // The update setting now names a version newer than the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_stubs", 0).edit()
                .putString("sdk_update_version_code", "2").putString("sdk_update_version", "1.1")
                .putString("sdk_update_log", "修复问题").commit();
        click(update);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The alert's message is the update log from sdk_update_log.
        assertEquals("修复问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The update row gains its new-version badge.
        assertEquals(View.VISIBLE, update.findViewById(R.id.content_mes_new).getVisibility());
    }

    @Test
    public void shareTheAppThroughTheShareSheet() throws Exception {
        View other = otherTab();
        click(other.findViewById(R.id.mine_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat));
        // The first share target reports that its app is not installed, so the sheet is opened
        // again for the second target.
        assertEquals("您还未安装微信", toast());
        click(other.findViewById(R.id.mine_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo));
        String shared = ShadowLog.getLogsForTag("UMSocialService").get(0).msg;
        // The log entry must name the platform constant and the download page's address; the
        // message is passed as the assertion text to show on failure.
        assertTrue(shared, shared.contains("SINA") && shared.contains("http://mobile.example/download.html"));
    }

    @Test
    public void callCustomerServiceOpensTheDialer() throws Exception {
        click(otherTab().findViewById(R.id.service_rl));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The service entry asks for confirmation first, and only the positive button starts the
        // dial intent.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = AppHost.nextActivity(app);
        // The action and the data are joined into one string, so a single assertion checks both,
        // and ACTION_DIAL only fills in the dialer without placing a call.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getDataString());
    }
}
