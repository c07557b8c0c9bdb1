/*
 * Binds a ConstraintLayout with three AppCompat text views, a shimmer, a radio button and a plain
 * view to typed references. bind looks up the six children by id in a fixed order and constructs
 * the binding only when all are present. The first missing one raises a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.visa.R;

/**
 * View binding for {@link ConstraintLayout}.
 */
public final class RadioOptionBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final RadioButton radio;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Typed as View with no cast; it is the view found under the toolTipAnchor id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * titleText precedes divider here although the fields declare divider first; bind passes
   * arguments in constructor order.
   */
  public RadioOptionBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatTextView labelText,
      @NonNull ShimmerFrameLayout shimmer, @NonNull RadioButton radio,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView titleText,
      @NonNull View divider) {
    this.root = root;
    this.labelText = labelText;
    this.shimmer = shimmer;
    this.radio = radio;
    this.valueText = valueText;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioOptionBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id on that lookup, so the remaining children are not
    // searched.
    missingId: {
      id = R.id.deliveryCharge;
      AppCompatTextView labelText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.etaShimmer;
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.radio;
      // Throws ClassCastException if the view under the radio id is not a RadioButton.
      RadioButton radio = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView valueText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolTipAnchor;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children were found.
      return new RadioOptionBinding2((ConstraintLayout) rootView, labelText, shimmer, radio,
          valueText, titleText, divider);
    }
    // Names the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
