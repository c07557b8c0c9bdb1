package com.calteria.user.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import in.calteria.productlist.BxgyOfferProgressItemLayout;

/**
 * Binding for one slot of the buy-x-get-y offer progress (layout bxgy_offer_progress_item): the
 * thumbnail of the item in the slot, or the title shown while the slot is empty.
 */
public final class BxgyOfferProgressBinding implements ViewBinding {
  @NonNull
  public final BxgyOfferProgressItemLayout rootView;

  @NonNull
  public final AppCompatImageView aivThumbnail;

  @NonNull
  public final AppCompatTextView atvTitle;

  private BxgyOfferProgressBinding(@NonNull BxgyOfferProgressItemLayout rootView,
      @NonNull AppCompatImageView aivThumbnail, @NonNull AppCompatTextView atvTitle) {
    this.rootView = rootView;
    this.aivThumbnail = aivThumbnail;
    this.atvTitle = atvTitle;
  }

  @Override
  @NonNull
  public BxgyOfferProgressItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BxgyOfferProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aivThumbnail;
      AppCompatImageView aivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (aivThumbnail == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      return new BxgyOfferProgressBinding((BxgyOfferProgressItemLayout) rootView, aivThumbnail,
          atvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
