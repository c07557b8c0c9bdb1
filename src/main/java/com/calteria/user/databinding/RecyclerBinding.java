/*
 * Binds the udf_cart_recycler layout, which holds two included layouts and a list. bind finds the
 * header and pop-up views by id and wraps each in its own binding class, alongside the
 * RecyclerView list, then returns them with the LinearLayout root. Lookups run header, list,
 * pop-up, and the first id not found is named in a thrown NullPointerException.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.LoadingWidgetBinding;
import com.calteria.user.R;

/**
 * Cart bottom sheet: its header, the cart rows and the discount pop-up.
 */
public final class RecyclerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final UdfCartHeaderBinding header;

  public final RecyclerView list;

  public final LoadingWidgetBinding udfPopUpLayout;

  /**
   * This constructor is public, unlike the private constructors of the other bindings, so callers
   * can build one directly from parts without any lookup checks.
   */
  public RecyclerBinding(LinearLayout rootView, UdfCartHeaderBinding header, RecyclerView list, LoadingWidgetBinding udfPopUpLayout) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.udfPopUpLayout = udfPopUpLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RecyclerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.udf_cart_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerBinding bind(View rootView) {
    // id always holds the id being looked up, so when the block is left by break it names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built right away, before list is looked up, so if
      // UdfCartHeaderBinding.bind throws for the header's own children, that surfaces first.
      UdfCartHeaderBinding binding_header = UdfCartHeaderBinding.bind(header);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayout;
      View udfPopUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayout == null) {
        break missingId;
      }
      // The pop-up view is wrapped as a LoadingWidgetBinding from another package; only the
      // presence of the outer view is checked here.
      LoadingWidgetBinding binding_udfPopUpLayout = LoadingWidgetBinding.bind(udfPopUpLayout);

      return new RecyclerBinding((LinearLayout) rootView, binding_header, list, binding_udfPopUpLayout);
    }
    // Covers only the three ids checked in this method; an exception thrown inside a nested bind
    // call leaves the method before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
