// Stand-in for the payment post-data builder of the PayU India SDK (com.payu.india:payu-sdk), a closed
// SDK that no registry serves. It builds the form data locally for the given payment mode ("upi"): the
// key, transaction id, amount and hash are required, and the VPA must look like name@handle.
package com.payu.india;

import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PostData;

import java.util.Locale;

public class PaymentPostBuilder {

    private final PaymentParams params;
    private final String paymentMode;

    public PaymentPostBuilder(PaymentParams params, String paymentMode) {
        this.params = params;
        this.paymentMode = paymentMode;
    }

    public PostData build() {
        if (params == null || PostDataEncoder.isEmpty(params.getKey()) || PostDataEncoder.isEmpty(params.getTxnId())
                || PostDataEncoder.isEmpty(params.getAmount()) || PostDataEncoder.isEmpty(params.getHash())) {
            return new PostData(PostData.INVALID_INPUT, "key, txnid, amount and hash are required");
        }
        if (!isVpa(params.getVpa())) {
            return new PostData(PostData.INVALID_INPUT, "invalid VPA");
        }
        return new PostData(PostData.SUCCESS, new PostDataEncoder()
                .add("key", params.getKey())
                .add("txnid", params.getTxnId())
                .add("amount", params.getAmount())
                .add("productinfo", params.getProductInfo())
                .add("firstname", params.getFirstName())
                .add("email", params.getEmail())
                .add("surl", params.getSurl())
                .add("furl", params.getFurl())
                .add("hash", params.getHash())
                .add("pg", paymentMode == null ? "" : paymentMode.toUpperCase(Locale.ROOT))
                .add("vpa", params.getVpa())
                .toString());
    }

    private static boolean isVpa(String vpa) {
        if (vpa == null) {
            return false;
        }
        int at = vpa.indexOf('@');
        return at > 0 && at == vpa.lastIndexOf('@') && at < vpa.length() - 1 && vpa.indexOf(' ') < 0;
    }
}
