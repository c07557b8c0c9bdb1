/*
 * Binds an existing tree with a ConstraintLayout root to four children: a title, a RecyclerView, a
 * CardView and a second text. Only bind creates instances from found views. The constructor is
 * public and carries no nullness annotations, so direct callers supply the views themselves.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Category widget: its title, the category grid and the view-more card with its label.
 */
public final class CategoryV2Binding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvWidgetTitle;

  public final RecyclerView rvWidgets;

  public final CardView cvViewMore;

  public final TextView titleText;

  /**
   * Stores exactly what it is given; none of bind's lookups or checks run on this path.
   */
  public CategoryV2Binding(ConstraintLayout rootView, TextView tvWidgetTitle, RecyclerView rvWidgets, CardView cvViewMore, TextView titleText) {
    this.rootView = rootView;
    this.tvWidgetTitle = tvWidgetTitle;
    this.rvWidgets = rvWidgets;
    this.cvViewMore = cvViewMore;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CategoryV2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvWidgetTitle;
      TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      id = R.id.rvWidgets;
      RecyclerView rvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgets == null) {
        break missingId;
      }

      id = R.id.cvViewMore;
      CardView cvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (cvViewMore == null) {
        break missingId;
      }

      id = R.id.titleText;
      // Searched from the root, so the text is found whether or not it sits inside cvViewMore;
      // CardBinding also looks up R.id.titleText, in its own layout.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then throws
      // ClassCastException here.
      return new CategoryV2Binding((ConstraintLayout) rootView, tvWidgetTitle, rvWidgets, cvViewMore, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
