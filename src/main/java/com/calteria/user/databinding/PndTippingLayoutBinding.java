/*
 * Binds the tipping section tree, rooted at a LinearLayout, to six children, one of which is the
 * custom TippingWidget view. bind resolves the ids in declaration order and exits at the first
 * absent one, reporting its resource name in a NullPointerException. When all are present it
 * returns a binding whose fields are never null or reassigned. The binding only exposes the views;
 * it does not connect TippingWidget to the texts around it.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.calteria.views.TippingWidget;

/**
 * Binding for the tipping widget of the pick-up-and-drop screen: title row, subtitle, the tip options and the footer.
 */
public final class PndTippingLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tippingContainer;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final ImageView titleIconImageView;

  @NonNull
  public final TextView subTitleTv;

  /**
   * Typed as TippingWidget, so the layout must declare that custom view under this id; a view of
   * any other class with the id passes the null check but fails the assignment in bind.
   */
  @NonNull
  public final TippingWidget tippingWidget;

  @NonNull
  public final TextView footerTv;

  private PndTippingLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tippingContainer, @NonNull TextView tipTitle, @NonNull ImageView titleIconImageView, @NonNull TextView subTitleTv, @NonNull TippingWidget tippingWidget, @NonNull TextView footerTv) {
    this.rootView = rootView;
    this.tippingContainer = tippingContainer;
    this.tipTitle = tipTitle;
    this.titleIconImageView = titleIconImageView;
    this.subTitleTv = subTitleTv;
    this.tippingWidget = tippingWidget;
    this.footerTv = footerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PndTippingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tippingContainer;
      LinearLayout tippingContainer = ViewBindings.findChildViewById(rootView, id);
      if (tippingContainer == null) {
        break missingId;
      }

      id = R.id.tipTitle;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.titleIconImageView;
      ImageView titleIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleIconImageView == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      // Looked up after the title, icon and subtitle, so if any of those is absent it is reported
      // before a missing tippingWidget.
      id = R.id.tippingWidget;
      TippingWidget tippingWidget = ViewBindings.findChildViewById(rootView, id);
      if (tippingWidget == null) {
        break missingId;
      }

      id = R.id.footerTv;
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new PndTippingLayoutBinding((LinearLayout) rootView, tippingContainer, tipTitle, titleIconImageView, subTitleTv, tippingWidget, footerTv);
    }
    // Example: if only footerTv is absent, five lookups succeed and the message names footerTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
