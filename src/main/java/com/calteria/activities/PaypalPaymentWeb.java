package com.calteria.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calteria.pojo.PaypalInitiateAgreementResponse;
import com.calteria.user.R;
import logging.AppLogger;
import com.calteria.utils.LoaderHelper;

import java.util.HashMap;

/**
 * PaypalPaymentWeb: Display Paypal Web Page in a WebView
 * Page : Paypal Billing Agreement SignUp Page
 */

public final class PaypalPaymentWeb extends AppCompatActivity {
    /**
     * TAG associated with this.
     */
    final String tag = PaypalPaymentWeb.class.getSimpleName();

    /**Identifier to send/receive the data through the intent */
    private static String dataKey = "data";

    /**
     * The Ui handler for this activity.
     */
    final Handler uiHandler = new Handler();

    /**
     * Handle onCreate().
     *
     * @param savedInstanceState The saved instance state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal_payment_web);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.paypalWebToolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            actionBar.setDisplayShowTitleEnabled(false);
        }
        PaypalInitiateAgreementResponse paypalInitiateAgreementResponse = getIntent().getParcelableExtra(dataKey);

        WebView paypalWeb = (WebView) findCachedView(R.id.paypalWeb);
        WebSettings settings = paypalWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        paypalWeb.setWebViewClient(new PageFinishedClient());
        /**
         * Bind this to javascript so that it can call native methods
         */
        paypalWeb.addJavascriptInterface(new Object()
        {

            /**
             * Handle onSuccess().
             *
             * @param result The result data.
             */
            @android.webkit.JavascriptInterface
            public final void onSuccess(final String result) {
                if (uiHandler == null) {
                    AppLogger.logError(tag, "mWebView.addJavascriptInterface onSuccess() mUIHandler is null");
                    return;
                }

                uiHandler.post(new Runnable()
                {
                    @Override
                    public final void run() {
                        AppLogger.log(tag, "PAYPAL------ -----------------onSuccess" + result);
                        Intent finishIntent = new Intent();
                        finishIntent.putExtra("result", result);
                        finishWithResult(Activity.RESULT_OK, finishIntent);
                    }
                });
            }


            /**
             * Handle onFailure().
             *
             * @param result The result data.
             */
            @android.webkit.JavascriptInterface
            public final void onFailure(final String result) {
                AppLogger.log(tag, "PAYPAL------ ----------------onFailure" + result);
                runOnUiThread(new Runnable()
                {
                    @Override
                    public final void run() {
                        Intent finishIntent = new Intent();
                        finishIntent.putExtra("result", result);
                        finishWithResult(Activity.RESULT_CANCELED, finishIntent);
                    }
                });
            }
            /**
             * Handle onMerchantHashReceived().
             *
             * @param result The result data.
             */
            @android.webkit.JavascriptInterface
            public final void onMerchantHashReceived(final String result) {
                // Nothing to do with the merchant hash here.
            }
        }, "paypal");

        LoaderHelper.init(this);
        LoaderHelper.show();
        paypalWeb.loadUrl(paypalInitiateAgreementResponse.getApproval_url());

    }

    /**
     * Finish with result.
     *
     * @param result     The result.
     * @param finishData The finish data.
     */
    public final void finishWithResult(int result, Intent finishData) {

        setResult(result, finishData);
        finish();

    }

    /**
     * Companion object for this class.
     */
    public static final class Companion {

        /**
         * Instantiates a new Companion.
         */
        private Companion() {
        }

    }
    public static final Companion companion;

    @Override public final void onBackPressed() {
        setResult(11);
        super.onBackPressed();
    }

    /**
     * Handle onOptionsItemSelected().
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to proceed,
     * true to consume it here.
     */
    @Override public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    static {
        companion = new Companion();
    }
    private HashMap viewCache;

    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View)this.viewCache.get(Integer.valueOf(id));
        View view = cachedView;
        if (cachedView == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }


}
