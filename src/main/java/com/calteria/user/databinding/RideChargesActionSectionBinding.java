/*
 * Keeps final references to the seven required child views of the ride charges action section,
 * resolved once by bind from a view tree that is already inflated, since the class offers no
 * inflate method. bind looks the children up by id in a fixed order and either builds the binding
 * through the private constructor or throws, so a caller never holds a binding with a missing
 * view.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.components.PaymentSelectorView;
import com.calteria.user.R;

/**
 * Binding for the action section of the ride charges screen: charges, payment method and the request-ride button.
 */
public final class RideChargesActionSectionBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout requestRideContainer;

  @NonNull
  public final TextView rideChargesText;

  @NonNull
  public final TextView actualRideChargesText;

  @NonNull
  public final ImageView rideChargesIcon;

  @NonNull
  public final TextView calteriaCashText;

  @NonNull
  public final PaymentSelectorView paymentMethodLayout;

  @NonNull
  public final Button btnPrimaryAction;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private RideChargesActionSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout requestRideContainer, @NonNull TextView rideChargesText, @NonNull TextView actualRideChargesText, @NonNull ImageView rideChargesIcon, @NonNull TextView calteriaCashText, @NonNull PaymentSelectorView paymentMethodLayout, @NonNull Button btnPrimaryAction) {
    this.rootView = rootView;
    this.requestRideContainer = requestRideContainer;
    this.rideChargesText = rideChargesText;
    this.actualRideChargesText = actualRideChargesText;
    this.rideChargesIcon = rideChargesIcon;
    this.calteriaCashText = calteriaCashText;
    this.paymentMethodLayout = paymentMethodLayout;
    this.btnPrimaryAction = btnPrimaryAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run top to bottom, so with both rideChargesText and btnPrimaryAction absent the thrown
   * message names rideChargesText, the earlier one.
   */
  @NonNull
  public static RideChargesActionSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.requestRideContainer;
      // Searches below rootView; a null result means the layout lacks this id and jumps straight
      // to the error path.
      LinearLayout requestRideContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestRideContainer == null) {
        break missingId;
      }

      id = R.id.rideChargesText;
      TextView rideChargesText = ViewBindings.findChildViewById(rootView, id);
      if (rideChargesText == null) {
        break missingId;
      }

      id = R.id.actualRideChargesText;
      TextView actualRideChargesText = ViewBindings.findChildViewById(rootView, id);
      if (actualRideChargesText == null) {
        break missingId;
      }

      id = R.id.rideChargesIcon;
      ImageView rideChargesIcon = ViewBindings.findChildViewById(rootView, id);
      if (rideChargesIcon == null) {
        break missingId;
      }

      id = R.id.calteriaCashText;
      TextView calteriaCashText = ViewBindings.findChildViewById(rootView, id);
      if (calteriaCashText == null) {
        break missingId;
      }

      id = R.id.paymentMethodLayout;
      PaymentSelectorView paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.btnPrimaryAction;
      Button btnPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimaryAction == null) {
        break missingId;
      }

      // The cast succeeds only for a LinearLayout root; any other root type fails here with
      // ClassCastException even after all children were found.
      return new RideChargesActionSectionBinding((LinearLayout) rootView, requestRideContainer, rideChargesText, actualRideChargesText, rideChargesIcon, calteriaCashText, paymentMethodLayout, btnPrimaryAction);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
