/*
 * Wraps the inflated contextual_error_container layout, a FrameLayout with no bound children, so
 * callers can hold its root through the ViewBinding interface. Both inflate overloads end in bind,
 * which only null-checks and casts the root.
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
 * Binding for an empty container that a contextual error view is shown in.
 */
public final class ContextualErrorContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ContextualErrorContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextualErrorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextualErrorContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build the
    // root's layout params. Attaching happens in the next lines, and when attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.contextual_error_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextualErrorContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ContextualErrorContainerBinding((FrameLayout) rootView);
  }
}
