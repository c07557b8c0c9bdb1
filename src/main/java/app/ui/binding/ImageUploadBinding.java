/*
 * Wraps an image upload view that shows a network image with a progress overlay and action icons.
 * Its ids come from the R class imported here, not the one the other bindings use. bind looks up
 * seven children by id in a fixed order, throws naming the first one absent, and casts the root to
 * ImageUploadView once all are found. Four of the children share one image type, so the field
 * assignments in bind are the only record of which id fills which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.core.checkout.widgets.ImageUploadView;
import in.dortarix.hypersdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageUploadBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ImageUploadView rootView;

  /**
   * Filled from circular_img; the other image fields come from delete_btn (second),
   * image_retry_button (third) and networkImage (fourth).
   */
  @androidx.annotation.NonNull
  public final AppCompatImageView firstImageView;

  @androidx.annotation.NonNull
  public final AppCompatImageView fourthImageView;

  @androidx.annotation.NonNull
  public final AppCompatTextView labelView;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  /**
   * Filled from progressbar_layout. It is a separate view from progressBar, which comes from
   * networkImageProgress.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout progressLayout;

  @androidx.annotation.NonNull
  public final AppCompatImageView secondImageView;

  @androidx.annotation.NonNull
  public final AppCompatImageView thirdImageView;

  /**
   * The constructor takes the four images in first-to-fourth order, then the progress bar, label
   * and layout, which is not the order the fields are declared in.
   */
  public ImageUploadBinding(@androidx.annotation.NonNull ImageUploadView rootView,
      @androidx.annotation.NonNull AppCompatImageView firstImageView,
      @androidx.annotation.NonNull AppCompatImageView secondImageView,
      @androidx.annotation.NonNull AppCompatImageView thirdImageView,
      @androidx.annotation.NonNull AppCompatImageView fourthImageView,
      @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull AppCompatTextView labelView,
      @androidx.annotation.NonNull RelativeLayout progressLayout) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.fourthImageView = fourthImageView;
    this.labelView = labelView;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
  }

  @Override
  @androidx.annotation.NonNull
  public ImageUploadView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ImageUploadBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each absent child breaks straight to the error path, so at most one id is ever reported even
    // when several are missing.
    missingId: {
      id = R.id.circular_img;
      AppCompatImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      // delete_btn is bound as an image view, so the layout must declare it as AppCompatImageView
      // or a subclass for the typed result to match.
      id = R.id.delete_btn;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.image_retry_button;
      AppCompatImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.networkImage;
      AppCompatImageView fourthImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthImageView == null) {
        break missingId;
      }

      id = R.id.networkImageProgress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // labelView is filled from progress_bar_tv, the text view that sits beside the progress bar.
      id = R.id.progress_bar_tv;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.progressbar_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // All four image views share a type, so the positional order here must match the constructor
      // exactly; a swap still compiles.
      return new ImageUploadBinding((ImageUploadView) rootView, firstImageView, secondImageView,
          thirdImageView, fourthImageView, progressBar, labelView, progressLayout);
    }
    // id holds the first failing id, for example delete_btn when circular_img was found but
    // delete_btn was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
