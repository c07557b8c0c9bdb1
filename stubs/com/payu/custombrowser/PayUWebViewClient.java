// Stand-in for PayUWebViewClient of the PayU Custom Browser (com.payu.custombrowser:payu-custom-browser),
// a closed SDK that no registry serves: a plain WebViewClient.
package com.payu.custombrowser;

import android.webkit.WebViewClient;

import com.payu.magicretry.MagicRetryFragment;

public class PayUWebViewClient extends WebViewClient {

    public PayUWebViewClient(Bank bank, String merchantKey) {
    }

    public PayUWebViewClient(Bank bank, MagicRetryFragment magicRetryFragment, String merchantKey) {
    }
}
