// Stand-in for PayUWebChromeClient of the PayU Custom Browser (com.payu.custombrowser:payu-custom-browser),
// a closed SDK that no registry serves: a plain WebChromeClient.
package com.payu.custombrowser;

import android.webkit.WebChromeClient;

public class PayUWebChromeClient extends WebChromeClient {

    public PayUWebChromeClient(Bank bank) {
    }
}
