/*
 * Binds the seven child views of an existing InvoiceView root: two LinearLayout containers, a
 * header view of any class, an image, two text views and a RecyclerView. There is no inflate
 * method, so whatever inflates the layout must call bind afterwards with that root. bind checks
 * the ids in field order and returns only when all seven are found; the first missing one ends the
 * lookup with a NullPointerException.
 */
package com.calteria.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import in.core.checkout.widgets.InvoiceView;

/**
 * Binding of the checkout invoice widget (layout item_cart_invoice_breakup_widget), bound from InvoiceView itself once it is inflated.
 */
public final class InvoiceViewBinding implements ViewBinding {
  @NonNull
  public final InvoiceView rootView;

  @NonNull
  public final LinearLayout headerViewContainer;

  /**
   * Typed only as View, so the header may be any view class.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView invoiceImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RecyclerView container;

  @NonNull
  public final LinearLayout invoiceContainer;

  private InvoiceViewBinding(@NonNull InvoiceView rootView, @NonNull LinearLayout headerViewContainer, @NonNull View headerView, @NonNull ImageView invoiceImage, @NonNull TextView title, @NonNull TextView subtitle, @NonNull RecyclerView container, @NonNull LinearLayout invoiceContainer) {
    this.rootView = rootView;
    this.headerViewContainer = headerViewContainer;
    this.headerView = headerView;
    this.invoiceImage = invoiceImage;
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
    this.invoiceContainer = invoiceContainer;
  }

  @Override
  @NonNull
  public InvoiceView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerViewContainer;
      LinearLayout headerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerViewContainer == null) {
        break missingId;
      }

      id = R.id.headerView;
      // Any view class with this id passes, so this step fails only when headerView is missing,
      // never on a class mismatch.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.invoiceImage;
      ImageView invoiceImage = ViewBindings.findChildViewById(rootView, id);
      if (invoiceImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.container;
      // Found views are cast to their declared types on assignment, so a view with id container
      // that is not a RecyclerView throws ClassCastException here.
      RecyclerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.invoiceContainer;
      LinearLayout invoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (invoiceContainer == null) {
        break missingId;
      }

      // The cast needs the root to be an InvoiceView. Binding any other view fails here even when
      // all seven children exist.
      return new InvoiceViewBinding((InvoiceView) rootView, headerViewContainer, headerView, invoiceImage, title, subtitle, container, invoiceContainer);
    }
    // Example: if only invoiceContainer is absent, the first six lookups succeed, id holds
    // R.id.invoiceContainer and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
