/*
 * Binds the two required children of the ride charges footer, the no-bikes container and its
 * try-again button, onto a section root inflated elsewhere; bind either returns the binding or
 * throws naming the missing id.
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
 * Binding for the footer of the ride charges screen: the no-bikes view and its try-again button.
 */
public final class RideChargesFooterSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout noBikesView;

  @NonNull
  public final Button confirmRideTryAgainButton;

  private RideChargesFooterSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noBikesView, @NonNull Button confirmRideTryAgainButton) {
    this.rootView = rootView;
    this.noBikesView = noBikesView;
    this.confirmRideTryAgainButton = confirmRideTryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With noBikesView present but the button absent, id ends as confirmRideTryAgainButton's id and
   * the message names that view.
   */
  @NonNull
  public static RideChargesFooterSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.noBikesView;
      LinearLayout noBikesView = ViewBindings.findChildViewById(rootView, id);
      if (noBikesView == null) {
        break missingId;
      }

      id = R.id.confirmRideTryAgainButton;
      Button confirmRideTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmRideTryAgainButton == null) {
        break missingId;
      }

      // The cast requires the section root to be a LinearLayout; both children are known non-null
      // at this point.
      return new RideChargesFooterSectionBinding((LinearLayout) rootView, noBikesView, confirmRideTryAgainButton);
    }
    // getResourceName maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
