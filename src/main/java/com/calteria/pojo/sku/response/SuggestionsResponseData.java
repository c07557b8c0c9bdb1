/*
 * Holds a list of suggested products; the final class and accessors cannot be overridden, and the
 * getter returns the stored list itself, not a copy.
 */
package com.calteria.pojo.sku.response;

import com.calteria.pojo.sku.ProductItem;

import java.util.ArrayList;

public final class SuggestionsResponseData {

    private ArrayList<ProductItem> suggestionList;

    public final ArrayList<ProductItem> getSuggestionList() {
        return suggestionList;
    }

    public final void setSuggestionList(ArrayList<ProductItem> suggestionList) {
        this.suggestionList = suggestionList;
    }
}
