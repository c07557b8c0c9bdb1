/*
 * Inflates or binds the edit_order_invoice layout, holding its LinearLayout root together with a
 * TextView c and a RecyclerView b. bind looks up c before b, so when both are absent the exception
 * names c. Once both are found the binding is returned, and no adapter is set on the RecyclerView
 * here.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout edit_order_invoice: the invoice title and its pricing rows on the edit order confirmation screen.
 */
public final class EditOrderInvoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView c;

  /**
   * This class sets no adapter or layout manager; the field only exposes the view.
   */
  @NonNull
  public final RecyclerView b;

  private EditOrderInvoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView c, @NonNull RecyclerView b) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditOrderInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditOrderInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent while passing false takes layout params from the parent without attaching;
    // attachment happens only through the flag below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_order_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditOrderInvoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.c;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      RecyclerView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast assumes a LinearLayout root and throws
      // ClassCastException otherwise.
      return new EditOrderInvoiceBinding((LinearLayout) rootView, c, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
