/*
 * Binds the ride charges price section, which holds a partner-cancelled container with its
 * try-again button, onto a section root; the class has no inflate method, so callers must pass a
 * tree inflated elsewhere, as the pillion screen binding does.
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
 * Binding for the price section of the ride charges screen: the partner-cancelled view and its try-again button.
 */
public final class RideChargesPriceSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout partnerCancelledView;

  @NonNull
  public final Button partnerCancelledTryAgainButton;

  /**
   * Private, reached only from bind once both children are found.
   */
  private RideChargesPriceSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout partnerCancelledView, @NonNull Button partnerCancelledTryAgainButton) {
    this.rootView = rootView;
    this.partnerCancelledView = partnerCancelledView;
    this.partnerCancelledTryAgainButton = partnerCancelledTryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Fails on the first absent id; a root lacking partnerCancelledView throws naming it without
   * looking for the button.
   */
  @NonNull
  public static RideChargesPriceSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.partnerCancelledView;
      LinearLayout partnerCancelledView = ViewBindings.findChildViewById(rootView, id);
      if (partnerCancelledView == null) {
        break missingId;
      }

      id = R.id.partnerCancelledTryAgainButton;
      Button partnerCancelledTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (partnerCancelledTryAgainButton == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast needs the section root to be a LinearLayout.
      return new RideChargesPriceSectionBinding((LinearLayout) rootView, partnerCancelledView, partnerCancelledTryAgainButton);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
