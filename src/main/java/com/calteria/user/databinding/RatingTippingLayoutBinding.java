/*
 * Collects the six named children of rating_tipping_layout behind one immutable object, so callers
 * reach them through public fields instead of repeated lookups. inflate builds the tree and hands
 * its root to bind. bind checks each id in the order the fields are declared and returns a binding
 * around the LinearLayout root when all are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id.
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
 * Binding for the rating_tipping_layout layout: ratingTippingContainer, ratingTippingWidget, ratingTippingIconIv, ratingTippingTitleTv, ratingTippingSubtitleTv, ratingTippingFooterTv.
 */
public final class RatingTippingLayoutBinding implements ViewBinding {
  /**
   * The root LinearLayout, distinct from ratingTippingContainer, which is a separate LinearLayout
   * found under it by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout ratingTippingContainer;

  /**
   * Typed as the custom TippingWidget; a view of another class with this id fails at assignment
   * with ClassCastException.
   */
  @NonNull
  public final TippingWidget ratingTippingWidget;

  @NonNull
  public final ImageView ratingTippingIconIv;

  @NonNull
  public final TextView ratingTippingTitleTv;

  @NonNull
  public final TextView ratingTippingSubtitleTv;

  @NonNull
  public final TextView ratingTippingFooterTv;

  /**
   * Private; only bind calls it, after each lookup has returned non-null.
   */
  private RatingTippingLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ratingTippingContainer, @NonNull TippingWidget ratingTippingWidget, @NonNull ImageView ratingTippingIconIv, @NonNull TextView ratingTippingTitleTv, @NonNull TextView ratingTippingSubtitleTv, @NonNull TextView ratingTippingFooterTv) {
    this.rootView = rootView;
    this.ratingTippingContainer = ratingTippingContainer;
    this.ratingTippingWidget = ratingTippingWidget;
    this.ratingTippingIconIv = ratingTippingIconIv;
    this.ratingTippingTitleTv = ratingTippingTitleTv;
    this.ratingTippingSubtitleTv = ratingTippingSubtitleTv;
    this.ratingTippingFooterTv = ratingTippingFooterTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingTippingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller is responsible for adding the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingTippingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater returning the new root instead of the parent, so bind receives the
    // layout's own top view.
    View root = inflater.inflate(R.layout.rating_tipping_layout, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingTippingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is looked up first, so if it and the widget are both missing, the error
      // names the container.
      id = R.id.ratingTippingContainer;
      LinearLayout ratingTippingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingTippingContainer == null) {
        break missingId;
      }

      id = R.id.ratingTippingWidget;
      TippingWidget ratingTippingWidget = ViewBindings.findChildViewById(rootView, id);
      if (ratingTippingWidget == null) {
        break missingId;
      }

      id = R.id.ratingTippingIconIv;
      ImageView ratingTippingIconIv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTippingIconIv == null) {
        break missingId;
      }

      id = R.id.ratingTippingTitleTv;
      TextView ratingTippingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTippingTitleTv == null) {
        break missingId;
      }

      id = R.id.ratingTippingSubtitleTv;
      TextView ratingTippingSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTippingSubtitleTv == null) {
        break missingId;
      }

      id = R.id.ratingTippingFooterTv;
      TextView ratingTippingFooterTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTippingFooterTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new RatingTippingLayoutBinding((LinearLayout) rootView, ratingTippingContainer, ratingTippingWidget, ratingTippingIconIv, ratingTippingTitleTv, ratingTippingSubtitleTv, ratingTippingFooterTv);
    }
    // For example, when the title lookup fails after the container, widget and icon succeed, id is
    // R.id.ratingTippingTitleTv and the message shows its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
