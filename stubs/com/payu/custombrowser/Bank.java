// Stand-in for Bank of the PayU Custom Browser (com.payu.custombrowser:payu-custom-browser), a closed SDK
// that no registry serves: the browser session the WebView clients belong to. It keeps the retry map it
// is given.
package com.payu.custombrowser;

import java.util.HashMap;
import java.util.Map;

public class Bank {

    private final Map<String, String> magicRetry = new HashMap<>();

    /** Post URL to the post data to send again on a retry. */
    public void setMagicRetry(Map<String, String> urlToPostData) {
        magicRetry.clear();
        if (urlToPostData != null) {
            magicRetry.putAll(urlToPostData);
        }
    }
}
