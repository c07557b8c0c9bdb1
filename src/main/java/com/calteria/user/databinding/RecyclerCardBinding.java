/*
 * Gives typed access to the four children of the recycler_card layout under its RelativeLayout
 * root. inflate builds the tree without attaching it, optionally adds it to the parent, and passes
 * the root to bind. bind looks up caption, list, badge and title in that order and returns one
 * immutable binding, or throws a NullPointerException naming the first missing id.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the recycler_card layout: caption, list, badge, title.
 */
public final class RecyclerCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView caption;

  /**
   * The RecyclerView for the card's items; the binding sets no adapter or layout manager, so the
   * caller must supply them.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView title;

  /**
   * Private; reachable only through bind.
   */
  private RecyclerCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView caption, @NonNull RecyclerView list, @NonNull ImageView badge, @NonNull TextView title) {
    this.rootView = rootView;
    this.caption = caption;
    this.list = list;
    this.badge = badge;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is needed here so the call returns the inflated root rather than the parent;
    // attachment is done by the next step instead.
    View root = inflater.inflate(R.layout.recycler_card, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new RecyclerCardBinding((RelativeLayout) rootView, caption, list, badge, title);
    }
    // With caption and list present but badge absent, id equals R.id.badge and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
