/*
 * Replacement for AgentWeb's DefaultWebClient (library not served): the WebViewClient AgentWeb
 * installs. It passes page events on to the app's own client, shows the error view when the main
 * page fails to load and hides it when a page starts. Links with other schemes than http(s)
 * (intent:, app links) are dropped, as interceptUnkownUrl asks; opening other apps (ASK) is not
 * rebuilt.
 */
package com.just.agentweb;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    private final WebViewClient delegate;
    private final View errorView;

    public enum OpenOtherPageWays {
        ASK
    }

    DefaultWebClient(WebViewClient delegate, View errorView) {
        this.delegate = delegate == null ? new WebViewClient() : delegate;
        this.errorView = errorView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return true;
        }
        return delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
        delegate.onReceivedError(view, request, error);
    }
}
