/*
 * Wraps a LinearLayout root together with a SuggestedStoreItemBinding built on that same root.
 * Store reads and writes are forwarded to it, and an editable flag is added whose only visible
 * effect is the root's alpha. There is no inflate, so callers must bind a view that already
 * exists.
 */
package com.calteria.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calteria.pojo.checkout.SuggestedStore;

/**
 * The custom location of the suggested stores' view, shown as a store's row (the views of
 * SuggestedStoreItemBinding); while it can't be edited it shows dimmed.
 */
public final class CustomLocationViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SuggestedStoreItemBinding row;

  private boolean editable;

  private CustomLocationViewBinding(@NonNull LinearLayout rootView, @NonNull SuggestedStoreItemBinding row) {
    this.rootView = rootView;
    this.row = row;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public SuggestedStore getStore() {
    return row.getStore();
  }

  public void setStore(@Nullable SuggestedStore store) {
    row.setStore(store);
  }

  public boolean getEditable() {
    return editable;
  }

  /**
   * For example, setEditable(false) gives alpha 0.5 and setEditable(true) gives alpha 1. The flag
   * starts false, but the alpha is left as inflated until this runs.
   */
  public void setEditable(boolean editable) {
    this.editable = editable;
    rootView.setAlpha(editable ? 1f : 0.5f);
  }

  @NonNull
  public static CustomLocationViewBinding bind(@NonNull View rootView) {
    return new CustomLocationViewBinding((LinearLayout) rootView, SuggestedStoreItemBinding.bind(rootView));
  }
}
