/*
 * Binds the views of the card layout to typed final fields, so callers skip repeated lookups.
 * inflate creates the layout and passes its root to bind. bind finds each required child by id in
 * a fixed order, then either builds the binding or throws, naming the first id it could not find.
 * The header child is wrapped again by ProductDetailsBinding.bind, so the required views inside it
 * are checked as well.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.user.R;
import com.calteria.user.designsystem.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProductDetailsBinding includedHeader;

  @NonNull
  public final ConstraintLayout contentLayout;

  public CardBinding(@NonNull CardView rootView, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull Button actionButton,
      @NonNull ProductDetailsBinding includedHeader, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.actionButton = actionButton;
    this.includedHeader = includedHeader;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflating with false still lets the parent supply layout params, but it returns the layout's
   * own root, which bind needs; the view is then added by hand. Passing true needs a non-null
   * parent, since addView is called on it.
   */
  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so when a view is missing the break leaves id
    // holding that view's id for the message below; if several are missing, only the first in this
    // order is reported.
    missingId: {
      id = R.id.addonsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.addonsTitleCount;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cart_details;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Can throw on its own if the included layout lacks one of its own required views.
      ProductDetailsBinding binding_includedHeader = ProductDetailsBinding.bind(includedHeader);

      id = R.id.layout_container;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CardView; any other root type throws
      // ClassCastException.
      return new CardBinding((CardView) rootView, titleText, descriptionText, actionButton,
          binding_includedHeader, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
