/*
 * Gives typed access to the views of a loading widget whose root is a ConstraintLayout. There is
 * no inflate method here, so the caller inflates the layout and passes its root to bind. bind
 * finds the required children by id and casts the root, throwing if a child is missing.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class LoadingWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as root, because bind passes the cast root view for both parameters.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextSwitcher textSwitcher;

  /**
   * Stores arguments unchecked; bind passes one view as both root and contentLayout.
   */
  public LoadingWidgetBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout contentLayout,
      @NonNull LottieAnimationView animationView, @NonNull TextSwitcher textSwitcher) {
    this.root = root;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.animationView = animationView;
    this.textSwitcher = textSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingWidgetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Cast between lookups: a root of another type throws ClassCastException here, after
      // iconImage and progressBar were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The animation view is looked up under R.id.progress_, an id that does not match its field
      // name.
      id = R.id.progress_;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      // contentLayout appears twice because the root and the content layout are one view.
      return new LoadingWidgetBinding(contentLayout, iconImage, progressBar,
          contentLayout, animationView, textSwitcher);
    }
    // Reports the first missing id in lookup order, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
