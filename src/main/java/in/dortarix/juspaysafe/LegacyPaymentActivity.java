/*
 * Deprecated payment activity that hosts a DortarixBrowserFragment in place of the default
 * fragment and relays outcomes to the static DortarixSafeBrowser.browserCallback. On an OK result
 * it parses the payload JSON and reports the end URL, then the web view together with the parsed
 * object. Any other result is reported as an aborted transaction. When a callback is set, web view
 * readiness is forwarded to it as well.
 */
package in.dortarix.juspaysafe;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import in.dortarix.android_lib.core.DortarixLogger;
import in.dortarix.godel.PaymentActivity;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.ui.PaymentFragment;
import in.dortarix.hypersdk.HyperFragment;

import org.json.JSONObject;

/*
 * This extension is deprecated.
 */
@Deprecated
public class LegacyPaymentActivity extends PaymentActivity implements DortarixBrowserFragment.DortarixWebviewCallback {

    @Override
    public HyperFragment getHyperFragment() {
        // The base fragment is built but not used; a DortarixBrowserFragment is returned instead.
        super.getHyperFragment();
        DortarixBrowserFragment fragment = new DortarixBrowserFragment();
        fragment.setupDortarixWebviewCallbackInterface(this);
        return fragment;
    }

    /**
     * Only logs when no browser callback was supplied. Each outcome reaches the callback in two
     * forms: the URL string and then the web view with JSON, or the no-argument abort and then the
     * JSON abort.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        if(DortarixSafeBrowser.browserCallback == null) {
            DortarixLogger.e("LegacyPaymentActivity", "BrowserCallback is null! Please pass one when starting.");
            return;
        }
        PaymentFragment fragment = DortarixBrowserFragment.getInstance();
        if(resultCode == Activity.RESULT_OK) {
            try {
                JSONObject jsonObject = new JSONObject(data.getStringExtra("payload"));
                DortarixSafeBrowser.browserCallback.endUrlReached(jsonObject.getString("url"));
                DortarixSafeBrowser.browserCallback.endUrlReached(
                        fragment != null ? fragment.getWebView() : null, jsonObject);
            } catch (Exception e) {
                DortarixLogger.trackAndLogException("LegacyPaymentActivity", "endUrlReached: ", e);
                DortarixSafeBrowser.browserCallback.endUrlReached("");
                DortarixSafeBrowser.browserCallback.endUrlReached(
                        fragment != null ? fragment.getWebView() : null, new JSONObject());
            }
        } else {
            try {
                DortarixSafeBrowser.browserCallback.ontransactionAborted();
                JSONObject jsonObject = new JSONObject(data.getStringExtra("payload"));
                DortarixSafeBrowser.browserCallback.onTransactionAborted(jsonObject);
            } catch (Exception e) {
                DortarixLogger.trackAndLogException("LegacyPaymentActivity", "onTransactionAbort: ", e);
                DortarixSafeBrowser.browserCallback.onTransactionAborted(new JSONObject());
            }
        }
    }

    @Override
    public void webviewReady() {

    }

    @Override
    public void webviewReady(WebView webView) {
        if(DortarixSafeBrowser.browserCallback != null) {
            DortarixSafeBrowser.browserCallback.onWebViewReady(webView);
        }
    }

    @Override
    public void webviewReleased(WebView webView, JSONObject jsonObject) {

    }
}
