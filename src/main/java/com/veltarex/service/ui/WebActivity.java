/*
 * Hosts a web view page whose title, URL or raw HTML come from intent extras. onCreate reads the
 * extras, builds the view and loads the content in that order, unless a subclass makes
 * shouldSkipLoad return true. The back key first walks back through the web view's history and
 * only then leaves the activity. The page title is reported to analytics on resume and on pause.
 */
package com.veltarex.service.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltarex.analytics.Analytics;
import com.veltarex.service.R;
import com.veltarex.service.dr._html5.H5Path;

import g.api.app.AbsBaseActivity;
import g.api.views.webview.ProgressWebView;

public class WebActivity extends AbsBaseActivity {

    protected ProgressWebView webView;
    public TextView titleView;
    public ImageView rightImageView;
    protected String title, url, data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning true skips all three steps, including setContentView, so it has to
        // set up the view itself.
        if (!shouldSkipLoad()) {
            readIntentExtras(getIntent());
            initWebView();
            // without a URL the DATA extra is shown instead
            loadContent(url != null ? url + H5Path.appendReftoken(this) : null, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onPageStart(title);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd(title);
    }

    /**
     * Hook for subclasses; the base class always loads.
     */
    protected boolean shouldSkipLoad() {
        return false;
    }

    protected void readIntentExtras(Intent intent) {
        if (intent != null) {
            title = intent.getStringExtra("TITLE");
            url = intent.getStringExtra("URL");
            data = intent.getStringExtra("DATA");
        }
    }

    @SuppressLint("JavascriptInterface")
    protected void initWebView() {
        setContentView(R.layout.common_layout_web);
        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(title);
        findViewById(R.id.header_back_button).setOnClickListener(new WebBackClickListener(this));
        rightImageView = (ImageView) findViewById(R.id.header_right_button);
        webView = (ProgressWebView) findViewById(R.id.common_web_view);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            if (settings != null) {
                settings.setAppCacheEnabled(true);
                // The app cache is enabled, but this cache mode makes every load go to the
                // network.
                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setBuiltInZoomControls(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setDefaultTextEncodingName("utf-8");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                }
                // Pages reach the object returned by createJsBridge through the JavaScript global
                // HeraApp.
                webView.addJavascriptInterface(createJsBridge(), "HeraApp");
            }
        }
    }

    public void loadContent(String url, String data) {
        // A URL takes priority over data, and with neither nothing is loaded; data is loaded as
        // UTF-8 HTML with no base URL.
        if (url != null) {
            webView.loadUrl(url);
        } else if (data != null) {
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            defaultBackPressed();
        }
    }

    /**
     * Lets onBackPressed and subclasses fall through to the normal activity back handling once the
     * web history is used up.
     */
    protected void defaultBackPressed() {
        super.onBackPressed();
    }

    private Object createJsBridge() {
        return new WebActivityHolder(this);
    }

}
