/*
 * Wraps a layout that is a single RecyclerView, exposing that same object both as the root and as
 * primaryList.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  @NonNull public final RecyclerView rootView;

  @NonNull public final RecyclerView primaryList;

  public RecyclerBinding(
      @NonNull RecyclerView rootView, @NonNull RecyclerView primaryList) {
    this.rootView = rootView;
    this.primaryList = primaryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and produce a holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, but rootView must itself be a RecyclerView or the cast throws.
    RecyclerView masterList = (RecyclerView) rootView;

    return new RecyclerBinding(masterList, masterList);
  }
}
