/*
 * Binds a CheckoutCartItemsCollectionLayout root to its two text views and its RecyclerView. bind
 * looks up atvLabelLeft, atvLabelRight and rvCartItems in that order, and if one is missing it
 * throws a NullPointerException carrying that view's resource name. checkoutCartItemsRoot is the
 * root itself, cast rather than searched for.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import in.core.checkout.widgets.CheckoutCartItemsCollectionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckoutCartItemsBinding implements ViewBinding {
  @NonNull
  public final CheckoutCartItemsCollectionLayout rootView;

  @NonNull
  public final CheckoutCartItemsCollectionLayout checkoutCartItemsRoot;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  /**
   * promotionText holds the view with ID atvLabelLeft, and subtitleText holds atvLabelRight.
   */
  @NonNull
  public final AppCompatTextView promotionText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * The constructor takes the two text views before checkoutCartItemsRoot and the RecyclerView,
   * and bind calls it in that order.
   */
  public CheckoutCartItemsBinding(@NonNull CheckoutCartItemsCollectionLayout rootView,
      @NonNull AppCompatTextView promotionText, @NonNull AppCompatTextView subtitleText,
      @NonNull CheckoutCartItemsCollectionLayout checkoutCartItemsRoot,
      @NonNull RecyclerView itemsRecyclerView) {
    this.rootView = rootView;
    this.checkoutCartItemsRoot = checkoutCartItemsRoot;
    this.itemsRecyclerView = itemsRecyclerView;
    this.promotionText = promotionText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CheckoutCartItemsCollectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCartItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.atvLabelLeft;
      AppCompatTextView promotionText = ViewBindings.findChildViewById(rootView, R.id.atvLabelLeft);
      if (promotionText != null) {
        id = R.id.atvLabelRight;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.atvLabelRight);
        if (subtitleText != null) {
          // The cast runs only after both labels are found. A missing label is therefore reported
          // as a missing view even when the root has the wrong type, and a wrong root type
          // surfaces as a ClassCastException.
          CheckoutCartItemsCollectionLayout checkoutCartItemsRoot = (CheckoutCartItemsCollectionLayout) rootView;

          id = R.id.rvCartItems;
          RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rvCartItems);
          if (itemsRecyclerView != null) {
            return new CheckoutCartItemsBinding((CheckoutCartItemsCollectionLayout) rootView,
                promotionText, subtitleText, checkoutCartItemsRoot, itemsRecyclerView);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the last ID tried. If only the list is absent, for example, the message names
    // rvCartItems.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
