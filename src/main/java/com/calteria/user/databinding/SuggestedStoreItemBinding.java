/*
 * Binds one row for a suggested store and keeps that store alongside the row's views. bind fills
 * only the three view references and leaves the store null. setStore then records the store and
 * copies its display name, display address and selected flag into the views. getStore returns
 * whatever setStore last received, or null before the first call.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.pojo.checkout.SuggestedStore;
import com.calteria.user.R;

/**
 * A suggested store's row: setting the store shows its name and address and checks the row when
 * the store is selected.
 */
public final class SuggestedStoreItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeAddress;

  /**
   * Null after bind until setStore runs; held so callers can read back which store this row shows.
   */
  @Nullable
  private SuggestedStore store;

  private SuggestedStoreItemBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton,
      @NonNull TextView storeName, @NonNull TextView storeAddress) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.storeName = storeName;
    this.storeAddress = storeAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public SuggestedStore getStore() {
    return store;
  }

  /**
   * Each call overwrites all three views. The values are read once here, so a later change to the
   * store object appears only after setStore is called again.
   */
  public void setStore(@Nullable SuggestedStore store) {
    this.store = store;
    // With a null store both texts are cleared and the button is unchecked. For example,
    // setStore(null) after a store leaves an empty, unchecked row.
    storeName.setText(store == null ? null : store.getDisplayName());
    storeAddress.setText(store == null ? null : store.getDisplayAddress());
    // The && short-circuits, so isSelected is never called on a null store.
    radioButton.setChecked(store != null && store.isSelected());
  }

  /**
   * Only the three-argument inflate exists; attachToParent true requires a non-null parent,
   * because addView below is called on it directly.
   */
  @NonNull
  public static SuggestedStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggested_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedStoreItemBinding bind(@NonNull View rootView) {
    // Each break skips the return, so only a complete set of the three views reaches the
    // constructor.
    int id;
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.storeAddress;
      TextView storeAddress = ViewBindings.findChildViewById(rootView, id);
      if (storeAddress == null) {
        break missingId;
      }

      return new SuggestedStoreItemBinding((LinearLayout) rootView, radioButton, storeName, storeAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
