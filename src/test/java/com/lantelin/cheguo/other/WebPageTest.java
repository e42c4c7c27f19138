/*
 * Exercises the app's web-page screens under Robolectric. Each test builds an activity from an
 * intent and calls web() to find its WebView. It then reads what the shadow WebView recorded (last
 * loaded URL, reloads, the JavaScript interface, the WebViewClient, the download listener) and
 * checks the next activity the shadow application recorded. The class-level Config installs the
 * nested DownloadManager.Request shadow that the download test relies on. Tests that need a
 * session either log in up front through the base class or fill in the login screen the app itself
 * started, through logIn.
 */
package com.lantelin.cheguo.other;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lantelin.cheguo.AppHost;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.helper.WebViewJsObjectHelper;
import com.lantelin.cheguo.ui.AboutActivity;
import com.lantelin.cheguo.ui.AddClaimsApplyActivity;
import com.lantelin.cheguo.ui.CouponDoActivity;
import com.lantelin.cheguo.ui.DownLoadActivity;
import com.lantelin.cheguo.ui.LoginActivity;
import com.lantelin.cheguo.ui.MainActivity;
import com.lantelin.cheguo.ui.SettleFunActivity;
import com.lantelin.cheguo.ui.WaitRepayDetailActivity;
import com.lantelin.cheguo.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 40 (in-app web pages and their bridge), jobs 41 and 42 (settlement pages and their
 * documents) and N13 (deep links).
 */
@Config(shadows = WebPageTest.LegacyStorageRequestShadow.class)
public class WebPageTest extends OtherTestBase {

    /** Host fix: the app targets SDK 23 (legacy storage), so any public folder will do. */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequestShadow extends ShadowDownloadManager.ShadowRequest {
        /**
         * The real Request behind this shadow; it is returned so that callers chaining builder
         * calls keep working.
         */
        @RealObject
        DownloadManager.Request request;

        /**
         * Replaces the parent shadow's method. It resolves the public folder for dirType, creates
         * it if it is missing (mkdirs just returns false when it already exists) and records
         * folder plus subPath as the destination through setDestinationFromBase.
         */
        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    /**
     * idle() runs before the lookup, so work queued while the activity was set up has run when the
     * caller reads the WebView. The cast assumes id names a WebView.
     */
    private static WebView web(Activity activity, int id) {
        idle();
        return (WebView) activity.findViewById(id);
    }

    @Test
    public void webPageGetsTheCookieAndDrivesTheAppThroughItsBridge() throws Exception {
        // Logging in first gives the cookie check below a token and phone to look for.
        login(PHONE, PASSWORD);
        // The company page of the about screen.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about.findViewById(R.id.app_about));
        // The click on app_about started WebViewActivity; its recorded intent is taken and the
        // page is built from it.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, AppHost.nextActivity(app)).setup().get();
        WebView web = web(page, R.id.webview_info);
        assertEquals("http://portal.example/about.html", shadowOf(web).getLastLoadedUrl());
        // The cookie stored for the page's own URL must hold the cgw360Mobile name, the session
        // token, 310100 and the login phone. The whole cookie is the assertion message, so a
        // failure shows it.
        String cookie = CookieManager.getInstance().getCookie("http://portal.example/about.html");
        assertTrue(cookie, cookie.contains("cgw360Mobile=") && cookie.contains(config().getToken())
                && cookie.contains("310100") && cookie.contains(PHONE));

        // Pull to refresh reloads the page.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The refresh listener is a private field of SwipeRefreshLayout, so reflection reads it
        // and onRefresh is called directly instead of faking a swipe.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.pull_refresh_rv))).onRefresh();
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // The page opens a screen of the app, with extras of each type.
        WebViewJsObjectHelper bridge = (WebViewJsObjectHelper) shadowOf(web).getJavascriptInterface("cgwapp");
        // The bridge is the object registered under the JavaScript name cgwapp, and calling it
        // acts as script on the page would. openView takes the target class in action and typed
        // extras: intval "7" arrives as int extra 7, and stringval as a string extra.
        bridge.openView("{\"action\":\"" + CouponDoActivity.class.getName() + "\",\"extra\":["
                + "{\"key\":\"id\",\"type\":\"intval\",\"value\":\"7\"},"
                + "{\"key\":\"name\",\"type\":\"stringval\",\"value\":\"券\"}]}");
        Intent opened = AppHost.nextActivity(app);
        assertEquals(CouponDoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7, opened.getIntExtra("id", 0));
        assertEquals("券", opened.getStringExtra("name"));

        // The page hands over what to share; the share menu appears and shares it.
        bridge.shareClick("{\"title\":\"好礼\",\"link\":\"http://mobile.example/gift.html\",\"imgUrl\":\"\",\"desc\":\"送你\"}");
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar);
        // shareClick makes the share item appear after queued work, so waitFor polls until the
        // toolbar menu holds action_share.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_share) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        idle();
        // The latest dialog is the share sheet; tapping share_qqzone shares through the social
        // library, whose log line under the UMSocialService tag is checked for the platform and
        // the link.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_qqzone));
        String shared = ShadowLog.getLogsForTag("UMSocialService").get(0).msg;
        assertTrue(shared, shared.contains("QZONE") && shared.contains("http://mobile.example/gift.html"));
        // The share outcome is handed back to the page by loading javascript:shareResult(200),
        // which the shadow keeps as the last loaded URL.
        assertEquals("javascript:shareResult(200)", shadowOf(web).getLastLoadedUrl());

        // cgw:// links open screens of the app, other schemes go to the system.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "cgw://AddApplicationRecordController");
        assertEquals(AddClaimsApplyActivity.class.getName(), AppHost.nextActivity(app).getComponent().getClassName());
        client.shouldOverrideUrlLoading(web, "tel:4000000000");
        // A tel: URL is passed on unchanged as the data of the started intent.
        assertEquals("tel:4000000000", AppHost.nextActivity(app).getDataString());
        // A file the page offers goes to the browser.
        shadowOf(web).getDownloadListener().onDownloadStart("http://portal.example/a.apk", "", "", "", 1);
        assertEquals("http://portal.example/a.apk", AppHost.nextActivity(app).getDataString());
        // close() on the bridge finishes the page itself.
        bridge.close();
        assertTrue(page.isFinishing());
    }

    @Test
    public void viewIntentOpensTheAddressOfItsUrlParameterAndBackToIndexLinkCloses() throws Exception {
        // The url query parameter is percent-encoded, and the page loads its decoded value.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cheguo://web?url=http%3A%2F%2Fmobile.example%2Fnews%2F1.html"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = web(page, R.id.webview_info);
        assertEquals("http://mobile.example/news/1.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "cgw://backToIndex");
        assertTrue(page.isFinishing());
    }

    @Test
    public void otherSitesGetNeitherTheSessionNorTheBridge() throws Exception {
        // A session is needed so that there is a cookie that could reach the other site.
        login(PHONE, PASSWORD);
        // A link from outside to another site does not open it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cheguo://web?url=http%3A%2F%2Fnews.example.org%2F1.html"));
        // The link names a host other than the app's own, so the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(WebViewActivity.class, link).setup().get().isFinishing());

        // Another site opened in the app, as a banner may link it, gets no cookie, and its page
        // opens no screen of the app.
        Intent banner = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "http://news.example.org/2.html");
        // Opened through an explicit intent with the url extra, the same foreign page does load,
        // but with no cookie and with openView ignored.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, banner).setup().get();
        WebView web = web(page, R.id.webview_info);
        assertEquals("http://news.example.org/2.html", shadowOf(web).getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie("http://news.example.org/2.html"));
        WebViewJsObjectHelper bridge = (WebViewJsObjectHelper) shadowOf(web).getJavascriptInterface("cgwapp");
        bridge.openView("{\"action\":\"" + CouponDoActivity.class.getName() + "\",\"extra\":[]}");
        // idle() lets any start posted by the bridge happen before the check that none was
        // recorded.
        idle();
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void settlementPageDownloadsAndOpensItsDocument() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // The tab click repeats inside waitFor until the pager reports item 2, the page holding
        // the settlement tile.
        waitFor(() -> {
            click(main.findViewById(R.id.tab_gallery_tv));
            return pager.getCurrentItem() == 2;
        });
        waitFor(() -> findText(main.getWindow().getDecorView(), "提前结清") != null);
        View item = findText(main.getWindow().getDecorView(), "提前结清");
        // findText returns the label itself, so the loop climbs to the ancestor whose parent is
        // the RecyclerView, which is the row that takes the click.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        // The settlement tile asks for login first, then opens the page for the account.
        click(item);
        // The first intent the tile starts is the login screen; after logIn the app starts the
        // settlement screen, read on the next line.
        logIn(AppHost.nextActivity(app));
        SettleFunActivity settle = Robolectric.buildActivity(SettleFunActivity.class, AppHost.nextActivity(app)).setup().get();
        WebView web = web(settle, R.id.settle_webview);
        // The page URL carries the logged-in phone as its phone query parameter.
        assertEquals("http://mobile.example/settle?phone=" + PHONE, shadowOf(web).getLastLoadedUrl());

        // The page offers a document.
        String url = "http://mobile.example/files/%E7%BB%93%E6%B8%85%E8%AF%81%E6%98%8E.pdf";
        // Unlike the empty-type file in the first test, a PDF offered here opens DownLoadActivity
        // rather than a viewer intent for the URL.
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 1024);
        DownLoadActivity download = Robolectric.buildActivity(DownLoadActivity.class, AppHost.nextActivity(app)).setup().get();
        idle();
        // The file info shows the URL's last path segment percent-decoded.
        assertEquals("结清证明.pdf", ((TextView) download.findViewById(R.id.down_file_info)).getText().toString());
        click(download.findViewById(R.id.download_button));
        ShadowDownloadManager manager = Shadow.extract(download.getSystemService(Activity.DOWNLOAD_SERVICE));
        // The screen stores the download id in AppConfig under the file URL; that id finds the
        // enqueued request in the shadow DownloadManager.
        long id = AppConfig.getLong(download, url);
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(manager.getRequest(id));
        assertEquals(url, request.getUri().toString());

        // The system reports progress, then completion; the document opens.
        request.setStatus(DownloadManager.STATUS_RUNNING);
        // After the status is set to running, a change is notified for the downloads content URI;
        // the screen reacts by showing its cancel button once idle() delivers it.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        idle();
        assertEquals(View.VISIBLE, download.findViewById(R.id.download_cancel).getVisibility());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the same id. The screen then starts an ACTION_VIEW
        // intent of type application/pdf for the saved file, whose path ends in the cheguo folder
        // with the encoded name, and finishes.
        download.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent open = AppHost.nextActivity(app);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getDataString(), open.getDataString().endsWith("/cheguo/%E7%BB%93%E6%B8%85%E8%AF%81%E6%98%8E.pdf"));
        assertTrue(download.isFinishing());
    }

    @Test
    public void repaymentDeepLinkAsksForLoginFirst() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cheguo://repay?assetid=101"));
        // Without a session the deep link finishes the detail screen and starts login instead.
        WaitRepayDetailActivity first = Robolectric.buildActivity(WaitRepayDetailActivity.class, link).setup().get();
        assertTrue(first.isFinishing());
        logIn(AppHost.nextActivity(app));
        // After login the app starts the detail again, with assetid parsed from the query into int
        // extra 101 (the -1 default would fail the check).
        Intent next = AppHost.nextActivity(app);
        assertEquals(101, next.getIntExtra("assetid", -1));
        WaitRepayDetailActivity detail = Robolectric.buildActivity(WaitRepayDetailActivity.class, next).setup().get();
        // The bank name comes from a server answer, so the test waits until the field is no longer
        // empty.
        waitFor(() -> ((TextView) detail.findViewById(R.id.bank_name)).length() > 0);
        assertEquals("招商银行", ((TextView) detail.findViewById(R.id.bank_name)).getText().toString());
    }

    /** The login screen the app opened, filled in and sent as a user does. */
    private void logIn(Intent intent) {
        // The intent the app started is built as LoginActivity whatever it names, then filled in
        // and submitted.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.login_account, PHONE);
        type(login, R.id.login_pwd, PASSWORD);
        click(login.findViewById(R.id.login_submit));
    }

    /**
     * Depth-first search in view order; returns the first TextView whose text matches exactly,
     * character by character (contentEquals also takes spanned text), or null when nothing
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
