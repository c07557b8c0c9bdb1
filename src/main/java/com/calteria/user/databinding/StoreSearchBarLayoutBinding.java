/*
 * Holds the LinearLayout root of store_search_bar_layout and its single TextView, found by id once
 * in bind. The inflate overloads inflate the layout, attach it only when asked and always end in
 * bind. Every instance therefore carries both references non-null.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout store_search_bar_layout: the tappable search bar of the store listing page, showing the search placeholder.
 */
public final class StoreSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView searchTextView;

  private StoreSearchBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView searchTextView) {
    this.rootView = rootView;
    this.searchTextView = searchTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root takes no layout params from a parent and is not
    // attached; the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_search_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSearchBarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.searchTextView;
      // A view with this id that is not a TextView throws ClassCastException at this assignment,
      // not the missing-view exception.
      TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      return new StoreSearchBarLayoutBinding((LinearLayout) rootView, searchTextView);
    }
    // Only reachable when searchTextView is absent, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
