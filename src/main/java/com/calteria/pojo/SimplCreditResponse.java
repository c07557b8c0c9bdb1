/*
 * Adds to BaseResponse a single SimplCreditData, read through getData only.
 */
package com.calteria.pojo;

public class SimplCreditResponse extends BaseResponse {
    private SimplCreditData data;

    public SimplCreditData getData() {
        return data;
    }
}
