/*
 * Base type for entries in the order listing, carrying the view-type string that the widget
 * adapter reads through getViewTypeForBaseAdapter.
 */
package in.calteria.revampedorderlisting.model;

import json.adapters.WidgetModel;

public abstract class OrderListingItem implements WidgetModel {
    /**
     * Starts empty and is mutable, so setting it on a shared singleton subclass such as
     * LoadingItem.INSTANCE changes it for every user of that object.
     */
    private String viewTypeForBaseAdapter = "";

    public void equals() {
    }

    @Override
    public String getViewTypeForBaseAdapter() {
        return viewTypeForBaseAdapter;
    }

    public void setViewTypeForBaseAdapter(String viewTypeForBaseAdapter) {
        this.viewTypeForBaseAdapter = viewTypeForBaseAdapter;
    }
}
