/*
 * Wraps any View without lookups or casts, storing it as both rootView and contentView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlainViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View contentView;

  public PlainViewBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainViewBinding bind(@NonNull View rootView) {
    // Without this check, a null argument would produce a binding whose two fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View contentView = rootView;

    return new PlainViewBinding(rootView, contentView);
  }
}
