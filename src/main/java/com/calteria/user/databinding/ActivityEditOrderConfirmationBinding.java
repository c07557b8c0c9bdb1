/*
 * Holds typed references to the views of the edit order confirmation layout, created either by
 * inflating that layout or by binding a root inflated elsewhere. Both inflate overloads end in
 * bind, which looks up every field's view by id under the root in a fixed order and throws on the
 * first one that is absent. Three of the lookups return an included layout's root, which is then
 * wrapped by another binding class's bind before use. The constructor is private, so bind is the
 * only way an instance is made, and every field is final and set once.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout activity_edit_order_confirmation: the edit order confirmation screen (store, summary, changed items, invoice, actions, chat bubble and error block).
 */
public final class ActivityEditOrderConfirmationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View k;

  @NonNull
  public final ProgressBar l;

  @NonNull
  public final LinearLayout b;

  @NonNull
  public final FrameLayout d;

  @NonNull
  public final RecyclerView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final ImageView j;

  @NonNull
  public final TextView o;

  @NonNull
  public final ImageView p;

  @NonNull
  public final TextView q;

  @NonNull
  public final EditOrderChatBubbleBinding c;

  @NonNull
  public final EditOrderServerErrorBinding e;

  @NonNull
  public final EditOrderInvoiceBinding f;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives as
   * null.
   */
  private ActivityEditOrderConfirmationBinding(@NonNull LinearLayout rootView, @NonNull View k, @NonNull ProgressBar l, @NonNull LinearLayout b, @NonNull FrameLayout d, @NonNull RecyclerView g, @NonNull TextView h, @NonNull ImageView j, @NonNull TextView o, @NonNull ImageView p, @NonNull TextView q, @NonNull EditOrderChatBubbleBinding c, @NonNull EditOrderServerErrorBinding e, @NonNull EditOrderInvoiceBinding f) {
    this.rootView = rootView;
    this.k = k;
    this.l = l;
    this.b = b;
    this.d = d;
    this.g = g;
    this.h = h;
    this.j = j;
    this.o = o;
    this.p = p;
    this.q = q;
    this.c = c;
    this.e = e;
    this.f = f;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is given false even when attaching, so parent only supplies layout params and
    // addView below does the attaching; parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_order_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding returned goes through bind, so an inflated layout lacking a required id fails
    // here rather than later.
    return bind(root);
  }

  @NonNull
  public static ActivityEditOrderConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on leaving the block, it still holds the id
      // that was not found; for example, if the first two lookups succeed and the third fails, id
      // holds R.id.b.
      id = R.id.k;
      // findChildViewById takes its return type from the variable it is assigned to, so a view of
      // another class under this id fails with ClassCastException rather than the missing-view
      // error.
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      ProgressBar l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.b;
      LinearLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.d;
      FrameLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.g;
      RecyclerView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.j;
      ImageView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.o;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.c;
      // An included layout's root is found as a plain View first, so a missing include reports
      // this id; only then is it wrapped by the nested binding's bind, which runs its own lookups
      // and can fail there.
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      EditOrderChatBubbleBinding binding_c = EditOrderChatBubbleBinding.bind(c);

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }
      EditOrderServerErrorBinding binding_e = EditOrderServerErrorBinding.bind(e);

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }
      EditOrderInvoiceBinding binding_f = EditOrderInvoiceBinding.bind(f);

      // Reached only when all lookups succeeded; the cast assumes a LinearLayout root and throws
      // ClassCastException for any other root class.
      return new ActivityEditOrderConfirmationBinding((LinearLayout) rootView, k, l, b, d, g, h, j, o, p, q, binding_c, binding_e, binding_f);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message ends
    // in id/ followed by the missing view's id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
