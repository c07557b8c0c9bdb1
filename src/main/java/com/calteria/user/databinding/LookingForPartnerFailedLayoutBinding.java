/*
 * Binds an already inflated view tree, with a LinearLayout root, to typed fields for a message
 * TextView and a try-again Button. It offers no inflate overloads, so the caller creates or finds
 * the view itself and passes its root to bind. bind returns a binding only when both children are
 * present, and otherwise throws a NullPointerException naming the missing id.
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
 * Binding for the failed-booking row of the looking-for-partner screen: its message and the try-again button.
 */
public final class LookingForPartnerFailedLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmBookingFailedText;

  /**
   * Typed as Button, so the view under this id must be a Button or a subclass; otherwise the
   * generic lookup's result fails its cast at the assignment in bind.
   */
  @NonNull
  public final Button lookingForPartnerTryAgainButton;

  private LookingForPartnerFailedLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmBookingFailedText, @NonNull Button lookingForPartnerTryAgainButton) {
    this.rootView = rootView;
    this.confirmBookingFailedText = confirmBookingFailedText;
    this.lookingForPartnerTryAgainButton = lookingForPartnerTryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookingForPartnerFailedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The message text is checked first, so a layout missing both views reports
      // confirmBookingFailedText.
      id = R.id.confirmBookingFailedText;
      TextView confirmBookingFailedText = ViewBindings.findChildViewById(rootView, id);
      if (confirmBookingFailedText == null) {
        break missingId;
      }

      id = R.id.lookingForPartnerTryAgainButton;
      Button lookingForPartnerTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (lookingForPartnerTryAgainButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast, and the binding stores the given view
      // itself.
      return new LookingForPartnerFailedLayoutBinding((LinearLayout) rootView, confirmBookingFailedText, lookingForPartnerTryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
