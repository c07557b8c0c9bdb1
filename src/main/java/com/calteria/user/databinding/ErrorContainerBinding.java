package com.calteria.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the container a contextual error is shown in. The root is also exposed as
 * errorView, so both fields hold the same object.
 */
public final class ErrorContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorView;

  private ErrorContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorContainerBinding bind(@NonNull View rootView) {
    LinearLayout errorView = (LinearLayout) rootView;
    return new ErrorContainerBinding(errorView, errorView);
  }
}
