/*
 * Gives typed access to three children of an existing tree. Only bind exists;
 * CartViewLayoutBinding.bind calls it with the view found under R.id.cart_item_view. The root is
 * kept as a plain View, so no root type is imposed.
 */
package com.calteria.user.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.calteria.views.CountItemView;

/**
 * A CartView's new item: its bullet, its title field and its quantity counter.
 */
public final class CartItemViewLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView bulletImage;

  @NonNull
  public final AutoCompleteTextView titleTxt;

  @NonNull
  public final CountItemView countView;

  private CartItemViewLayoutBinding(@NonNull View rootView, @NonNull ImageView bulletImage,
      @NonNull AutoCompleteTextView titleTxt, @NonNull CountItemView countView) {
    this.rootView = rootView;
    this.bulletImage = bulletImage;
    this.titleTxt = titleTxt;
    this.countView = countView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried in this order, so when several are missing the error names bullet_image
      // first.
      id = R.id.bullet_image;
      ImageView bulletImage = ViewBindings.findChildViewById(rootView, id);
      if (bulletImage == null) {
        break missingId;
      }

      id = R.id.title_txt;
      AutoCompleteTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.count_view;
      // The view under this id must be a CountItemView or a subclass; any other class throws
      // ClassCastException at this assignment.
      CountItemView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // No root cast here, unlike the other bindings: any ViewGroup root whose subtree holds the
      // three ids works.
      return new CartItemViewLayoutBinding(rootView, bulletImage, titleTxt, countView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
