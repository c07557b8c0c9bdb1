/*
 * Gives typed access to the variant_selector layout: a LinearLayout root with an included header,
 * a RecyclerView and a spacer view. bind resolves the header's root view and wraps it in its own
 * VariantSelectorHeaderBinding before looking up the other two views. A header missing its title
 * or close button throws from the nested bind with that view's id. A missing header, list or
 * spacer throws from this class.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the variant selector sheet: header, the variant list and the bottom margin kept free for the UDF pop-up.
 */
public final class VariantSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding rather than a view, so the header's title and close button are reached
   * through header.title and header.close.
   */
  @NonNull
  public final VariantSelectorHeaderBinding header;

  @NonNull
  public final RecyclerView addonsRecyclerviewV1;

  @NonNull
  public final View udfBottomMargin;

  private VariantSelectorBinding(@NonNull LinearLayout rootView, @NonNull VariantSelectorHeaderBinding header, @NonNull RecyclerView addonsRecyclerviewV1, @NonNull View udfBottomMargin) {
    this.rootView = rootView;
    this.header = header;
    this.addonsRecyclerviewV1 = addonsRecyclerviewV1;
    this.udfBottomMargin = udfBottomMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VariantSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VariantSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.variant_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VariantSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      // Looked up as a plain View because the nested binding, not this class, knows the header's
      // inner structure.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the list lookup, so header errors come first. The nested bind also needs the
      // header root to be a ConstraintLayout, or it throws ClassCastException.
      VariantSelectorHeaderBinding binding_header = VariantSelectorHeaderBinding.bind(header);

      id = R.id.addonsRecyclerviewV1;
      RecyclerView addonsRecyclerviewV1 = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecyclerviewV1 == null) {
        break missingId;
      }

      id = R.id.udfBottomMargin;
      View udfBottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (udfBottomMargin == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new VariantSelectorBinding((LinearLayout) rootView, binding_header, addonsRecyclerviewV1, udfBottomMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
