/*
 * Binds the where-to panel's inflated view tree. bind looks up each required child by id, stops at
 * the first one that is absent and throws with that id's resource name; otherwise it wraps the
 * root and both children in a new binding. The fields are set once, in the private constructor, so
 * a binding exists only when every view was found.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the where-to panel: its container and the search results container.
 */
public final class WhereToLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout whereToContainer;

  @NonNull
  public final LinearLayout searchResultsContainer;

  private WhereToLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout whereToContainer, @NonNull LinearLayout searchResultsContainer) {
    this.rootView = rootView;
    this.whereToContainer = whereToContainer;
    this.searchResultsContainer = searchResultsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhereToLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.whereToContainer;
      // findChildViewById searches the root's children and their subtrees but not the root itself,
      // so an id set on the root never matches.
      LinearLayout whereToContainer = ViewBindings.findChildViewById(rootView, id);
      if (whereToContainer == null) {
        break missingId;
      }

      id = R.id.searchResultsContainer;
      LinearLayout searchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new WhereToLayoutBinding((LinearLayout) rootView, whereToContainer, searchResultsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
