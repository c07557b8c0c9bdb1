package com.calteria.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calteria.utils.LoaderHelper;

public final class PageFinishedClient extends WebViewClient
{

    PageFinishedClient() {
    }

    /**
     * Handle onPageFinished().
     *
     * @param view The view.
     * @param url  The Uniform Resource Locator.
     */
    @Override public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LoaderHelper.hide();
    }
}
