/*
 * Exposes an object to page JavaScript. close and shareClick post WebViewEvents through EventBus,
 * and openView turns a JSON description into an Intent for one of the app's screens. openView
 * parses the JSON into WebViewJsOpenBean, sets the component from its action and copies each typed
 * extra. It then starts the activity on the web view's thread, and only when the host of the
 * current page is listed in web_hosts.
 */
package com.lantelin.cheguo.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.lantelin.cheguo.R;
import com.lantelin.cheguo.bean.WebViewJsOpenBean;
import com.lantelin.cheguo.events.WebViewEvent;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;

import java.util.Arrays;

import de.greenrobot.event.EventBus;

/**
 * js交互对象.
 */
public class WebViewJsObjectHelper {
    private Context mContext;
    private WebView webView;
    public WebViewJsObjectHelper(Context context,WebView webView) {
        this.mContext = context;
        this.webView = webView ;
    }

    /**
     * Whether the address is one of the app's own pages (its host is listed in web_hosts).
     */
    public static boolean isAppPage(Context context, String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        // Compares the exact host string, so a subdomain that is not listed is rejected; a null
        // URL or a URL with no host gives false.
        return host != null && Arrays.asList(context.getResources().getStringArray(R.array.web_hosts)).contains(host);
    }

    /**
     * Extra值类型<br>
     * "int"，"boolean"，"String"，"double"
     */
    public enum Command{
        intval,
        booleanval,
        stringval,
        doubleval
    }
    @JavascriptInterface
    public void close(){
    	// Carries an empty payload with code 9999, which sets it apart from shareClick's -1.
    	EventBus.getDefault().post(new WebViewEvent("",9999));
    }

    @JavascriptInterface
    public void shareClick(String share){
        // Passes the page's share string on unchanged with code -1.
        EventBus.getDefault().post(new WebViewEvent(share, -1));
    }

    @JavascriptInterface
    public void openView(String viewJSon){
        try {
        	L.d("Tag",viewJSon);
            WebViewJsOpenBean webViewJsOpenBean = JSON.parseObject(viewJSon,WebViewJsOpenBean.class);

            final Intent mIntent = new Intent();
            mIntent.setClassName(mContext,webViewJsOpenBean.getAction());
            // A null extra list throws here, and the outer catch logs it and drops the whole
            // request.
            for (WebViewJsOpenBean.ExtraEntity extraEntity:webViewJsOpenBean.getExtra()) {
                try{
                    // type must match a Command name exactly, such as "intval"; an unknown type
                    // throws, and only that one extra is skipped.
                    Command command = Command.valueOf(extraEntity.getType());
                    switch (command) {
                        case intval:
                            mIntent.putExtra(extraEntity.getKey(), StringUtils.parseInt(extraEntity.getValue()));
                            break;
                        case booleanval:
                            mIntent.putExtra(extraEntity.getKey(), StringUtils.parseBoolean(extraEntity.getValue()));
                            break;
                        case stringval:
                            mIntent.putExtra(extraEntity.getKey(), extraEntity.getValue());
                            break;
                        case doubleval:
                            mIntent.putExtra(extraEntity.getKey(), StringUtils.parseDouble(extraEntity.getValue()));
                            break;
                    }
                }catch(Exception e){
                    L.e("Tag", "Command not found: ");
                }
            }
            // Only the app's own pages may open its screens; the page address is read on the
            // web view's thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // getUrl is read inside the posted runnable, so the check uses whichever page
                    // is showing when the runnable runs.
                    if (isAppPage(mContext, webView.getUrl())) {
                        mContext.startActivity(mIntent);
                    }
                }
            });
        }catch(Exception e){
            L.d(getClass().getName(), e.getMessage());
        }
    }


}
