/*
 * Binds a layout whose whole content is a single view. Both fields refer to that one root. inflate
 * creates the layout, optionally adds it to a parent and calls bind. bind performs no lookup, so
 * unlike id-based binds it cannot throw for a missing view.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the plain_view layout: seperator.
 */
public final class PlainViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The same object as rootView; there are no children to look up.
   */
  @NonNull
  public final View seperator;

  private PlainViewBinding(@NonNull View rootView, @NonNull View seperator) {
    this.rootView = rootView;
    this.seperator = seperator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the returned root is the
    // layout's own view.
    View root = inflater.inflate(R.layout.plain_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainViewBinding bind(@NonNull View rootView) {
    // Passes the root twice, so seperator == rootView always holds.
    return new PlainViewBinding((View) rootView, (View) rootView);
  }
}
