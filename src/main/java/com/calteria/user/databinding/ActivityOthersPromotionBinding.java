/*
 * Binds the promotion layout, whose FrameLayout root must contain a Button with id proceed_button.
 * inflate creates the layout, and bind checks for that one child before constructing the binding
 * through the private constructor.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout activity_others_promotion: the promotion screen with its proceed button.
 */
public final class ActivityOthersPromotionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button proceedButton;

  private ActivityOthersPromotionBinding(@NonNull FrameLayout rootView, @NonNull Button proceedButton) {
    this.rootView = rootView;
    this.proceedButton = proceedButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOthersPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOthersPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView instead of the inflater, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_others_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOthersPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure always reports proceed_button.
      id = R.id.proceed_button;
      Button proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout root is another
      // class.
      return new ActivityOthersPromotionBinding((FrameLayout) rootView, proceedButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
