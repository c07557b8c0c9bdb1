/*
 * Binds an already inflated loader layout: bind looks up five child views by id in a fixed order
 * and wraps them with the root. If a view is missing, it fails with a NullPointerException that
 * names the first missing id. The root itself is stored twice, as rootView and as logo. No inflate
 * method is offered, so the caller must inflate the layout first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calteria.user.R;

public final class LottieLoaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * animatedLoader is the ImageView under ivLeftIcon.
   */
  @NonNull
  public final ImageView animatedLoader;

  /**
   * content is found under ivRightIcon and progress under udfLottieView; both are
   * LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView content;

  @NonNull
  public final ProgressBar doubleCircle;

  @NonNull
  public final ConstraintLayout logo;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final TextSwitcher txtLoader;

  public LottieLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animatedLoader, @NonNull LottieAnimationView content,
      @NonNull ProgressBar doubleCircle, @NonNull ConstraintLayout logo,
      @NonNull LottieAnimationView progress, @NonNull TextSwitcher txtLoader) {
    this.rootView = rootView;
    this.animatedLoader = animatedLoader;
    this.content = content;
    this.doubleCircle = doubleCircle;
    this.logo = logo;
    this.progress = progress;
    this.txtLoader = txtLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivLeftIcon;
      ImageView animatedLoader = ViewBindings.findChildViewById(rootView, id);
      if (animatedLoader == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      LottieAnimationView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar doubleCircle = ViewBindings.findChildViewById(rootView, id);
      if (doubleCircle == null) {
        break missingId;
      }

      // logo is the root itself, cast rather than looked up because a child lookup does not match
      // the root. This cast runs before the last two lookups, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even if udfLottieView or
      // udfTextSwitcher is missing.
      ConstraintLayout logo = (ConstraintLayout) rootView;

      id = R.id.udfLottieView;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.udfTextSwitcher;
      TextSwitcher txtLoader = ViewBindings.findChildViewById(rootView, id);
      if (txtLoader == null) {
        break missingId;
      }

      return new LottieLoaderBinding((ConstraintLayout) rootView, animatedLoader, content,
          doubleCircle, logo, progress, txtLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
