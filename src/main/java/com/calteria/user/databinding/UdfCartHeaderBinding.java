/*
 * Gives typed access to a cart header: a LinearLayout root holding a header ConstraintLayout,
 * heading and sub-heading texts, and a close image. Instances come from bind on an already
 * inflated view, which finds the four children in order and throws, naming the first missing id.
 * The constructor is public, so a caller can also build an instance directly from views it already
 * holds, with no lookup or null check.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Header of the cart bottom sheet: heading, sub heading and the close button.
 */
public final class UdfCartHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout headerContainer;

  public final TextView headingText;

  public final TextView subHeadingText;

  public final ImageView close;

  /**
   * Stores the views as given; unlike bind, it does not check that they exist or belong to one
   * layout.
   */
  public UdfCartHeaderBinding(LinearLayout rootView, ConstraintLayout headerContainer, TextView headingText, TextView subHeadingText, ImageView close) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headingText = headingText;
    this.subHeadingText = subHeadingText;
    this.close = close;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UdfCartHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which missing id is reported. With headingText and close both absent,
      // the message names headingText.
      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.subHeadingText;
      TextView subHeadingText = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new UdfCartHeaderBinding((LinearLayout) rootView, headerContainer, headingText, subHeadingText, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
