/*
 * Mutable holder for a suggestions reply: a code string, one SuggestionsResponseData object and an
 * error string, each with a plain getter and setter and no validation.
 */
package com.calteria.store.http;

import com.calteria.pojo.sku.response.SuggestionsResponseData;

public final class NonSkuSuggestionsResponse {
    private String code;
    /**
     * A single object rather than a list, and null until setData is called.
     */
    private SuggestionsResponseData data;
    private String error;

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final SuggestionsResponseData getData() {
        return this.data;
    }

    public final void setData(SuggestionsResponseData data) {
        this.data = data;
    }

    public final String getError() {
        return this.error;
    }

    public final void setError(String error) {
        this.error = error;
    }
}
