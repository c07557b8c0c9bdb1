/*
 * Wraps a ConstraintLayout that contains a nested LottieAnimationBinding2 section and a divider
 * view. bind looks up headerDataLayout and headerSpace in that order and throws, naming the first
 * missing one. Otherwise it returns a binding whose fields are all set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class IncludedContentLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationBinding2 content;

  @NonNull
  public final View divider;

  public IncludedContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationBinding2 content, @NonNull View divider) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedContentLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.headerDataLayout;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before headerSpace is looked up. An exception from
      // LottieAnimationBinding2.bind propagates as it is and skips the divider check.
      LottieAnimationBinding2 binding_content = LottieAnimationBinding2.bind(content);

      id = R.id.headerSpace;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after both lookups, so it fails only when both
      // children are present.
      return new IncludedContentLayoutBinding((ConstraintLayout) rootView, binding_content,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
