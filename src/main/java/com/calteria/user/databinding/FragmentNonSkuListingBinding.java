/*
 * Gives the non-SKU listing layout typed access to its one required child, the continue button.
 * inflate, with or without a parent, creates the layout and passes it to bind. bind finds the
 * button, checks that the root is a LinearLayout, and throws with the resource name if the button
 * is absent.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout fragment_non_sku_listing: the non-SKU store's listing with its Continue button.
 */
public final class FragmentNonSkuListingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  private FragmentNonSkuListingBinding(@NonNull LinearLayout rootView, @NonNull TextView continueBtn) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, which leaves the root without
   * parent-derived layout params.
   */
  @NonNull
  public static FragmentNonSkuListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNonSkuListingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_non_sku_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNonSkuListingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource id uses the layout's snake_case name, while the field is its camelCase form;
      // a renamed id in the XML changes both.
      id = R.id.continue_btn;
      TextView continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // The button can sit at any depth below the root, but the root itself must be a
      // LinearLayout, or this cast throws.
      return new FragmentNonSkuListingBinding((LinearLayout) rootView, continueBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
