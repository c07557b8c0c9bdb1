/*
 * Holds the three views of one sub-category tile under its ConstraintLayout root: a background
 * view, an image and a label. bind finds them in that order and builds the object only when all
 * three exist. Both inflate overloads inflate subcategory_tile, attach it on request and delegate
 * to bind. No content is set here; callers fill the image and text through the exposed fields.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for one sub-category tile: gradient background, image and name.
 */
public final class SubcategoryTileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A plain View, so any view class carrying the id is accepted; the gradient itself is not
   * applied by this binding.
   */
  @NonNull
  public final View backgroundGradientView;

  @NonNull
  public final ImageView idSubcategoryTilesImage;

  @NonNull
  public final TextView idSubcategoryTilesText;

  private SubcategoryTileBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundGradientView, @NonNull ImageView idSubcategoryTilesImage, @NonNull TextView idSubcategoryTilesText) {
    this.rootView = rootView;
    this.backgroundGradientView = backgroundGradientView;
    this.idSubcategoryTilesImage = idSubcategoryTilesImage;
    this.idSubcategoryTilesText = idSubcategoryTilesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubcategoryTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubcategoryTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only for layout params; a true attachToParent with a null parent
    // fails in addView below.
    View root = inflater.inflate(R.layout.subcategory_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubcategoryTileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides the reported id: a tile missing both its image and its text reports
      // idSubcategoryTilesImage, because that check runs first.
      id = R.id.backgroundGradientView;
      View backgroundGradientView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradientView == null) {
        break missingId;
      }

      id = R.id.idSubcategoryTilesImage;
      ImageView idSubcategoryTilesImage = ViewBindings.findChildViewById(rootView, id);
      if (idSubcategoryTilesImage == null) {
        break missingId;
      }

      id = R.id.idSubcategoryTilesText;
      TextView idSubcategoryTilesText = ViewBindings.findChildViewById(rootView, id);
      if (idSubcategoryTilesText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and happens only after all three lookups pass.
      return new SubcategoryTileBinding((ConstraintLayout) rootView, backgroundGradientView, idSubcategoryTilesImage, idSubcategoryTilesText);
    }
    // The id variable still holds the id that failed, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
