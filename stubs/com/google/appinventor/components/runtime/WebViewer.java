// Stand-in for the App Inventor component runtime: a web page view on the form.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class WebViewer implements Component {
    private final Form form;
    private final WebView webView;
    private String homeUrl;
    private boolean promptForPermission;

    public WebViewer(ComponentContainer container) {
        form = container.$form();
        webView = new WebView(container.$context());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                EventDispatcher.dispatchEvent(WebViewer.this, "PageLoaded");
            }
        });
        form.layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public Form $form() {
        return form;
    }

    /** Pixels; -2 fills the parent. */
    public void Height(int height) {
        webView.getLayoutParams().height = height == -2 ? LinearLayout.LayoutParams.MATCH_PARENT : height;
        webView.requestLayout();
    }

    public void HomeUrl(String url) {
        homeUrl = url;
        webView.loadUrl(url);
    }

    /**
     * Only stored in this stub; the App Inventor WebViewer uses it to decide whether to ask before
     * a page gets the location.
     */
    public void PromptforPermission(boolean prompt) {
        promptForPermission = prompt;
    }

    public void Scrollbar(boolean show) {
        webView.setVerticalScrollBarEnabled(show);
        webView.setHorizontalScrollBarEnabled(show);
    }

    public void ZoomDisplay(boolean show) {
        webView.getSettings().setDisplayZoomControls(show);
    }

    public void ZoomEnabled(boolean enabled) {
        webView.getSettings().setBuiltInZoomControls(enabled);
    }

    /** The URL the view shows, or "" when none. */
    public String CurrentUrl() {
        String url = webView.getUrl();
        return url == null ? "" : url;
    }

    public void GoToUrl(String url) {
        webView.loadUrl(url);
    }
}
