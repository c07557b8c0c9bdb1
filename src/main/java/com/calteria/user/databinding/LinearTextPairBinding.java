/*
 * Binds the linear_text_pair layout, a LinearLayout root holding one required TextView,
 * tvRetryButton. The inflate overloads create the tree and defer to bind, which fails with a
 * NullPointerException naming the id when that TextView is absent.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the linear_text_pair layout: tvRetryButton.
 */
public final class LinearTextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found anywhere below the root by its id; its position within the LinearLayout does not matter
   * to bind.
   */
  @NonNull
  public final TextView tvRetryButton;

  private LinearTextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRetryButton) {
    this.rootView = rootView;
    this.tvRetryButton = tvRetryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent, as from the one-argument overload, inflates without layout params from any
    // container.
    View root = inflater.inflate(R.layout.linear_text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvRetryButton;
      TextView tvRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast, and the binding keeps the very view passed
      // in.
      return new LinearTextPairBinding((LinearLayout) rootView, tvRetryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
