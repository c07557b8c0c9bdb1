/*
 * Binds the constraint_root layout, which exposes only its ConstraintLayout root and has no
 * children to look up. inflate creates the view, attaches it to parent if asked, and hands it to
 * bind.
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

public final class ConstraintRootBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ConstraintRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRootBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast unchanged and produce a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConstraintRootBinding((ConstraintLayout) rootView);
  }
}
