/*
 * Binds a card whose root is a ConstraintLayout to its image, shimmer layout and text label. bind
 * finds the image first, then casts the root, then finds the shimmer and the label. It throws
 * NullPointerException with the resource name of the first ID not found.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerCardBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView imageView;

  public final ConstraintLayout contentLayout;

  public final ShimmerFrameLayout shimmer;

  public final AppCompatTextView label;

  public ShimmerCardBinding(ConstraintLayout rootView,
      AppCompatImageView imageView, ConstraintLayout contentLayout,
      ShimmerFrameLayout shimmer, AppCompatTextView label) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.shimmer = shimmer;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShimmerCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.offerTimerImageView;
      AppCompatImageView imageView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // contentLayout is the root cast to ConstraintLayout, and the constructor passes it as both
      // rootView and contentLayout, so the two fields always hold one object. The cast comes after
      // the first lookup, so a wrong root type throws ClassCastException only when the image was
      // found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.offerTimerShimmerLayout;
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.offerTimerText;
      AppCompatTextView label = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ShimmerCardBinding(contentLayout, imageView, contentLayout, shimmer, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
