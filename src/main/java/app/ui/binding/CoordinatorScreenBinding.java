/*
 * Wraps the coordinator_screen layout, whose CoordinatorLayout root holds a progress bar, a
 * recycler and two sections that get bindings of their own. inflate creates the tree, and bind
 * casts the root, then finds each child in order. For the freshbotErrorCont and freshbotToolbar
 * views, bind delegates to ButtonBarBinding.bind and ToolbarBinding.bind, so the result exposes
 * nested bindings rather than raw views. The first id not found here stops the search and is
 * reported.
 */
package app.ui.binding;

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

public final class CoordinatorScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final ButtonBarBinding container;

  @NonNull
  public final ProgressBar customPostOrderScreenProgress;

  @NonNull
  public final RecyclerView customPostOrderScreenRecycler;

  @NonNull
  public final ToolbarBinding postOrderToolbar;

  public CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clContainer, @NonNull ButtonBarBinding container,
      @NonNull ProgressBar customPostOrderScreenProgress,
      @NonNull RecyclerView customPostOrderScreenRecycler, @NonNull ToolbarBinding postOrderToolbar) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.container = container;
    this.customPostOrderScreenProgress = customPostOrderScreenProgress;
    this.customPostOrderScreenRecycler = customPostOrderScreenRecycler;
    this.postOrderToolbar = postOrderToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so no parent supplies layout params
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.coordinator_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException
      // first.
      CoordinatorLayout clContainer = (CoordinatorLayout) rootView;

      id = R.id.freshbotErrorCont;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The nested bind runs at once, before later ids are checked. Anything it throws propagates
      // out of this method as is and does not pass through the missingId block.
      ButtonBarBinding binding_container = ButtonBarBinding.bind(container);

      id = R.id.freshbotProgress;
      ProgressBar customPostOrderScreenProgress = ViewBindings.findChildViewById(rootView, id);
      if (customPostOrderScreenProgress == null) {
        break missingId;
      }

      id = R.id.freshbotRecyclerView;
      RecyclerView customPostOrderScreenRecycler = ViewBindings.findChildViewById(rootView, id);
      if (customPostOrderScreenRecycler == null) {
        break missingId;
      }

      id = R.id.freshbotToolbar;
      View postOrderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (postOrderToolbar == null) {
        break missingId;
      }
      // Like the container, the toolbar view is wrapped in its own binding before the constructor
      // call; the raw view is not kept.
      ToolbarBinding binding_postOrderToolbar = ToolbarBinding.bind(postOrderToolbar);

      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, clContainer,
          binding_container, customPostOrderScreenProgress, customPostOrderScreenRecycler,
          binding_postOrderToolbar);
    }
    // Only ids checked directly here can reach this line: freshbotErrorCont, freshbotProgress,
    // freshbotRecyclerView or freshbotToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
