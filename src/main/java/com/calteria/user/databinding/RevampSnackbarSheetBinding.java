/*
 * Binds the revamp_snackbar_sheet layout, whose root is itself a RevampSnackbarBottomSheet view,
 * so getRoot returns that custom type. inflate builds the tree detached, optionally adds it to a
 * parent, and passes the root to bind. bind looks up eight children in declaration order, from
 * contentLayout to buttonsLayout. It returns an immutable binding when all exist and otherwise
 * throws a NullPointerException naming the first missing id. The binding sets no text or listeners
 * itself.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import in.calteria.store.revampSnackbar.ui.RevampSnackbarBottomSheet;

/**
 * Binding for the revamped snackbar offer sheet: title bar (content layout, title, action icon and text, close icon) and the scrolling list of offer rows.
 */
public final class RevampSnackbarSheetBinding implements ViewBinding {
  /**
   * The root is typed as RevampSnackbarBottomSheet, and bind casts the passed view to it, so only
   * a layout whose top view is that class can be bound.
   */
  @NonNull
  public final RevampSnackbarBottomSheet rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView sheetTitleText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * bodyScroll and scrollContainer are each looked up from the root by their own id, not through
   * each other.
   */
  @NonNull
  public final ScrollView bodyScroll;

  /**
   * Typed as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View scrollContainer;

  /**
   * Must be a LinearLayout; another class with this id fails at assignment with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Private; only bind constructs instances, after all eight lookups succeed.
   */
  private RevampSnackbarSheetBinding(@NonNull RevampSnackbarBottomSheet rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView sheetTitleText, @NonNull ImageView actionIcon, @NonNull TextView actionText, @NonNull ImageView closeIcon, @NonNull ScrollView bodyScroll, @NonNull View scrollContainer, @NonNull LinearLayout buttonsLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.sheetTitleText = sheetTitleText;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.closeIcon = closeIcon;
    this.bodyScroll = bodyScroll;
    this.scrollContainer = scrollContainer;
    this.buttonsLayout = buttonsLayout;
  }

  @Override
  @NonNull
  public RevampSnackbarBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static RevampSnackbarSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RevampSnackbarSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the sheet root, which bind casts, rather than the parent.
    View root = inflater.inflate(R.layout.revamp_snackbar_sheet, parent, false);
    // Requires a non-null parent when true; a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RevampSnackbarSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so if contentLayout and closeIcon are both missing, only
      // contentLayout is reported.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sheetTitleText;
      TextView sheetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitleText == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.bodyScroll;
      ScrollView bodyScroll = ViewBindings.findChildViewById(rootView, id);
      if (bodyScroll == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      View scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The cast to RevampSnackbarBottomSheet fails with ClassCastException for any other root
      // class.
      return new RevampSnackbarSheetBinding((RevampSnackbarBottomSheet) rootView, contentLayout, sheetTitleText, actionIcon, actionText, closeIcon, bodyScroll, scrollContainer, buttonsLayout);
    }
    // For example, if the first five are found but bodyScroll is absent, id equals R.id.bodyScroll
    // and its full resource name is in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
