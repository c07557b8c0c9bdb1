/*
 * Binds a DiscountWidgetLayout root to its single RecyclerView child; bind needs no labeled block
 * because only one lookup can fail.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.DiscountWidgetLayout;

public final class DiscountWidgetBinding implements ViewBinding {
  public final DiscountWidgetLayout root;

  public final RecyclerView itemsList;

  public DiscountWidgetBinding(DiscountWidgetLayout root, RecyclerView itemsList) {
    this.root = root;
    this.itemsList = itemsList;
  }

  @Override
  public DiscountWidgetLayout getRoot() {
    return root;
  }

  public static DiscountWidgetBinding bind(View rootView) {
    // If no child has this ID, the lookup returns null and the method throws a
    // NullPointerException naming recycler_view.
    int id = R.id.recycler_view;
    RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
    if (itemsList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a wrong root type surfaces only once the list was found.
    return new DiscountWidgetBinding((DiscountWidgetLayout) rootView, itemsList);
  }
}
