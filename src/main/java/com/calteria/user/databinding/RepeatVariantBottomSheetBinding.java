/*
 * Binds the repeat_variant_bottom_sheet layout. bind first finds the header include and wraps it
 * with RepeatVariantSheetHeaderBinding.bind, then looks up the item text, the price text and the
 * two buttons. The header's own bind runs before the outer lookups, so a view missing inside the
 * header layout is reported by the header binding's exception rather than this one. On success the
 * LinearLayout root and all parts are held in one immutable object; otherwise a
 * NullPointerException names the first id not found.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the repeat-variant sheet: header, the cart item's customisation and price, and the repeat and choose-again buttons.
 */
public final class RepeatVariantBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The header as its own binding, giving access to its icon background, title, subtitle and close
   * button.
   */
  @NonNull
  public final RepeatVariantSheetHeaderBinding header;

  @NonNull
  public final TextView cartItemText;

  @NonNull
  public final TextView priceText;

  /**
   * Found by R.id.confirmButton; the field and the layout id must keep matching names for the
   * lookup below.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button addToCartButton;

  /**
   * Private; only bind builds instances.
   */
  private RepeatVariantBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull RepeatVariantSheetHeaderBinding header, @NonNull TextView cartItemText, @NonNull TextView priceText, @NonNull Button confirmButton, @NonNull Button addToCartButton) {
    this.rootView = rootView;
    this.header = header;
    this.cartItemText = cartItemText;
    this.priceText = priceText;
    this.confirmButton = confirmButton;
    this.addToCartButton = addToCartButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatVariantBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatVariantBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false so that inflate returns the sheet's root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.repeat_variant_bottom_sheet, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatVariantBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs the header's four lookups now; if one fails, its NullPointerException names that
      // header child and this method stops.
      RepeatVariantSheetHeaderBinding binding_header = RepeatVariantSheetHeaderBinding.bind(header);

      id = R.id.cartItemText;
      TextView cartItemText = ViewBindings.findChildViewById(rootView, id);
      if (cartItemText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.addToCartButton;
      Button addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new RepeatVariantBottomSheetBinding((LinearLayout) rootView, binding_header, cartItemText, priceText, confirmButton, addToCartButton);
    }
    // For example, with the header complete but priceText absent, id is R.id.priceText and its
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
