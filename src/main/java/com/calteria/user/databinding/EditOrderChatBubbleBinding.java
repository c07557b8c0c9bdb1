/*
 * Inflates or binds the edit_order_chat_bubble layout, whose FrameLayout root must contain a
 * ConstraintLayout with id k. Both inflate overloads finish in bind, which resolves that single
 * child and throws a NullPointerException naming the id when it is absent.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout edit_order_chat_bubble: the chat bubble shown on the edit order confirmation screen.
 */
public final class EditOrderChatBubbleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Set once in the constructor from the lookup in bind, so it is never null on a returned
   * binding.
   */
  @NonNull
  public final ConstraintLayout k;

  private EditOrderChatBubbleBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout k) {
    this.rootView = rootView;
    this.k = k;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditOrderChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditOrderChatBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_order_chat_bubble, parent, false);
    // Attaching happens after inflation, so when the flag is true the parent must be non-null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditOrderChatBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.k;
      ConstraintLayout k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException if the view passed to bind is not a
      // FrameLayout.
      return new EditOrderChatBubbleBinding((FrameLayout) rootView, k);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
