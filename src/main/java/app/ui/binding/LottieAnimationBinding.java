/*
 * Binds a layout containing a single LottieAnimationView under a ConstraintLayout root. The
 * inflate overloads create R.layout.lottie_animation and delegate to bind, which requires the
 * animation_view child and throws a NullPointerException naming it when it is absent.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimationBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final LottieAnimationView animationView;

  public LottieAnimationBinding(ConstraintLayout rootLayout,
      LottieAnimationView animationView) {
    this.rootLayout = rootLayout;
    this.animationView = animationView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  public static LottieAnimationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LottieAnimationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the method can return the layout's root for bind to cast.
    // The optional parent only supplies LayoutParams at this step.
    View root = inflater.inflate(R.layout.lottie_animation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieAnimationBinding bind(View rootView) {
    // Breaks out with the ID of the required child if it is missing.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, after the child has already been found.
      return new LottieAnimationBinding((ConstraintLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
