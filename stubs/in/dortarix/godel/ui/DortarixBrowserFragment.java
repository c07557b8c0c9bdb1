// Stand-in for DortarixBrowserFragment of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that no
// registry serves. Its WebView loads nothing; the callback hears when the WebView is ready and released,
// and the result is the failed one of HyperFragment. No network is used.
package in.dortarix.godel.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public class DortarixBrowserFragment extends PaymentFragment {

    private static DortarixBrowserFragment instance;

    private DortarixWebviewCallback webviewCallback;

    public interface DortarixWebviewCallback {

        void webviewReady();

        void webviewReady(WebView webView);

        void webviewReleased(WebView webView, JSONObject jsonObject);
    }

    /** The fragment whose view exists now, or null. */
    public static PaymentFragment getInstance() {
        return instance;
    }

    public void setupDortarixWebviewCallbackInterface(DortarixWebviewCallback callback) {
        this.webviewCallback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        instance = this;
        if (webviewCallback != null) {
            webviewCallback.webviewReady();
            webviewCallback.webviewReady(getWebView());
        }
    }

    @Override
    public void onDestroyView() {
        if (webviewCallback != null) {
            webviewCallback.webviewReleased(getWebView(), new JSONObject());
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroyView();
    }
}
