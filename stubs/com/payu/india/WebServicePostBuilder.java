// Stand-in for the web-service post-data builder of the PayU India SDK (com.payu.india:payu-sdk), a closed
// SDK that no registry serves. It builds the form data locally; the key, command and hash are required.
package com.payu.india;

import com.payu.india.Model.MerchantWebService;
import com.payu.india.Model.PostData;

public class WebServicePostBuilder {

    private final MerchantWebService webService;

    public WebServicePostBuilder(MerchantWebService webService) {
        this.webService = webService;
    }

    public PostData build() {
        if (webService == null || PostDataEncoder.isEmpty(webService.getKey())
                || PostDataEncoder.isEmpty(webService.getCommand()) || PostDataEncoder.isEmpty(webService.getHash())) {
            return new PostData(PostData.INVALID_INPUT, "key, command and hash are required");
        }
        return new PostData(PostData.SUCCESS, new PostDataEncoder()
                .add("key", webService.getKey())
                .add("command", webService.getCommand())
                .add("var1", webService.getVar1())
                .add("hash", webService.getHash())
                .toString());
    }
}
