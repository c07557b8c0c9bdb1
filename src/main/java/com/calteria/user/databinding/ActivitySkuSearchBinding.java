/*
 * Holds typed references to the views of activity_sku_search: back button, search input, progress
 * bar, empty-state text and result list. inflate creates the tree and bind resolves the five
 * children in order, throwing on the first missing id with its resource name. No listeners,
 * adapters or visibility are set here; callers use the fields to wire input, loading and results.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout activity_sku_search: the search bar over the suggestion and result list.
 */
public final class ActivitySkuSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * An EditText with no watcher attached by the binding; callers that react to typing must add
   * their own listener.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressBar, emptyText and resultsList are separate references, and nothing in this class
   * switches between loading, empty and result states.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * No adapter or layout manager is set here; without them from the caller the list shows nothing.
   */
  @NonNull
  public final RecyclerView resultsList;

  private ActivitySkuSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull EditText searchInput, @NonNull ProgressBar progressBar, @NonNull TextView emptyText, @NonNull RecyclerView resultsList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchInput = searchInput;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkuSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the layout root as the returned view for bind; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_sku_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkuSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.resultsList;
      // The generic lookup casts to RecyclerView at this assignment, so a different view type
      // under this id throws ClassCastException rather than being treated as missing.
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root.
      return new ActivitySkuSearchBinding((LinearLayout) rootView, backButton, searchInput, progressBar, emptyText, resultsList);
    }
    // id still holds the lookup that failed, so for a layout lacking only emptyText the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
