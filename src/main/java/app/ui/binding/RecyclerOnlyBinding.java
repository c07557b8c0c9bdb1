/*
 * Binds a layout whose root is itself a RecyclerView, exposing that one object as both rootView
 * and list. No child lookups take place.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerOnlyBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  public RecyclerOnlyBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerOnlyBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into NullPointerException with the message rootView,
    // ahead of the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-RecyclerView root throws ClassCastException here, since there are no ids to report.
    RecyclerView list = (RecyclerView) rootView;
    return new RecyclerOnlyBinding(list, list);
  }
}
