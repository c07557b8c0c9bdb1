/*
 * Wraps the collapsing_app_bar layout: a RelativeLayout root holding an AppBarLayout, a Toolbar, a
 * subtitle TextView and two included sections. The included sections get their own bindings from
 * CollapsingAppBarFooterBinding.bind and CollapsingAppBarHeaderBinding.bind. inflate feeds the
 * inflated root to bind, which resolves the views in a fixed order and throws NullPointerException
 * naming the first absent id. A returned binding therefore holds every view.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the collapsing_app_bar layout: appBar, toolbar, subtitle, footer, header.
 */
public final class CollapsingAppBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitle;

  /**
   * Nested binding over the view with id footer. Its own title, subtitle and collapsedTitle are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final CollapsingAppBarFooterBinding footer;

  @NonNull
  public final CollapsingAppBarHeaderBinding header;

  private CollapsingAppBarBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull TextView subtitle, @NonNull CollapsingAppBarFooterBinding footer, @NonNull CollapsingAppBarHeaderBinding header) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.collapsing_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingAppBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The footer and header also contain views with id subtitle. The lookup walks the root's
      // children in order and returns the first match, so which subtitle ends up here depends on
      // where each one sits among those children.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Runs only after the footer view has been found. The nested bind then checks its own three
      // views, and any exception it throws passes through unchanged, naming that inner id.
      CollapsingAppBarFooterBinding footer = CollapsingAppBarFooterBinding.bind(footerView);

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      CollapsingAppBarHeaderBinding header = CollapsingAppBarHeaderBinding.bind(headerView);

      return new CollapsingAppBarBinding((RelativeLayout) rootView, appBar, toolbar, subtitle, footer, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
