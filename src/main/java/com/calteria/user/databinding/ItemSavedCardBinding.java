/*
 * Gives typed access to the views of the item_saved_card layout so callers need no findViewById
 * calls. The inflate overloads build the view tree and hand its root to bind. bind looks up each
 * required child, wraps the nested details view in its own binding, and then builds the instance.
 * A missing child ends with a NullPointerException naming its id. The fields are set once in the
 * constructor and point at views inside the inflated tree.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for one saved card row: the coloured card with its details and the delete button.
 */
public final class ItemSavedCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the given view to
   * FrameLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final View cardBackground;

  /**
   * Holds a binding for the nested details view rather than the view itself, so the details
   * children are reached through this nested binding.
   */
  @NonNull
  public final SavedCardDetailsBinding cardDetails;

  @NonNull
  public final ImageView deleteButton;

  private ItemSavedCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardContainer,
      @NonNull View cardBackground, @NonNull SavedCardDetailsBinding cardDetails,
      @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.cardBackground = cardBackground;
    this.cardDetails = cardDetails;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without layout params from any
   * container.
   */
  @NonNull
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below; the parent
    // still supplies layout params during inflation. When attachToParent is true, the parent must
    // not be null, or addView fails.
    View root = inflater.inflate(R.layout.item_saved_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before the null check, so a break leaves id at the first missing
    // view. Checks run in field order: with both cardBackground and deleteButton absent, the
    // message names cardBackground.
    int id;
    missingId: {
      id = R.id.cardContainer;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      View cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.cardDetails;
      View cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }
      // The nested bind runs only after its view is found, and before deleteButton is checked, so
      // it may be built and then discarded if deleteButton is missing.
      SavedCardDetailsBinding binding_cardDetails = SavedCardDetailsBinding.bind(cardDetails);

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ItemSavedCardBinding((FrameLayout) rootView, cardContainer, cardBackground,
          binding_cardDetails, deleteButton);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
