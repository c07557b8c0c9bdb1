package com.calteria.components.storesuggestions;

import com.calteria.pojo.Addresses;

/**
 * Set on a StoreSuggestionsView by the screen that wants to hear of the chosen store's address.
 */
public interface StoreAddressListener {
  void onStoreAddressSelected(Addresses address);
}
