package com.calteria.components.storesuggestions;

import com.calteria.pojo.checkout.SuggestedStore;

/**
 * Told when the user taps a suggested store row.
 */
public interface SuggestedStoreListener {
  void onStoreSelected(SuggestedStore store);
}
