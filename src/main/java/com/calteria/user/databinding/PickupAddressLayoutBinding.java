/*
 * Gives typed access to a LinearLayout-rooted row made of two TextViews and a Button. bind is the
 * only entry point: it takes an already inflated root and resolves the title, the address text and
 * the button by id, in that order. It returns the binding only when all three exist; otherwise it
 * throws with the first missing id's resource name.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the pickup address row: title, address and the change button.
 */
public final class PickupAddressLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pickupAddressTitle;

  /**
   * Required child, separate from the title; bind fails if it is absent.
   */
  @NonNull
  public final TextView pickupAddressText;

  @NonNull
  public final Button changePickupAddressButton;

  private PickupAddressLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView pickupAddressTitle, @NonNull TextView pickupAddressText, @NonNull Button changePickupAddressButton) {
    this.rootView = rootView;
    this.pickupAddressTitle = pickupAddressTitle;
    this.pickupAddressText = pickupAddressText;
    this.changePickupAddressButton = changePickupAddressButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupAddressLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pickupAddressTitle;
      TextView pickupAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressTitle == null) {
        break missingId;
      }

      // Checked only after the title was found, so a layout missing both reports
      // pickupAddressTitle.
      id = R.id.pickupAddressText;
      TextView pickupAddressText = ViewBindings.findChildViewById(rootView, id);
      if (pickupAddressText == null) {
        break missingId;
      }

      id = R.id.changePickupAddressButton;
      Button changePickupAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (changePickupAddressButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new PickupAddressLayoutBinding((LinearLayout) rootView, pickupAddressTitle, pickupAddressText, changePickupAddressButton);
    }
    // Reached only through a break; id then holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
