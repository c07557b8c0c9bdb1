/*
 * Binds the location_address_card layout, a FrameLayout root with a content LinearLayout, two
 * TextViews and a ShimmerFrameLayout placeholder, to typed fields. inflate produces the view tree
 * and passes it to bind, which resolves every child by id. The binding is constructed only when
 * all four children are found. Callers show, hide or fill these views through the fields; the
 * binding holds no state beyond the references.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding for layout location_address_card: the address card of the location screen, with its title, address line and loading shimmer.
 */
public final class LocationAddressCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Distinct from titleText below; the two use separate ids, and each must exist in the layout.
   */
  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView titleText;

  /**
   * A ShimmerFrameLayout from the Facebook Shimmer library; the binding only holds a reference and
   * starts no animation itself.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private LocationAddressCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView tvAddressTitle, @NonNull TextView titleText, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvAddressTitle = tvAddressTitle;
    this.titleText = titleText;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAddressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the root itself; that happens below, only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.location_address_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationAddressCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run contentLayout, tvAddressTitle, titleText, shimmerLayout, so a layout missing both
    // title TextViews reports tvAddressTitle.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Returns only after all four children are found, and the root must be a FrameLayout for the
      // cast to succeed.
      return new LocationAddressCardBinding((FrameLayout) rootView, contentLayout, tvAddressTitle, titleText, shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
