package com.calteria.components.storesuggestions;

/**
 * Set on a StoreSuggestionsView by the screen that wants to hear of the chosen store's address;
 * the view only checks that one is set.
 */
public interface StoreAddressListener {
}
