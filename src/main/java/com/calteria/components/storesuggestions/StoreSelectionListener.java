package com.calteria.components.storesuggestions;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.Meta;
import com.calteria.pojo.checkout.SuggestedStore;
import com.calteria.user.databinding.CustomLocationViewBinding;

/**
 * Handles a tap on a suggested store row. It moves the selected flag to the tapped store, copies
 * that store's "location" address into selectedLocation, locks the custom location view against
 * editing, and hands that address to the view's store address listener, if one is set.
 */
public final class StoreSelectionListener implements SuggestedStoreListener {
  final StoreSuggestionsView suggestionsView;

  StoreSelectionListener(StoreSuggestionsView view) {
    this.suggestionsView = view;
  }

  @Override
  public final void onStoreSelected(SuggestedStore store) {
    Intrinsics.checkParameterIsNotNull(store, "store");

    Addresses location;
    SuggestedStore currentStore = StoreSuggestionsView.getSelectedStore(this.suggestionsView);
    // The old store is cleared first; otherwise two rows would render as selected after the
    // refresh.
    if (currentStore != null) {
      currentStore.setSelected(false);
    }

    StoreSuggestionsView.setSelectedStore(this.suggestionsView, store);
    currentStore = StoreSuggestionsView.getSelectedStore(this.suggestionsView);
    if (currentStore != null) {
      currentStore.setSelected(true);
    }

    StoreSuggestionsView view = this.suggestionsView;
    currentStore = StoreSuggestionsView.getSelectedStore(this.suggestionsView);
    Meta meta = currentStore != null ? currentStore.getMeta() : null;
    location = meta != null ? meta.getAddress("location") : null;
    StoreSuggestionsView.setSelectedLocation(view, location);
    CustomLocationViewBinding customLocationView = StoreSuggestionsView.getBinding(this.suggestionsView).customLocationView;
    Intrinsics.checkExpressionValueIsNotNull(customLocationView, "mBinding.customLocationView");

    customLocationView.setEditable(false);
    // Rebuilds the rows so the new selection shows.
    this.suggestionsView.refreshStoreViews();
    if (StoreSuggestionsView.getStoreAddressListener(this.suggestionsView) != null) {
      Meta storeMeta = store.getMeta();
      location = storeMeta != null ? storeMeta.getAddress("location") : null;
      StoreSuggestionsView.getStoreAddressListener(this.suggestionsView).onStoreAddressSelected(location);
    }
  }
}
