/*
 * Configures a WebView and loads a url in it.
 */
package com.lanvetia.utils;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView设置
 */
public class WebUtils {

    /**
     * 打开JavaScript，页面里的链接仍在这个WebView中打开，然后加载url
     * @param zoom 页面是否可以缩放（为手机做的页面不需要）
     */
    public static void setWeb(Context context, WebView webView, String url, boolean zoom) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Both zoom settings follow the same argument, so pinch zoom and the built-in controls are
        // turned on or off together.
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
