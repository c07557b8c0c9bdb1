/*
 * Wraps the search bar layout with typed references to its constraint-layout container and the
 * search text. It can inflate the layout itself through two inflate overloads that end in bind, or
 * bind a tree inflated elsewhere; bind checks both ids and throws naming the first one absent.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout search_bar_search: the tappable search field of a store page.
 */
public final class SearchBarSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView searchText;

  private SearchBarSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout searchContainer, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller adds the returned root to
   * a hierarchy.
   */
  @NonNull
  public static SearchBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root itself rather than the
    // parent, which is what bind needs; attaching follows explicitly.
    View root = inflater.inflate(R.layout.search_bar_search, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Both children found; the root must itself be a ConstraintLayout for this cast to succeed.
      return new SearchBarSearchBinding((ConstraintLayout) rootView, searchContainer, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
