/*
 * Binds the count_item_detail layout, a ConstraintLayout holding a CountItemView stepper, two
 * images and a customization text, to typed fields. The inflate overloads always finish in bind.
 * bind resolves the four children in field order and either returns a complete holder or throws a
 * NullPointerException naming the first child not found.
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
import com.calteria.views.CountItemView;

/**
 * Binding for layout count_item_detail as the listing's grid cards read it: image, food-type badge, stepper and customization text (title, price, detail, variant and disclaimer texts are looked up by id).
 */
public final class CountItemDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup is generic and casts at the assignment, so a view of another class under id
   * countView throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final CountItemView countView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView customizationText;

  private CountItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CountItemView countView, @NonNull ImageView image, @NonNull ImageView badgeImage, @NonNull TextView customizationText) {
    this.rootView = rootView;
    this.countView = countView;
    this.image = image;
    this.badgeImage = badgeImage;
    this.customizationText = customizationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means the root keeps layout params
    // built from the parent, even though addView is a separate step. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.count_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountItemDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.countView;
      CountItemView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.customizationText;
      TextView customizationText = ViewBindings.findChildViewById(rootView, id);
      if (customizationText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root itself must be a
      // ConstraintLayout for the cast to pass.
      return new CountItemDetailBinding((ConstraintLayout) rootView, countView, image, badgeImage, customizationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
