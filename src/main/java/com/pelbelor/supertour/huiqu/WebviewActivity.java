/*
 * Shows the "title" extra in the top bar and renders the "content" extra as HTML in a WebView.
 */
package com.pelbelor.supertour.huiqu;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;

/**
 * Shows the HTML content it is given ("content") under the given title ("title").
 */
public class WebviewActivity extends BaseActivity {

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_webview, R.string.mall_webview, 2);
    }

    /**
     * loadDataWithBaseURL with a null base URL renders the string directly as UTF-8 HTML; relative
     * links in it resolve against no base page.
     */
    @Override
    protected void setUpView() {
        ((TextView) findViewById(R.id.top_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null,
                getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }
}
