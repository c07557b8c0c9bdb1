/*
 * Wraps a CheckoutCartItemsLayout root and its RecyclerView in a binding. There is no inflate
 * here, so the caller must already hold the inflated root and pass it to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.core.checkout.widgets.CheckoutCartItemsLayout;
import in.dortarix.hypersdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CartItemsBinding implements ViewBinding {
  @NonNull
  public final CheckoutCartItemsLayout rootView;

  @NonNull
  public final RecyclerView itemsList;

  public CartItemsBinding(@NonNull CheckoutCartItemsLayout rootView,
      @NonNull RecyclerView itemsList) {
    this.rootView = rootView;
    this.itemsList = itemsList;
  }

  @Override
  @NonNull
  public CheckoutCartItemsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from the R class imported from in.dortarix.hypersdk, so the RecyclerView in the
      // layout must carry that id.
      id = R.id.container;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // The root must be a CheckoutCartItemsLayout, or the cast throws ClassCastException even
      // though the list was found.
      return new CartItemsBinding((CheckoutCartItemsLayout) rootView, itemsList);
    }
    // Reached only when the list is absent; the message uses the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
