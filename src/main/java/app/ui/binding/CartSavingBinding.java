/*
 * Binds a CartSavingLayout root to its savings icon and its text. The root is exposed twice, as
 * rootView and as cartSaving, and both fields hold the same object.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.core.checkout.widgets.CartSavingLayout;

public final class CartSavingBinding implements ViewBinding {
  public final CartSavingLayout rootView;

  public final CartSavingLayout cartSaving;

  public final AppCompatImageView savingsIcon;

  public final AppCompatTextView savingsText;

  public CartSavingBinding(CartSavingLayout rootView, CartSavingLayout cartSaving,
      AppCompatImageView savingsIcon, AppCompatTextView savingsText) {
    this.rootView = rootView;
    this.cartSaving = cartSaving;
    this.savingsIcon = savingsIcon;
    this.savingsText = savingsText;
  }

  public static CartSavingBinding bind(View view) {
    // The cast happens before any lookup, so a view of the wrong type fails with
    // ClassCastException even when both children are present.
    CartSavingLayout root = (CartSavingLayout) view;
    int id;
    id = R.id.savings_icon;
    AppCompatImageView savingsIcon = ViewBindings.findChildViewById(view, id);
    if (savingsIcon != null) {
      id = R.id.savings_text;
      AppCompatTextView savingsText = ViewBindings.findChildViewById(view, id);
      if (savingsText != null) {
        // root is passed for both rootView and cartSaving, so the two fields always refer to the
        // same view.
        return new CartSavingBinding(root, root, savingsIcon, savingsText);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CartSavingLayout getRoot() {
    return rootView;
  }
}
