/*
 * Binds an existing view tree whose root is a LinearLayout and which must contain one Button with
 * id useDifferentLocationButton. The class offers only bind, so the caller inflates the views
 * itself and passes in the root.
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
 * Binding for the unserviceable-location panel and its use-different-location button.
 */
public final class ServiceabilityErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button useDifferentLocationButton;

  private ServiceabilityErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button useDifferentLocationButton) {
    this.rootView = rootView;
    this.useDifferentLocationButton = useDifferentLocationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceabilityErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With a single required view, the thrown message can only name useDifferentLocationButton.
      id = R.id.useDifferentLocationButton;
      Button useDifferentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (useDifferentLocationButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException before any binding
      // is returned.
      return new ServiceabilityErrorLayoutBinding((LinearLayout) rootView, useDifferentLocationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
