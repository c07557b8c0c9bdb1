/*
 * Gives typed access to the toolbar_recycler layout: a ConstraintLayout root with an inner parent
 * layout, a background view, a close image, a header layout with an image and title, a second
 * title, a caption, and a RecyclerView for the categories. The inflate overloads inflate the
 * layout detached, add it to a parent on request, and call bind. bind looks up the nine children
 * in the order the fields are declared. The first lookup that returns null stops the search, and
 * its id is reported by resource name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the sub-category sheet of the revamped category page: backdrop, close button, header with category image and title, caption and the category list.
 */
public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Distinct from rootView: an inner ConstraintLayout found by id beneath the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Typed only as View, so callers can change background, visibility or listeners but nothing
   * specific to a subclass.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final ImageView ivCrossButton;

  /**
   * Held separately from ivCategory and tvCategoryTitleHeader, so callers can show or hide the
   * whole header block at once.
   */
  @NonNull
  public final ConstraintLayout clCategoryHeader;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final TextView tvCategoryTitleHeader;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final RecyclerView rvCategories;

  private ToolbarRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent, @NonNull View vBackground, @NonNull ImageView ivCrossButton, @NonNull ConstraintLayout clCategoryHeader, @NonNull ImageView ivCategory, @NonNull TextView tvCategoryTitleHeader, @NonNull TextView tvCategoryTitle, @NonNull TextView captionText, @NonNull RecyclerView rvCategories) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.vBackground = vBackground;
    this.ivCrossButton = ivCrossButton;
    this.clCategoryHeader = clCategoryHeader;
    this.ivCategory = ivCategory;
    this.tvCategoryTitleHeader = tvCategoryTitleHeader;
    this.tvCategoryTitle = tvCategoryTitle;
    this.captionText = captionText;
    this.rvCategories = rvCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.toolbar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the field order. For example, if both ivCategory and rvCategories are
    // missing, only ivCategory is reported, because the block is left at the first failure and
    // rvCategories is never searched.
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.ivCrossButton;
      ImageView ivCrossButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCrossButton == null) {
        break missingId;
      }

      id = R.id.clCategoryHeader;
      ConstraintLayout clCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (clCategoryHeader == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      ImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitleHeader;
      TextView tvCategoryTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitleHeader == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all nine
      // lookups have succeeded.
      return new ToolbarRecyclerBinding((ConstraintLayout) rootView, clParent, vBackground, ivCrossButton, clCategoryHeader, ivCategory, tvCategoryTitleHeader, tvCategoryTitle, captionText, rvCategories);
    }
    // getResourceName gives the id's package:type/entry form, so the message names the view that
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
