/*
 * Mutable holder for an autocomplete reply: a code string, a list of NonSkuSuggestion entries and
 * an error string, each with a plain getter and setter and no validation.
 */
package com.calteria.store.http;

import java.util.List;

public final class NonSkuAutoCompleteResponse {
    private String code;
    /**
     * Stays null until setData is called, and is handed back as given.
     */
    private List<NonSkuSuggestion> data;
    private String error;

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final List<NonSkuSuggestion> getData() {
        return this.data;
    }

    public final void setData(List<NonSkuSuggestion> data) {
        this.data = data;
    }

    public final String getError() {
        return this.error;
    }

    public final void setError(String error) {
        this.error = error;
    }
}
