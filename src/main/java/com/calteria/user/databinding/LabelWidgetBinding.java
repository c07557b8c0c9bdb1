/*
 * Binds the label_widget layout, whose root is a LabelWidgetLayout, to typed fields for a
 * container, two images and two text lines. inflate builds the tree detached, optionally adds it
 * to a parent, and passes it to bind. bind looks up each child below the root in a fixed order and
 * constructs the binding only when every one is present. The root field is typed as the custom
 * layout, so callers reach its own methods without a cast.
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
import com.calteria.storelisting.views.LabelWidgetLayout;
import com.calteria.user.R;

/**
 * Binding for the label widget: its container, left icon, title line, subtitle line and right badge.
 */
public final class LabelWidgetBinding implements ViewBinding {
  /**
   * Also what getRoot returns; it is the same object the children were searched under.
   */
  @NonNull
  public final LabelWidgetLayout rootView;

  /**
   * Typed as plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView badge;

  private LabelWidgetBinding(@NonNull LabelWidgetLayout rootView, @NonNull View container, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView badge) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.badge = badge;
  }

  @Override
  @NonNull
  public LabelWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the root is added to the parent just
    // once, below, and only on request.
    View root = inflater.inflate(R.layout.label_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run container, icon, title, subtitle, badge; the first null ends the block with id
    // still set to that view's id.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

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

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // LabelWidgetLayout, such as one of the widget's own children.
      return new LabelWidgetBinding((LabelWidgetLayout) rootView, container, icon, title, subtitle, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
