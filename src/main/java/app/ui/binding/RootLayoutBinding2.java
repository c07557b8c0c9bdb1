/*
 * Binds the root_layout_2 layout, which exposes only its ConstraintLayout root and no child views.
 * Both inflate overloads end in bind, which does no lookups and so cannot fail on a missing child.
 * It throws only for a null view or, through the cast, for a root of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.calteria.user.R;

public final class RootLayoutBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public RootLayoutBinding2(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.root_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootLayoutBinding2 bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast unchanged and be stored, and getRoot
    // would then return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootLayoutBinding2((ConstraintLayout) rootView);
  }
}
