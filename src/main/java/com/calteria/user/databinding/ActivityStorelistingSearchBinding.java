/*
 * Gives typed access to the five required children of the store search screen under a LinearLayout
 * root: the history widget, the loading bar, the results list and two error containers. inflate
 * builds the tree from activity_storelisting_search and passes it to bind. bind checks the
 * children in order and throws, naming the first one absent, before the private constructor runs.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.storelisting.widgets.HistorySearchWidget;
import com.calteria.user.R;

/**
 * Binding for layout activity_storelisting_search: the store search bar over the history, the results and their error views.
 */
public final class ActivityStorelistingSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Two error holders are bound, this FrameLayout and the LinearLayout storeSearchErrorContainer.
   * They are separate views under separate ids.
   */
  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final HistorySearchWidget prevSectionview;

  @NonNull
  public final ProgressBar searchLoadingBar;

  @NonNull
  public final RecyclerView storesRecyclerView;

  @NonNull
  public final LinearLayout storeSearchErrorContainer;

  private ActivityStorelistingSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout errorContainer, @NonNull HistorySearchWidget prevSectionview, @NonNull ProgressBar searchLoadingBar, @NonNull RecyclerView storesRecyclerView, @NonNull LinearLayout storeSearchErrorContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.prevSectionview = prevSectionview;
    this.searchLoadingBar = searchLoadingBar;
    this.storesRecyclerView = storesRecyclerView;
    this.storeSearchErrorContainer = storeSearchErrorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorelistingSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorelistingSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_storelisting_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorelistingSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      // For prev_sectionview and store_search_error_container the id names use underscores while
      // the fields use camel case, so these two are found in the layout by their id names, not by
      // the field names.
      id = R.id.prev_sectionview;
      HistorySearchWidget prevSectionview = ViewBindings.findChildViewById(rootView, id);
      if (prevSectionview == null) {
        break missingId;
      }

      id = R.id.searchLoadingBar;
      ProgressBar searchLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingBar == null) {
        break missingId;
      }

      id = R.id.storesRecyclerView;
      RecyclerView storesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storesRecyclerView == null) {
        break missingId;
      }

      id = R.id.store_search_error_container;
      LinearLayout storeSearchErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeSearchErrorContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups have succeeded.
      return new ActivityStorelistingSearchBinding((LinearLayout) rootView, errorContainer, prevSectionview, searchLoadingBar, storesRecyclerView, storeSearchErrorContainer);
    }
    // id still holds the lookup that broke out, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
