/*
 * Binds a pay-now confirm order layout that holds a button, an image, a shimmer layout, a
 * separator and a title. The root is exposed both as rootView and as container. bind casts the
 * root first, then checks five child ids in order. It throws a NullPointerException naming the
 * first id not found.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.user.designsystem.Button;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.checkout.widgets.PayNowConfirmOrderLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PayNowConfirmOrderBinding implements ViewBinding {
  @NonNull
  public final PayNowConfirmOrderLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Points to the same object as rootView, because bind passes the one cast root for both
   * parameters.
   */
  @NonNull
  public final PayNowConfirmOrderLayout container;

  /**
   * This field is bound from the id shimmer_layout, so the field name and the layout id differ.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Several parameters share types with others, and the argument order must match bind's call
   * exactly. rootView and container receive the same object.
   */
  public PayNowConfirmOrderBinding(@NonNull PayNowConfirmOrderLayout rootView,
      @NonNull PayNowConfirmOrderLayout container, @NonNull Button button,
      @NonNull AppCompatImageView imageView, @NonNull ShimmerFrameLayout shimmer,
      @NonNull View separator, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.shimmer = shimmer;
    this.imageView = imageView;
    this.separator = separator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public PayNowConfirmOrderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayNowConfirmOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup. A root of the wrong type fails with ClassCastException
      // even when child views are also missing.
      PayNowConfirmOrderLayout container = (PayNowConfirmOrderLayout) rootView;

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // separator is kept as a plain View, so any view class under this id is accepted.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is passed twice to fill both the rootView and container parameters.
      return new PayNowConfirmOrderBinding(container, container, button, imageView, shimmer,
          separator, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
