package com.lantelin.cheguo.helper;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.lantelin.cheguo.bean.WebViewJsOpenBean;
import com.lantelin.cheguo.events.WebViewEvent;
import com.lantelin.common.utils.L;
import com.lantelin.common.utils.StringUtils;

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
    	EventBus.getDefault().post(new WebViewEvent("",9999));
    }

    @JavascriptInterface
    public void shareClick(String share){
        EventBus.getDefault().post(new WebViewEvent(share, -1));
    }

    @JavascriptInterface
    public void openView(String viewJSon){
        try {
        	L.d("Tag",viewJSon);
            WebViewJsOpenBean webViewJsOpenBean = JSON.parseObject(viewJSon,WebViewJsOpenBean.class);

            Intent mIntent = new Intent();
            mIntent.setClassName(mContext,webViewJsOpenBean.getAction());
            for (WebViewJsOpenBean.ExtraEntity extraEntity:webViewJsOpenBean.getExtra()) {
                try{
                    Command coma = Command.valueOf(extraEntity.getType());
                    switch (coma) {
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
            mContext.startActivity(mIntent);
        }catch(Exception e){
            L.d(getClass().getName(), e.getMessage());
        }
    }


}
