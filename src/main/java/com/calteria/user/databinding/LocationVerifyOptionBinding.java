/*
 * Binds the location_verify_option layout, a FrameLayout root holding one required TextView under
 * the id f. inflate creates the tree and routes it to bind. bind either returns a binding holding
 * both views or throws a NullPointerException naming the missing id.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout location_verify_option: one verify-number option of the location screen.
 */
public final class LocationVerifyOptionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up below the root by R.id.f; bind fails if the layout lacks that id.
   */
  @NonNull
  public final TextView f;

  private LocationVerifyOptionBinding(@NonNull FrameLayout rootView, @NonNull TextView f) {
    this.rootView = rootView;
    this.f = f;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationVerifyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationVerifyOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never told to attach, so a non-null parent only supplies layout params; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.location_verify_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationVerifyOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.f;
      TextView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to succeed; otherwise ClassCastException is
      // thrown here.
      return new LocationVerifyOptionBinding((FrameLayout) rootView, f);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
