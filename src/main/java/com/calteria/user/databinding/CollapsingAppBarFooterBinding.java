/*
 * Gives typed access to the three TextViews of collapsing_app_bar_footer, under a LinearLayout
 * root. The class is used either on its own through inflate, or through bind on an included view,
 * as CollapsingAppBarBinding does. On both paths, bind checks title, subtitle and collapsedTitle
 * in that order and builds the binding only when all three exist.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the collapsing_app_bar_footer layout: title, subtitle, collapsedTitle.
 */
public final class CollapsingAppBarFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView collapsedTitle;

  private CollapsingAppBarFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView collapsedTitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.collapsedTitle = collapsedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingAppBarFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingAppBarFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching happens below.
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.collapsing_app_bar_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingAppBarFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // title is checked first, so a root missing all three views reports title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.collapsedTitle;
      TextView collapsedTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. An included root of another type throws
      // ClassCastException here, even when all three views were found.
      return new CollapsingAppBarFooterBinding((LinearLayout) rootView, title, subtitle, collapsedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
