/*
 * Holds typed references to two text views under a MoreDetailsAddressLayout root, so callers reach
 * them without repeated lookups. bind builds an instance from a view tree: it resolves each child
 * by ID, casts the root and passes everything to the constructor, and getRoot hands that root
 * back.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.checkout.widgets.MoreDetailsAddressLayout;

public final class AddressBinding implements ViewBinding {
  @NonNull
  public final MoreDetailsAddressLayout rootView;

  @NonNull
  public final AppCompatTextView itemAddressLine1;

  @NonNull
  public final AppCompatTextView itemAddressLine2;

  public AddressBinding(@NonNull MoreDetailsAddressLayout rootView,
      @NonNull AppCompatTextView itemAddressLine1, @NonNull AppCompatTextView itemAddressLine2) {
    this.rootView = rootView;
    this.itemAddressLine1 = itemAddressLine1;
    this.itemAddressLine2 = itemAddressLine2;
  }

  @Override
  @NonNull
  public MoreDetailsAddressLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first absent ID. itemAddressLine1 comes from
   * addMoreDetails and itemAddressLine2 from addressWarning. If both children are found but the
   * root is not a MoreDetailsAddressLayout, the cast fails with ClassCastException instead.
   */
  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      id = R.id.addMoreDetails;
      AppCompatTextView itemAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressLine1 == null) {
        break missingId;
      }

      id = R.id.addressWarning;
      AppCompatTextView itemAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemAddressLine2 == null) {
        break missingId;
      }

      return new AddressBinding((MoreDetailsAddressLayout) rootView, itemAddressLine1, itemAddressLine2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
