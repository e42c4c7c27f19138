/*
 * Shows a web page in a WebView inside a pull-to-refresh layout, with loading and error views
 * inflated from stubs on demand and a toolbar whose share and explain menus follow the current
 * state. initView reads the URL, title, image and flags from the intent (or from the url query of
 * a VIEW link), may send the user to log in, configures the web view, stores a session cookie and
 * then loads the URL. Page progress, share data from the page and user changes arrive as EventBus
 * events, so the activity registers in onCreate and unregisters in onDestroy. Java calls into the
 * page run as javascript: URLs, and the page calls back through the object named cgwapp.
 */
package com.lantelin.cheguo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.app.AppConfig;
import com.lantelin.cheguo.bean.CityBean;
import com.lantelin.cheguo.bean.ShareBean;
import com.lantelin.cheguo.bean.UserBean;
import com.lantelin.cheguo.events.ReceiverChangeEvent;
import com.lantelin.cheguo.events.ShareResultEvent;
import com.lantelin.cheguo.events.WebViewClientEvent;
import com.lantelin.cheguo.events.WebViewEvent;
import com.lantelin.cheguo.helper.UIHelper;
import com.lantelin.cheguo.helper.UmengShareHelper;
import com.lantelin.cheguo.helper.WebChromeClientHelper;
import com.lantelin.cheguo.helper.WebViewClientHelper;
import com.lantelin.cheguo.helper.WebViewJsObjectHelper;
import com.lantelin.cheguo.view.VerticalSwipeRefreshLayout;
import com.lantelin.common.app.BaseActivity;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{


    /**
     * No type extra is put, so initView reads type as 0 and the explain menu stays hidden.
     */
    public static void startActivity(Context activity,String title,String imgUrl,String url){
        Intent intent=new Intent(activity,WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("imageUrl",imgUrl);
        activity.startActivity(intent);
    }
    /**
     * A nonzero type makes onCreateOptionsMenu add the explain menu, whose item opens
     * ClaimsServicesActivity.
     */
    public static void startActivity(Context activity,String title,String imgUrl,String url,int type){
        Intent intent=new Intent(activity,WebViewActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        intent.putExtra("imageUrl",imgUrl);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
    @Bind(R.id.error_vs)
    ViewStub errorVs;
    @Bind(R.id.loading_vs)
    ViewStub loadingVs;
    @Bind(R.id.pull_refresh_rv)
    VerticalSwipeRefreshLayout pullRefreshRv;
    @Bind(R.id.webview_info)
    WebView webviewInfo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Toolbar title; when it is empty, onPageFinished uses the page's own title instead.
     */
    private String title;
    /**
     * Decides whether the share menu is inflated; it is set from the intent, set by share data
     * from the page, and recomputed after each page load.
     */
    private boolean isShare=false;
    /**
     * Starts as the URL to load and is replaced by the link in page share data, so a refresh with
     * no current page URL may load that shared link instead.
     */
    private String shareUrl;
    private String imageUrl;
    private int type;
    /**
     * Nonzero means the page needs a signed-in user.
     */
    private int needLogin=0;

    /**
     * Both stay null until their stubs are first inflated, which is why the hide methods check for
     * null.
     */
    private View loadingLayout;
    private View errorLayout;
    private TextView errorTextView;
    private UmengShareHelper umengShareHelper;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        ButterKnife.bind(this);
        // Registration happens before initView, so events posted during the first load are already
        // received.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // This runs again on each supportInvalidateOptionsMenu call, so the menus follow the
        // current isShare and type.
        if(isShare){
            getMenuInflater().inflate(R.menu.webview_share_menu,menu);
        }
        if(type!=0) {
            getMenuInflater().inflate(R.menu.claims_explain_title_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
    private void initView(){
        Intent intent=getIntent();

        title=intent.getStringExtra("title");
        shareUrl=intent.getStringExtra("url");
        imageUrl=intent.getStringExtra("imageUrl");
        isShare=intent.getBooleanExtra("isShare",false);
        type=intent.getIntExtra("type", 0);
        needLogin=intent.getIntExtra("needLogin",0);
        String action= intent.getAction();
        // For a VIEW intent the URL comes from the url query parameter of the data URI and
        // replaces any url extra; for example, a link ending in ?url=X loads X.
        if(Intent.ACTION_VIEW.equals(action)) {
            Uri uri=intent.getData();
            if(uri!=null){
                shareUrl = uri.getQueryParameter("url");
            }
            // A link from outside may open only the app's own pages.
            if(!WebViewJsObjectHelper.isAppPage(this, shareUrl)){
                finish();
                return;
            }
        }
        if(needLogin!=0 && !AppConfig.getAppConfig(this).isLogin()){
            // The title, image and URL are passed to the login screen so it can come back to this
            // page after sign-in.
            LoginActivity.startActivity(this, UIHelper.LoginType.WEBVIEW,title,imageUrl,shareUrl);  //登录回调
            finish();
        }
        L.d( getClass().getName(), title + "-" + shareUrl+ "-" + imageUrl+ "-" + isShare  );
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        // The title serves as both share title and description until share data from the page
        // replaces them.
        umengShareHelper=new UmengShareHelper(this,title,title,shareUrl,imageUrl,-1);
        pullRefreshRv.setOnRefreshListener(this);
        WebSettings webSettings = webviewInfo.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
        webSettings.setDomStorageEnabled(true);
        webviewInfo.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webviewInfo.requestFocus();
        // Exposes WebViewJsObjectHelper to page scripts as window.cgwapp; the script run after
        // each page load calls its shareClick.
        webviewInfo.addJavascriptInterface(new WebViewJsObjectHelper(this,  webviewInfo), "cgwapp");
        webviewInfo.setWebChromeClient(new WebChromeClientHelper(this));
        webviewInfo.setWebViewClient(new WebViewClientHelper());
        // The web view does not download anything itself: the URL is handed to whichever app
        // handles ACTION_VIEW for it.
        webviewInfo.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url,String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }});
        L.d( getClass().getName(),shareUrl);
        // Cookies are set before the load so the first request already carries them.
        setCookies(shareUrl);
        // The first load is deferred to the view's message queue instead of running inline.
        webviewInfo.post(new Runnable() {
            @Override
            public void run() {
                webviewInfo.loadUrl(shareUrl);
            }
        });
    }

    /**
     * Stores one cookie named cgw360Mobile for url, whose value is a JSON object holding the user
     * id, token, area code and name, phone and two constant entries. A missing user, token or
     * account becomes an empty string; with nobody logged in, for example, userid, token and phone
     * are all "".
     */
    private void setCookies(String url){
        // The session goes only to the app's own pages.
        if(!WebViewJsObjectHelper.isAppPage(this, url)){
            return;
        }

        try {
            L.d("Nat", ": webView.syncCookie.url " + url);
            CityBean cityBean= AppConfig.getAppConfig(this).getCityBean();
            String token= AppConfig.getAppConfig(this).getToken();
            String account=AppConfig.getAppConfig(this).getAccount();
            UserBean userBean=AppConfig.getAppConfig(this).getUserInfo();
            Map<String,String> map=new HashMap<String,String>();
            map.put("userid", userBean==null?"":userBean.getUserid()+"" );
            map.put("token", token==null?"":token);
            map.put("areacode", cityBean.getAreacode());
            map.put("areaname",cityBean.getAreaname());
            map.put("phone", account==null?"":account);
            map.put("version","13");
            map.put("mobileType","2");
            String cookie= JSON.toJSONString(map);
            CookieManager cm = CookieManager.getInstance();
            cm.setCookie(url,"cgw360Mobile="+cookie );
            // Persists the cookie at once, with flush on Lollipop and later and CookieSyncManager
            // before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        } catch (Exception e) {
            L.e("Nat",  ": webView.syncCookie failed " + e.toString());
        }
    }
    /**
     * Handles toolbar item taps and returns true for every item, including ones it does not know.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick =new Toolbar.OnMenuItemClickListener(){

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()){
                case R.id.action_explain:
                    ClaimsServicesActivity.startActivity(WebViewActivity.this);
                    break;
                case R.id.action_share:
                    // The share tap is counted in analytics before the panel opens.
                    MobclickAgent.onEvent(WebViewActivity.this, "android_car_share_url");
                    if(umengShareHelper!=null){
                        umengShareHelper.showCustomUI(false);
                    }
                    break;
            }
            return true;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // These call the page's onPauseFun and onResumeFun functions so the page can follow the
        // activity lifecycle.
        webviewInfo.loadUrl("javascript:onPauseFun()");
        L.d( getClass().getName(),"onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        webviewInfo.loadUrl("javascript:onResumeFun()");
        L.d( getClass().getName(),"onResume");
    }

    /**
     * A ViewStub can be inflated only once, so the null check keeps this to a single inflate; the
     * frame animation is started at that time.
     */
    private void ensureLoadingLayout(){
        if(loadingLayout==null) {
            loadingLayout = ((ViewStub) findViewById(R.id.loading_vs)).inflate();
            ImageView loadingProgressView= (ImageView) findViewById(R.id.loading_progress);
            AnimationDrawable drawableAnim = (AnimationDrawable) loadingProgressView.getBackground();
            drawableAnim.start();
        }
    }

    private void hideLoadingLayout(){
        if(loadingLayout!=null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Showing the loading view also hides any error view and the web view itself; onPageFinished
     * makes the web view visible again.
     */
    private void showLoadingLayout(){
        ensureLoadingLayout();
        loadingLayout.setVisibility(View.VISIBLE);
        hideErrorLayout();
        webviewInfo.setVisibility(View.GONE);
    }

    /**
     * The error stub is inflated once, with its icon, its reload text and a reload button that
     * shows the loading view and calls onRefresh.
     */
    private void ensureErrorLayout() {
        if(errorLayout==null) {
            errorLayout = ((ViewStub) findViewById(R.id.error_vs)).inflate();
            errorTextView= (TextView) errorLayout.findViewById(R.id.desc);
            ImageView iconView=(ImageView) errorLayout.findViewById(R.id.image);
            iconView.setImageResource(R.drawable.empty_nowifi);
            TextView reloadBtn=(TextView)errorLayout.findViewById(R.id.goon);
            reloadBtn.setText("重新加载");
            reloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingLayout();
                    onRefresh();
                }
            });
        }
    }
    private void hideErrorLayout() {
        if(errorLayout!=null){
            errorLayout.setVisibility(View.GONE);
        }
        // Hiding the error view also brings back the refresh layout and stops its spinner.
        pullRefreshRv.setVisibility(View.VISIBLE);
        pullRefreshRv.setRefreshing(false);
    }
    public void setError(String message){
        ensureErrorLayout();
        hideLoadingLayout();
        errorLayout.setVisibility(View.VISIBLE);
        pullRefreshRv.setVisibility(View.GONE);
        // An empty message keeps the text already in the error view.
        if(!TextUtils.isEmpty(message)){
            errorTextView.setText(message);
        }
    }
    @Subscribe
    public void onEvent(WebViewEvent webViewEvent) {
        L.d("WebViewEvent", webViewEvent.getShareStr());
        // Type -1 carries share JSON from the page, which replaces the title, URL and image,
        // updates the helper and turns on the share menu; 9999 closes the screen, and any other
        // type is ignored.
        switch (webViewEvent.getType()) {
            case -1:
                try {
                    ShareBean shareBean = JSON.parseObject(webViewEvent.getShareStr(), ShareBean.class);
                    title = shareBean.getTitle();
                    shareUrl = shareBean.getLink();
                    imageUrl = shareBean.getImgUrl();
                    umengShareHelper.setShareInfo(title, shareBean.getDesc(), shareUrl, imageUrl);
                    isShare = true;
                    supportInvalidateOptionsMenu();
                } catch (Exception e) {
                    L.d( getClass().getName(), e.getMessage());
                }
                break;
            case 9999:
                finish();
                break;
            default:
        }
    }

    @Subscribe
    public void onEvent(ShareResultEvent shareResultEvent) {
        switch (shareResultEvent.getType()) {
            case -1:
                // The share status is passed to the page's shareResult function; a status of 1,
                // for example, runs shareResult(1).
                webviewInfo.loadUrl("javascript:shareResult("+shareResultEvent.getStatus()+")");
                break;
            default:
        }
    }
    @Subscribe
    public void onEvent(WebViewClientEvent webViewClientEvent) {
        // webviewInfo is null once onDestroy has run, so late events are skipped.
        if(webviewInfo!=null){
            switch (webViewClientEvent.getType()){
                case shouldOverrideUrlLoading:
                    hideLoadingLayout();
                    String url=webViewClientEvent.getUrl();
                    if(url.startsWith("http://") || url.startsWith("https://") ) {
                        webviewInfo.loadUrl(url);
                    }else{
                        if(url.startsWith("cgw://backToInde")){
                            finish();
                        }else if(url.startsWith("cgw://AddApplicationRecordController")){
                            AddClaimsApplyActivity.startActivity(this);
                        }else{
                            this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                        }
                    }
                    break;
                case onPageFinished:
                    // The page title is used only when no title came in.
                    if(StringUtils.isEmpty(title)){
                        toolbar.setTitle(webviewInfo.getTitle());
                    }
                    // Sharing is offered only when the screen started on the highlights URL and
                    // has since moved to another page, whose URL and title become the share
                    // target; opening highlights and then following a link enables share, while
                    // the highlights page itself does not.
                    if(StringUtils.isSame(shareUrl,getString(R.string.highlights_url))
                            && !StringUtils.isSame(webviewInfo.getUrl(),getString(R.string.highlights_url))){
                        isShare=true;
                        if(umengShareHelper!=null){
                            umengShareHelper.setShareUrl(webviewInfo.getUrl(),webviewInfo.getTitle());
                        }
                    }else{
                        isShare=false;
                    }
                    supportInvalidateOptionsMenu();
                    pullRefreshRv.setRefreshing(false);
                    hideLoadingLayout();
                    webviewInfo.setVisibility(View.VISIBLE);
                    // Plays every audio element, then reads the text of the element with id
                    // shareData and passes it to window.cgwapp.shareClick.
                    webviewInfo.loadUrl("javascript:(function() { \n\tvar videos = document.getElementsByTagName('audio'); \n\tfor(var i=0;i<videos.length;i++){\n\t\t\tvideos[i].play();\n\t};\n\tvar sharestr = document.getElementById(\"shareData\").innerText;window.cgwapp.shareClick(sharestr);\n})();");
                    break;
                case onReceivedError:
                    // A load error replaces the content with the error view.
                    setError(getString(R.string.http_request_error));
                    break;
                case onPageStarted:
                    // The spinner runs from page start until onPageFinished stops it.
                    pullRefreshRv.setRefreshing(true);
                    break;
            }

        }

    }
    @Subscribe
    public void onEvent(ReceiverChangeEvent receiverChangeEvent) {
        switch (receiverChangeEvent.getChangeType()) {
            case USERINFOCHANGE:
                L.d("ReceiverChangeEvent", "WebViewActivity-USERINFOCHANGE");
                // After user info changes, the cookie is rebuilt from the new user data and the
                // page's onRefresh function is called.
                setCookies(shareUrl);
                webviewInfo.loadUrl("javascript:onRefresh()");
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Reloads the current page when there is one; when the first load never produced a URL, it
        // loads shareUrl again.
        if(!StringUtils.isEmpty(webviewInfo.getUrl())) {
            webviewInfo.reload();
        }else{
            webviewInfo.post(new Runnable() {
                @Override
                public void run() {
                    webviewInfo.loadUrl(shareUrl);
                }
            });
        }
    }

    /**
     * 返回键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webviewInfo.canGoBack()) {
            //WebView会记录历史页面，当goBack的时候会回到上一个页面，而不是退出该应用程序
            webviewInfo.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The web view is detached from its parent before it is destroyed, and the field is
            // set to null so the event handlers skip it.
            if(webviewInfo!=null) {
                ViewGroup parent = (ViewGroup) webviewInfo.getParent();
                if(parent!=null) {
                    parent.removeView(webviewInfo);
                }
                webviewInfo.removeAllViews();
                webviewInfo.destroy();
                webviewInfo=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if(umengShareHelper!=null){
            // Results of a sign-on started from the share panel go to the SSO handler for that
            // request code, and results with no matching handler go only to the superclass.
            UMSsoHandler ssoHandler =umengShareHelper.mController.getConfig ().getSsoHandler(requestCode) ;
            if(ssoHandler !=null){
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode,resultCode,data);
    }


}
