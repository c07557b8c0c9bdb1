/*
 * Binds the list_item_2 layout, a ConstraintLayout root with a text view, a plain header view and
 * a back ImageView, to typed fields. inflate inflates detached, optionally adds the root to a
 * parent, then calls bind. bind checks the three children in the order leaveStoreText,
 * hideStoreHeaderView, backButton and throws on the first missing one.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the list_item_2 layout: leaveStoreText, hideStoreHeaderView, backButton.
 */
public final class ListItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView leaveStoreText;

  /**
   * Typed as View, so the layout may use any view class under this id, and only View methods are
   * available through the field.
   */
  @NonNull
  public final View hideStoreHeaderView;

  @NonNull
  public final ImageView backButton;

  /**
   * Arguments are matched by position to the fields; bind is the only caller, and its call must
   * keep this order.
   */
  private ListItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView leaveStoreText, @NonNull View hideStoreHeaderView, @NonNull ImageView backButton) {
    this.rootView = rootView;
    this.leaveStoreText = leaveStoreText;
    this.hideStoreHeaderView = hideStoreHeaderView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Both overloads use this same layout resource; the one-argument form arrives here with a null
    // parent and false.
    View root = inflater.inflate(R.layout.list_item_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.leaveStoreText;
      TextView leaveStoreText = ViewBindings.findChildViewById(rootView, id);
      if (leaveStoreText == null) {
        break missingId;
      }

      id = R.id.hideStoreHeaderView;
      View hideStoreHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (hideStoreHeaderView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // before a binding is returned.
      return new ListItemBinding2((ConstraintLayout) rootView, leaveStoreText, hideStoreHeaderView, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
