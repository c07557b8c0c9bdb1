package com.calteria.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for an error container that holds the contextual error view a screen shows in place
 * of its content when loading fails.
 */
public final class ErrorContextualBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View errorContextual;

  private ErrorContextualBinding(@NonNull LinearLayout rootView,
      @NonNull View errorContextual) {
    this.rootView = rootView;
    this.errorContextual = errorContextual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorContextualBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.errorContextual;
      View errorContextual = ViewBindings.findChildViewById(rootView, id);
      if (errorContextual == null) {
        break missingId;
      }

      return new ErrorContextualBinding((LinearLayout) rootView,
          errorContextual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
