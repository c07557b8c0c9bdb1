/*
 * Binds the five child views of layout header_view under a HeaderView root: three text views, one
 * image and one view of any class. inflate creates the layout and passes its root to bind, and
 * bind alone serves a root that already exists. bind checks the ids in a fixed order and throws on
 * the first one it cannot find, so a returned binding always has all five fields set.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.storelisting.toolbarview.HeaderView;
import com.calteria.user.R;

/**
 * Binding for the store listing toolbar header: title, subtitle, status, the separator image between them and the divider.
 */
public final class HeaderViewBinding implements ViewBinding {
  @NonNull
  public final HeaderView rootView;

  @NonNull
  public final TextView headerViewTitle;

  @NonNull
  public final TextView headerViewSubTitle;

  @NonNull
  public final TextView headerViewStatus;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View titleText;

  private HeaderViewBinding(@NonNull HeaderView rootView, @NonNull TextView headerViewTitle, @NonNull TextView headerViewSubTitle, @NonNull TextView headerViewStatus, @NonNull ImageView imageView, @NonNull View titleText) {
    this.rootView = rootView;
    this.headerViewTitle = headerViewTitle;
    this.headerViewSubTitle = headerViewSubTitle;
    this.headerViewStatus = headerViewStatus;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public HeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header root, not parent. Attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerViewTitle;
      TextView headerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerViewTitle == null) {
        break missingId;
      }

      id = R.id.headerViewSubTitle;
      TextView headerViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerViewSubTitle == null) {
        break missingId;
      }

      id = R.id.headerViewStatus;
      TextView headerViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (headerViewStatus == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      // titleText is looked up as a plain View, so any view class with this id is accepted. Only
      // the lookups before it can fail on a class mismatch.
      View titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a HeaderView or this cast throws ClassCastException, even when all
      // children were found.
      return new HeaderViewBinding((HeaderView) rootView, headerViewTitle, headerViewSubTitle, headerViewStatus, imageView, titleText);
    }
    // getResourceName turns the failing id into a name such as package:id/headerViewStatus for the
    // message. An id unknown to these resources makes it throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
