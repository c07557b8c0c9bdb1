/*
 * Binds a ConstraintLayout root with two required children, an ImageView and a TextView, found by
 * ID; the view field and rootView refer to the same root object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ImageTextBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBrand;

  @NonNull
  public final TextView mask;

  @NonNull
  public final ConstraintLayout view;

  public ImageTextBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBrand,
      @NonNull TextView mask, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.ivBrand = ivBrand;
    this.mask = mask;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookup order is cross_btn then customizationHeader, so if both are missing the message names
    // cross_btn, because the block exits at the first null.
    missingId: {
      id = R.id.cross_btn;
      ImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.customizationHeader;
      TextView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a missing child is reported
      // before any ClassCastException from a root of the wrong type.
      ConstraintLayout view = (ConstraintLayout) rootView;

      return new ImageTextBinding3((ConstraintLayout) rootView, ivBrand, mask, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
