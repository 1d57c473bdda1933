package com.cyreto.compass.znzlibray.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.cyreto.compass.znzlibray.network.retorfit.ZnzRetrofitUtil;

/**
 * WebView that shows an HTML text (not a URL) with a thin progress bar along its top while it
 * loads. Relative image paths in the text resolve against the server's image folder.
 */
public class WebViewWithProgress extends WebView {
    private final ProgressBar progressBar;

    public WebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
        addView(progressBar);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void loadContent(String html) {
        loadContent(html, 0);
    }

    /** With maxWidth above 0 the text, and its images, are kept within that many CSS pixels. */
    public void loadContent(String html, int maxWidth) {
        String css = "img{max-width:100%;height:auto}" + (maxWidth > 0 ? "body{max-width:" + maxWidth + "px;margin:0 auto}" : "");
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><style>"
                + css + "</style></head><body>" + (html == null ? "" : html) + "</body></html>";
        loadDataWithBaseURL(ZnzRetrofitUtil.IMAGE_URL, page, "text/html", "utf-8", null);
    }
}
