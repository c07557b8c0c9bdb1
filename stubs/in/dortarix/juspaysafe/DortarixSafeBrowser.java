// Stand-in for DortarixSafeBrowser of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that no
// registry serves. It only holds the BrowserCallback that LegacyPaymentActivity reports to; the
// callback is set by whoever starts the browser.
package in.dortarix.juspaysafe;

import android.webkit.WebView;

import org.json.JSONObject;

public final class DortarixSafeBrowser {

    public static BrowserCallback browserCallback;

    private DortarixSafeBrowser() {
    }

    public interface BrowserCallback {

        void endUrlReached(String url);

        void endUrlReached(WebView webView, JSONObject jsonObject);

        void ontransactionAborted();

        void onTransactionAborted(JSONObject jsonObject);

        void onWebViewReady(WebView webView);
    }
}
