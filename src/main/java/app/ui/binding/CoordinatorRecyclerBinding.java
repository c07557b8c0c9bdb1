/*
 * Inflates or binds a coordinator layout that holds a recycler view and two included sections, a
 * header and a toolbar. Each included section gets its own nested binding. The one-argument
 * inflate calls the three-argument one, which inflates the coordinator_recycler layout and then
 * hands the result to bind. bind checks the ids in order, wraps each include, and throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoordinatorRecyclerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RelativeRootBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbarId;

  public CoordinatorRecyclerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeRootBinding headerBinding, @NonNull CoordinatorLayout container,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarId) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbarId = toolbarId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached. With a null parent, the
    // inflater builds no parent-derived layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoordinatorRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. It still returns the layout's own root, not the parent, so bind always receives
    // the coordinator layout. Attaching happens in the next step.
    View root = inflater.inflate(R.layout.coordinator_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_binding;
      // The header include is found as a plain View and only then passed to the nested bind. A
      // missing include is therefore reported under this method's id.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      RelativeRootBinding binding_headerBinding = RelativeRootBinding.bind(headerBinding);

      // The cast sits between the header lookup and the recycler lookup. A missing header is
      // reported before a wrong root type is detected. A missing recycler or toolbar is reached
      // only once the cast has succeeded.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_id;
      View toolbarId = ViewBindings.findChildViewById(rootView, id);
      if (toolbarId == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarId = ToolbarBinding.bind(toolbarId);

      return new CoordinatorRecyclerBinding((CoordinatorLayout) rootView, binding_headerBinding,
          container, recyclerView, binding_toolbarId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
