/*
 * Holds typed references to the eight named children of a stale_cart_sheet tree whose root is a
 * StaleCartBottomSheet view. inflate builds the tree and calls bind, which resolves the ids in a
 * fixed order. bind then either returns a binding or throws with the name of the first missing id.
 * The fields are public and final, so the set of views never changes once the binding is built.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import in.calteria.home.widgets.StaleCartBottomSheet;

/**
 * Binding for the stale_cart_sheet layout: addressContainer, addressIconTv, footerText, headerText, messageText, primaryActionButton, secondaryActionButton, sheetHeaderIv.
 */
public final class StaleCartSheetBinding implements ViewBinding {
  /**
   * Typed as StaleCartBottomSheet, so getRoot gives callers that class without a cast.
   */
  @NonNull
  public final StaleCartBottomSheet rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final ImageView addressIconTv;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button primaryActionButton;

  @NonNull
  public final Button secondaryActionButton;

  @NonNull
  public final ImageView sheetHeaderIv;

  private StaleCartSheetBinding(@NonNull StaleCartBottomSheet rootView, @NonNull LinearLayout addressContainer, @NonNull ImageView addressIconTv, @NonNull TextView footerText, @NonNull TextView headerText, @NonNull TextView messageText, @NonNull Button primaryActionButton, @NonNull Button secondaryActionButton, @NonNull ImageView sheetHeaderIv) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.addressIconTv = addressIconTv;
    this.footerText = footerText;
    this.headerText = headerText;
    this.messageText = messageText;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.sheetHeaderIv = sheetHeaderIv;
  }

  @Override
  @NonNull
  public StaleCartBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static StaleCartSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; to display it, the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaleCartSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build parent-specific layout params for
    // the root, while the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.stale_cart_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaleCartSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that returns null ends the block with id
      // still set to it. For example, a missing headerText leaves id at R.id.headerText after
      // three successful lookups.
      id = R.id.addressContainer;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.addressIconTv;
      ImageView addressIconTv = ViewBindings.findChildViewById(rootView, id);
      if (addressIconTv == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The two buttons are required like the rest; bind only looks them up and attaches no
      // listeners.
      id = R.id.primaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      Button secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.sheetHeaderIv;
      ImageView sheetHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (sheetHeaderIv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a StaleCartBottomSheet; any other root class
      // throws ClassCastException here rather than the missing-view exception.
      return new StaleCartSheetBinding((StaleCartBottomSheet) rootView, addressContainer, addressIconTv, footerText, headerText, messageText, primaryActionButton, secondaryActionButton, sheetHeaderIv);
    }
    // Reached only through break, so id always names a view that findChildViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
