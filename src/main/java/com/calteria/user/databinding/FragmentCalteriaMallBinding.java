package com.calteria.user.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the mall listing fragment (layout fragment_calteria_mall): the content with the list
 * of stores and items, and the error container shown in its place when loading fails.
 */
public final class FragmentCalteriaMallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root itself, the group contextual errors are shown in.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final ErrorContextualBinding errorContainer;

  private FragmentCalteriaMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull RecyclerView itemsRecyclerView,
      @NonNull ErrorContextualBinding errorContainer) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.contentView = contentView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalteriaMallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.itemsRecyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      ErrorContextualBinding errorContainerBinding = ErrorContextualBinding.bind(errorContainer);

      return new FragmentCalteriaMallBinding((ConstraintLayout) rootView, contentView,
          itemsRecyclerView, errorContainerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
