/*
 * Binds a FrameLayout root and its one required child, a FrameLayout with id overlayContainer.
 * bind is the only entry point, so the caller must already hold the inflated root. If the child is
 * absent, bind throws with that id's resource name.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the overlay that blocks touches while the ride is booked.
 */
public final class OverlayLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by id beneath the root; without it, bind throws instead of returning.
   */
  @NonNull
  public final FrameLayout overlayContainer;

  private OverlayLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout overlayContainer) {
    this.rootView = rootView;
    this.overlayContainer = overlayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so passing any other view type throws ClassCastException.
      return new OverlayLayoutBinding((FrameLayout) rootView, overlayContainer);
    }
    // getResourceName converts the failing numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
