/*
 * Binds an already inflated item card widget by looking up the single RecyclerView under
 * itemCardRv and wrapping it with the root, which must be an ItemCardWidgetLayout. No inflate
 * method is offered, so the caller supplies the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.ItemCardWidgetLayout;

public final class ItemCardWidgetBinding implements ViewBinding {
  @NonNull
  public final ItemCardWidgetLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemCardWidgetBinding(@NonNull ItemCardWidgetLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ItemCardWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.itemCardRv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing itemCardRv is reported
      // before a wrong root type would be.
      return new ItemCardWidgetBinding((ItemCardWidgetLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
