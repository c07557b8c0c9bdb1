/*
 * Binds the count_item_row layout: image, name and price labels, and a CountItemView counter under
 * a ConstraintLayout root. bind finds them in that order. It either returns the holder or, at the
 * first missing child, throws a NullPointerException carrying that child's resource name.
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
 * Binding for one cart item row: image, name, price and count button.
 */
public final class CountItemRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView priceLabel;

  /**
   * Counter view found by id countItem. Its generic lookup casts at the assignment, so a view of
   * another class there throws ClassCastException rather than returning null.
   */
  @NonNull
  public final CountItemView countItem;

  private CountItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView nameLabel, @NonNull TextView priceLabel, @NonNull CountItemView countItem) {
    this.rootView = rootView;
    this.image = image;
    this.nameLabel = nameLabel;
    this.priceLabel = priceLabel;
    this.countItem = countItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to the addView
    // below, and bind runs on the same root either way.
    View root = inflater.inflate(R.layout.count_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountItemRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.countItem;
      CountItemView countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

      return new CountItemRowBinding((ConstraintLayout) rootView, image, nameLabel, priceLabel, countItem);
    }
    // For example, id is R.id.priceLabel when only the price label is absent, because the image
    // and name lookups succeeded first, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
