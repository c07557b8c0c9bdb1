/*
 * Gives typed access to the views of the activity_pnd_welcome layout so that callers need no
 * repeated findViewById lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind resolves each required child by id in a fixed order and wraps the two included
 * headers in their own bindings. It then returns a filled instance, or throws naming the first id
 * it could not find. The references are final, so one instance serves for as long as its inflated
 * views live.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the pick-up-and-drop welcome screen: app bar with toolbar and top header, bottom header and the try-now text.
 */
public final class ActivityPndWelcomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Has the same binding type as bottomInclude because one header layout is included twice under
   * different ids, so each field covers its own subtree.
   */
  @NonNull
  public final PndWelcomeHeaderBinding topInclude;

  @NonNull
  public final PndWelcomeHeaderBinding bottomInclude;

  @NonNull
  public final TextView titleText;

  private ActivityPndWelcomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull Toolbar toolbar, @NonNull PndWelcomeHeaderBinding topInclude, @NonNull PndWelcomeHeaderBinding bottomInclude, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.topInclude = topInclude;
    this.bottomInclude = bottomInclude;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPndWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must attach getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPndWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false here even when attaching, so that inflate returns the layout's own root rather
    // than the parent, and bind needs that root. A non-null parent still supplies layout params.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_pnd_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPndWelcomeBinding bind(@NonNull View rootView) {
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

      id = R.id.topInclude;
      View topInclude = ViewBindings.findChildViewById(rootView, id);
      if (topInclude == null) {
        break missingId;
      }
      // The include is found as a plain View and then handed to the header binding, which resolves
      // the header's own children inside it.
      PndWelcomeHeaderBinding binding_topInclude = PndWelcomeHeaderBinding.bind(topInclude);

      id = R.id.bottomInclude;
      View bottomInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomInclude == null) {
        break missingId;
      }
      PndWelcomeHeaderBinding binding_bottomInclude = PndWelcomeHeaderBinding.bind(bottomInclude);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityPndWelcomeBinding((CoordinatorLayout) rootView, appBar, toolbar, binding_topInclude, binding_bottomInclude, titleText);
    }
    // getResourceName gives the full "package:id/name" form, so the message names the exact
    // missing entry, such as the toolbar when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
