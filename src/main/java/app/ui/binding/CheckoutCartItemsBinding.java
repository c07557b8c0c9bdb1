package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import in.core.checkout.widgets.CheckoutCartItemsCollectionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * checkoutCartItemsRoot is the root view itself, so it and rootView are always the same object.
 */
public final class CheckoutCartItemsBinding implements ViewBinding {
  @NonNull
  public final CheckoutCartItemsCollectionLayout rootView;

  @NonNull
  public final CheckoutCartItemsCollectionLayout checkoutCartItemsRoot;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final AppCompatTextView promotionText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * The constructor takes the two text views first and the root alias fourth, unlike the field
   * order.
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
      // id is set before each lookup so the exception names the first child not found.
      id = 2131362033;
      AppCompatTextView promotionText = ViewBindings.findChildViewById(rootView, 2131362033);
      if (promotionText != null) {
        id = 2131362034;
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362034);
        if (subtitleText != null) {
          // The root is cast before the RecyclerView lookup. A wrong root type throws
          // ClassCastException even when the list is also missing.
          CheckoutCartItemsCollectionLayout checkoutCartItemsRoot = (CheckoutCartItemsCollectionLayout) rootView;

          id = 2131364245;
          RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, 2131364245);
          if (itemsRecyclerView != null) {
            return new CheckoutCartItemsBinding((CheckoutCartItemsCollectionLayout) rootView,
                promotionText, subtitleText, checkoutCartItemsRoot, itemsRecyclerView);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
