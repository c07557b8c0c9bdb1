/*
 * Gives typed access to the variant selector header: a ConstraintLayout root with a title TextView
 * and a close ImageView. It is used alone through inflate, or nested through bind when
 * VariantSelectorBinding binds its included header. In both cases bind finds the title first, then
 * the close button, and throws with the first missing id's name.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the variant selector sheet header: product title and close button.
 */
public final class VariantSelectorHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView close;

  private VariantSelectorHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull ImageView close) {
    this.rootView = rootView;
    this.title = title;
    this.close = close;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VariantSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VariantSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params; attaching happens below on
    // request. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.variant_selector_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VariantSelectorHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; when reached from VariantSelectorBinding, that means
      // the included header's root must be one too, or this throws ClassCastException.
      return new VariantSelectorHeaderBinding((ConstraintLayout) rootView, title, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
