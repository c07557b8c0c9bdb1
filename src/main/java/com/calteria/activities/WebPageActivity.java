/*
 * Generic in-app browser screen driven by intent extras, which createArgs fills with URL_TO_OPEN
 * and TITLE. onCreate sets the toolbar title and color, configures the WebView, then routes the
 * URL. An empty URL closes the screen, and a URL in the custom deep-link scheme is handed to the
 * system as a view intent before the screen closes. Anything else loads in the WebView. Links
 * clicked in the page stay in the same WebView except mailto links, which go to an external app,
 * and back steps through page history before leaving.
 */
package com.calteria.activities;

import com.calteria.user.R;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calteria.utils.Analytics;

import logging.CrashlyticsLogger;

public class WebPageActivity extends AppCompatActivity {

    public WebView webView;
    public String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);

        // The default survives only when there is no intent; a missing TITLE extra yields null,
        // which the TextView shows as empty text.
        String title = "Settings";
        if (getIntent() != null) {
            title = getIntent().getStringExtra("TITLE");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.web_page_toolbar);
        setSupportActionBar(toolbar);
        TextView textView = toolbar.findViewById(R.id.simpl_toolbar_title_new);
        textView.setText(title);
        textView.setTextColor(getResources().getColor(android.R.color.white));

        // is_toolbar_colored switches the toolbar from the primary color to colorSimpl; when the
        // flag is absent the primary color is used.
        boolean open_in_simpl = getIntent() != null
                && getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean("is_toolbar_colored", false);
        int color = R.color.colorPrimary;
        if(open_in_simpl) color = R.color.colorSimpl;
        toolbar.setBackgroundColor(getResources().getColor(color));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_button);
        }

        // Get the web view settings instance
        webView = (WebView) findViewById(R.id.web_page_web_view);
        WebSettings settings = webView.getSettings();

        // Enable java script in web view
        settings.setJavaScriptEnabled(true);

        // Enable DOM storage in web view
        settings.setDomStorageEnabled(true);

        // Fit the page to the screen width
        settings.setLoadWithOverviewMode(true);
        // Together with overview mode this makes pages lay out at their full width and then fit
        // the screen.
        settings.setUseWideViewPort(true);

        // Adding web view client
        webView.setWebViewClient(new WebViewClient()
        {
            // Returning true tells the WebView that this method handled the URL. mailto links go
            // to an outside app, with the error logged if no app can take them; every other URL is
            // loaded into this same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (url.startsWith("mailto:"))      {
                    try {
                        Context context  = view.getContext();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        CrashlyticsLogger.recordError(e);
                    }

                    return true;
                }

                view.loadUrl(url);
                return true;
            }
        });

        // Loading url in web view
        String final_url = null;
        if (getIntent().hasExtra("URL_TO_OPEN"))
            final_url = getIntent().getStringExtra("URL_TO_OPEN");
        // A null or empty URL loads nothing and closes the screen. finish does not end onCreate,
        // so the source and analytics steps below still run.
        if (TextUtils.isEmpty(final_url)) {
            CrashlyticsLogger.debugTagged(TAG, "url is empty so not showing web screen");
            finish();
        }
        // Open deeplink in App
        else if(final_url.startsWith("shopfast://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(final_url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                CrashlyticsLogger.recordError(e);
            }
            finish();
        }
        // load url
        else {
            webView.loadUrl(final_url);
        }

        // SOURCE is read after the URL handling, so it is still set when the screen is closing.
        if (getIntent() != null && getIntent().hasExtra("SOURCE")) {
            this.source = getIntent().getStringExtra("SOURCE");
        }

        // When REFER_PARTNER is true, a refer-partner page load is logged with the source.
        if(getIntent() != null && getIntent().getBooleanExtra("REFER_PARTNER", false)){
            Analytics.logProfileReferPartnerPageLoad(source,null);
        }
    }


    @Override
    public void onBackPressed() {
        // Walks back through the WebView history first; only at the first page does it leave, with
        // the slide-out animation.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            overridePendingTransition(0,R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back, and the superclass still supplies the return value.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the two extras that onCreate reads for the page address and the toolbar title.
     */
    public static Bundle createArgs(String urlToOpen, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("URL_TO_OPEN", urlToOpen);
        bundle.putString("TITLE", title);
        return bundle;
    }

    public static final String TAG = WebPageActivity.class.getCanonicalName();

}
