/*
 * Binds the add-ons header under a ConstraintLayout root: a background view, title and subtitle
 * texts, and a close icon. It can be inflated on its own, or bound to an existing subtree, as
 * AddonsFragmentBinding does with the header found inside the add-ons sheet.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the add-ons sheet header: background container, product title, subtitle and close button.
 */
public final class AddonsHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View headerContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ImageView closeButton;

  private AddonsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View headerContainer, @NonNull TextView headerTitle, @NonNull TextView headerSubtitle, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters. addView runs only when attachToParent is true and
   * then needs a non-null parent.
   */
  @NonNull
  public static AddonsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.addons_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups search below the view handed to bind, so when called from
      // AddonsFragmentBinding they see only the header subtree.
      id = R.id.headerContainer;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. When bound from the sheet, it runs on the view
      // found under addonsHeader.
      return new AddonsHeaderBinding((ConstraintLayout) rootView, headerContainer, headerTitle, headerSubtitle, closeButton);
    }
    // id is left on the lookup that failed and is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
