/*
 * Binds the coordinator_screen layout to a holder exposing the list, its progress bar and two
 * nested bindings. bind resolves four required children in order (error container, list, progress
 * bar, toolbar) and wraps the first and last in their own binding classes. The first absent child
 * ends the search and is reported by resource name in a NullPointerException.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the support channel list screen: the list, its progress bar, the error container
 * (header) and the toolbar.
 */
public final class CoordinatorScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the child with id freshbotErrorCont, wrapped by ErrorContainerBinding. The field name
   * differs from the layout id.
   */
  @NonNull
  public final ErrorContainerBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TitledToolbarBinding freshbotToolbar;

  private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ErrorContainerBinding header, @NonNull RecyclerView list,
      @NonNull ProgressBar progress, @NonNull TitledToolbarBinding freshbotToolbar) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.progress = progress;
    this.freshbotToolbar = freshbotToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coordinator_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes that child's resource id, so after a break it still names the
    // missing one. With freshbotProgress absent, for example, the message reports that id and the
    // toolbar is never searched.
    missingId: {
      id = R.id.freshbotErrorCont;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is created right after its lookup, so any failure inside it stops bind
      // before the list is searched.
      ErrorContainerBinding binding_header = ErrorContainerBinding.bind(header);

      id = R.id.freshbotRecyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.freshbotProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.freshbotToolbar;
      View freshbotToolbar = ViewBindings.findChildViewById(rootView, id);
      if (freshbotToolbar == null) {
        break missingId;
      }
      TitledToolbarBinding binding_freshbotToolbar = TitledToolbarBinding.bind(freshbotToolbar);

      // The root must be a CoordinatorLayout; anything else throws ClassCastException here, after
      // all four lookups have succeeded.
      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, binding_header, list,
          progress, binding_freshbotToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
