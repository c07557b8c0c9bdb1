/*
 * Binds the confirm pickup location panel onto a view inflated elsewhere, since the class has no
 * inflate method. bind looks up an inner container LinearLayout, an included pickup address
 * section and a confirm Button, in that order. The address section is wrapped by
 * PickupAddressLayoutBinding.bind right after it is found. Any missing entry ends binding with a
 * NullPointerException naming its id.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the confirm-pickup-location panel: its container, the pickup address row and the confirm button.
 */
public final class ConfirmPickupLocationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An inner container distinct from rootView, though both are LinearLayouts. The lookup skips the
   * root itself, so this container must be a descendant of it.
   */
  @NonNull
  public final LinearLayout confirmPickupLocationContainer;

  @NonNull
  public final PickupAddressLayoutBinding pickupAddressLayout;

  @NonNull
  public final Button btnConfirmPickupLocation;

  private ConfirmPickupLocationLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout confirmPickupLocationContainer, @NonNull PickupAddressLayoutBinding pickupAddressLayout, @NonNull Button btnConfirmPickupLocation) {
    this.rootView = rootView;
    this.confirmPickupLocationContainer = confirmPickupLocationContainer;
    this.pickupAddressLayout = pickupAddressLayout;
    this.btnConfirmPickupLocation = btnConfirmPickupLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPickupLocationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirmPickupLocationContainer;
      LinearLayout confirmPickupLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPickupLocationContainer == null) {
        break missingId;
      }

      id = R.id.pickupAddressLayout;
      View pickupAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressLayout == null) {
        break missingId;
      }
      // Exceptions from the nested bind pass through unchanged, so the reported id may belong to
      // the pickup address section rather than to this panel.
      PickupAddressLayoutBinding binding_pickupAddressLayout = PickupAddressLayoutBinding.bind(pickupAddressLayout);

      id = R.id.btnConfirmPickupLocation;
      Button btnConfirmPickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPickupLocation == null) {
        break missingId;
      }

      return new ConfirmPickupLocationLayoutBinding((LinearLayout) rootView, confirmPickupLocationContainer, binding_pickupAddressLayout, btnConfirmPickupLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
