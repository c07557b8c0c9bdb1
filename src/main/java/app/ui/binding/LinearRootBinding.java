/*
 * Wraps the linear_root layout, whose root LinearLayout has no children bound by id. inflate
 * builds the layout, optionally attaches it to a parent and passes it to bind. bind only checks
 * for null and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import com.calteria.user.R;

public final class LinearRootBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  public LinearRootBinding(@androidx.annotation.NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LinearRootBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView avoids adding the view twice
    // while still using the parent for layout params.
    View root = inflater.inflate(R.layout.linear_root, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LinearRootBinding bind(@androidx.annotation.NonNull View rootView) {
    // There are no child lookups, so this null check is the only guard, and its message names the
    // parameter instead of a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout throws ClassCastException here.
    return new LinearRootBinding((LinearLayout) rootView);
  }
}
