/*
 * Gives typed access to the card layout, either by inflating it or by binding a tree the caller
 * already has. Both inflate overloads end in bind, which finds five children in a fixed order,
 * binds the cart summary through CartDetailsBinding, and only then builds the object, so a missing
 * child throws instead of yielding a partial binding.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the bottom pricing bar: its content layout with title and description, the cart summary and the continue button.
 */
public final class CardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final CartDetailsBinding cartDetails;

  @NonNull
  public final Button btnContinue;

  private CardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull CartDetailsBinding cartDetails, @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.cartDetails = cartDetails;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and adding the view below keeps the return value the card itself;
    // inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      // Searched from the root, not from inside contentLayout, so if the id repeats, the first
      // match in child order wins.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.cartDetails;
      View cartDetails = ViewBindings.findChildViewById(rootView, id);
      if (cartDetails == null) {
        break missingId;
      }
      // A view missing inside the include throws from CartDetailsBinding.bind, and btnContinue is
      // then never looked up.
      CartDetailsBinding binding_cartDetails = CartDetailsBinding.bind(cartDetails);

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root that is not a CardView throws
      // ClassCastException here.
      return new CardBinding((CardView) rootView, contentLayout, titleText, descriptionText, binding_cartDetails, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
