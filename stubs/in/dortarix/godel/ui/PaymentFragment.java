// Stand-in for PaymentFragment of the Juspay HyperSDK (in.dortarix.* here), a closed SDK that no
// registry serves: a HyperFragment that holds a WebView. The WebView loads nothing and no network is used.
package in.dortarix.godel.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import in.dortarix.hypersdk.HyperFragment;

public class PaymentFragment extends HyperFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        return webView;
    }

    @Override
    public void onDestroyView() {
        webView = null;
        super.onDestroyView();
    }

    /** Null until the view is created and after it is destroyed. */
    public WebView getWebView() {
        return webView;
    }
}
