/*
 * Holds typed references to four children of a FrameLayout root: an image, two text views and a
 * RecyclerView. The inflate overloads build layout image_list and pass the root on to bind. bind
 * checks crossBtn, caption, title and list in that order and either returns a binding with all
 * four or throws on the first one absent. Nothing here fills the list or sets a click action;
 * callers do that through the fields.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the user info bottom sheet: close button, caption, title and the list of info rows.
 */
public final class ImageListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView crossBtn;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  private ImageListBinding(@NonNull FrameLayout rootView, @NonNull ImageView crossBtn, @NonNull TextView caption, @NonNull TextView title, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.crossBtn = crossBtn;
    this.caption = caption;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because true would return parent instead of the layout root. The
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.crossBtn;
      ImageView crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      // The RecyclerView is returned as found, with no adapter or layout manager set here.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ImageListBinding((FrameLayout) rootView, crossBtn, caption, title, list);
    }
    // Example: with crossBtn and caption present and title absent, id is R.id.title and the
    // message names title. list is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
