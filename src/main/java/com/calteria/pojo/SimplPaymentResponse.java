/*
 * Response envelope exposing code and a SimplPaymentData payload, which is null until filled;
 * error has no getter.
 */
package com.calteria.pojo;

import java.io.Serializable;

public class SimplPaymentResponse implements Serializable {

    private String code;
    SimplPaymentData data = null;
    private String error;

    public String getCode() {
        return code;
    }

    public SimplPaymentData getData() {
        return data;
    }
}
