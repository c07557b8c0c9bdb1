/*
 * Holds typed references to the parts of an InvoiceView: a RecyclerView of items, several text
 * views, a logo, an inner ConstraintLayout, and a nested ConstraintTextBinding for the row under
 * total_amount. bind looks up each id in turn, stopping at the first absent one and throwing with
 * its name. Once all are found, it builds the nested binding and returns the holder, with the root
 * stored twice.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.core.checkout.widgets.InvoiceView;

public final class InvoiceViewBinding implements ViewBinding {
  @NonNull
  public final InvoiceView rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * Same object as rootView: bind passes the cast root for both arguments.
   */
  @NonNull
  public final InvoiceView invoiceContainer;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dueText;

  /**
   * A binding, not a view: it wraps the view found under total_amount, so that row's children are
   * reached through this field.
   */
  @NonNull
  public final ConstraintTextBinding summaryRow;

  public InvoiceViewBinding(@NonNull InvoiceView rootView,
      @NonNull RecyclerView itemList, @NonNull TextView totalText,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView logoImage,
      @NonNull InvoiceView invoiceContainer, @NonNull TextView amountText, @NonNull TextView dueText,
      @NonNull ConstraintTextBinding summaryRow) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.totalText = totalText;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.invoiceContainer = invoiceContainer;
    this.amountText = amountText;
    this.dueText = dueText;
    this.summaryRow = summaryRow;
  }

  @Override
  @NonNull
  public InvoiceView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids come from three R classes: this one comes from in.dortarix.hypersdk, dueText's from
      // com.visa, and the rest from this package. Field names do not follow the ids: totalText is
      // invoice_container, amountText is qr_layout.
      id = in.dortarix.hypersdk.R.id.container;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.invoice_container;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.invoice_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The cast sits between the logo and qr_layout lookups. A root that is not an InvoiceView
      // therefore fails with ClassCastException only once the first four children have been found;
      // earlier absences report the missing-view error instead.
      InvoiceView invoiceContainer = (InvoiceView) rootView;

      id = R.id.qr_layout;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = com.visa.R.id.title;
      TextView dueText = ViewBindings.findChildViewById(rootView, id);
      if (dueText == null) {
        break missingId;
      }

      id = R.id.total_amount;
      View summaryRow = ViewBindings.findChildViewById(rootView, id);
      if (summaryRow == null) {
        break missingId;
      }
      // The nested bind runs only after every lookup above has succeeded. Anything it throws
      // passes straight out of this method rather than through the message below.
      ConstraintTextBinding bindingSummaryRow = ConstraintTextBinding.bind(summaryRow);

      return new InvoiceViewBinding(invoiceContainer, itemList, totalText, contentLayout,
          logoImage, invoiceContainer, amountText, dueText, bindingSummaryRow);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view; for example, R.id.logo when the logo is absent, even if qr_layout is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
