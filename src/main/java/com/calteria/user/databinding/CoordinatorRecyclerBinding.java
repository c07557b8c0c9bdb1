/*
 * Binds the coordinator_recycler layout. Inflation always ends in bind, which looks up three
 * required children in a fixed order and wraps two of them in their own nested bindings before
 * building the holder. A missing child stops the lookup at once and becomes a NullPointerException
 * naming that child's resource id. Callers therefore get either a fully populated binding or none.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for a list screen: the list, a toolbar with its title (footerBinding) and the view shown
 * when the list is empty (headerBinding).
 */
public final class CoordinatorRecyclerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarTitleBinding footerBinding;

  @NonNull
  public final EmptyViewBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  private CoordinatorRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ToolbarTitleBinding footerBinding, @NonNull EmptyViewBinding headerBinding,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coordinator_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it names the child that was not found.
    // For example, if headerBinding is absent the block exits with id = R.id.headerBinding, and
    // the message carries its resource name.
    missingId: {
      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // The child is handed to its nested binding at once, so any exception inside
      // ToolbarTitleBinding.bind surfaces before the later lookups run.
      ToolbarTitleBinding binding_footerBinding = ToolbarTitleBinding.bind(footerBinding);

      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      EmptyViewBinding binding_headerBinding = EmptyViewBinding.bind(headerBinding);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CoordinatorRecyclerBinding((CoordinatorLayout) rootView, binding_footerBinding,
          binding_headerBinding, recyclerView);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
