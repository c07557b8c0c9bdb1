/*
 * Binds the delivery_change_layout_confirm_order layout, a LinearLayout root holding several
 * groups. These are the delivery address with its tag and change control, the address-detail and
 * same-location rows, the prescription row with its loading state, a disclaimer, and the confirm
 * row with invoice texts and the order button. Both inflate overloads end in bind, which looks up
 * all twenty-one children in declaration order and constructs the holder only if every one exists.
 * The first absent child stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout delivery_change_layout_confirm_order: the checkout's delivery address, prescription and confirm-order rows.
 */
public final class DeliveryChangeLayoutConfirmOrderBinding implements ViewBinding {
  /**
   * Unlike the child fields, this one is private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for the address group. locationTag, addressLine and changeButton are bound as
   * separate fields, and the lookup does not check that they sit inside it.
   */
  @NonNull
  public final LinearLayout deliveryLocation;

  @NonNull
  public final TextView locationTag;

  /**
   * addressLine and locationTag are independent TextViews. bind sets no text, so both start with
   * whatever the layout declares.
   */
  @NonNull
  public final TextView addressLine;

  /**
   * Typed as TextView, so any TextView subclass under this id binds, a Button included; any other
   * view class throws ClassCastException.
   */
  @NonNull
  public final TextView changeButton;

  @NonNull
  public final LinearLayout addAddressDetails;

  @NonNull
  public final TextView addMoreDetails;

  /**
   * This container and multipleAddressesSameLocationLayout are two separate views with their own
   * required ids.
   */
  @NonNull
  public final LinearLayout addressesSameLocationLayout;

  @NonNull
  public final LinearLayout multipleAddressesSameLocationLayout;

  @NonNull
  public final TextView multipleAddressesSameLocationSubtitle;

  /**
   * Prescription row container. tvPrescription and addPrescriptionBtn follow it in the lookup
   * order and are required alongside it.
   */
  @NonNull
  public final LinearLayout addPrescriptionLayout;

  @NonNull
  public final TextView tvPrescription;

  @NonNull
  public final TextView addPrescriptionBtn;

  /**
   * Loading group for the prescription row, with ivImageLoaderdr as its image. Both are required,
   * so they must be present in the layout whether or not they are in use.
   */
  @NonNull
  public final LinearLayout loadingPrescriptionLayout;

  @NonNull
  public final ImageView ivImageLoaderdr;

  @NonNull
  public final LinearLayout disclaimerLayout;

  @NonNull
  public final TextView disclaimerTxt;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final TextView itemsInvoiceRealPrice;

  @NonNull
  public final TextView itemsInvoiceOverview;

  @NonNull
  public final TextView viewRecieptButton;

  /**
   * The only child bound as a Button. It is found last, so every other id has to resolve before a
   * missing confirmOrderbutton is reported.
   */
  @NonNull
  public final Button confirmOrderbutton;

  private DeliveryChangeLayoutConfirmOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deliveryLocation, @NonNull TextView locationTag, @NonNull TextView addressLine, @NonNull TextView changeButton, @NonNull LinearLayout addAddressDetails, @NonNull TextView addMoreDetails, @NonNull LinearLayout addressesSameLocationLayout, @NonNull LinearLayout multipleAddressesSameLocationLayout, @NonNull TextView multipleAddressesSameLocationSubtitle, @NonNull LinearLayout addPrescriptionLayout, @NonNull TextView tvPrescription, @NonNull TextView addPrescriptionBtn, @NonNull LinearLayout loadingPrescriptionLayout, @NonNull ImageView ivImageLoaderdr, @NonNull LinearLayout disclaimerLayout, @NonNull TextView disclaimerTxt, @NonNull LinearLayout confirmLayout, @NonNull TextView itemsInvoiceRealPrice, @NonNull TextView itemsInvoiceOverview, @NonNull TextView viewRecieptButton, @NonNull Button confirmOrderbutton) {
    this.rootView = rootView;
    this.deliveryLocation = deliveryLocation;
    this.locationTag = locationTag;
    this.addressLine = addressLine;
    this.changeButton = changeButton;
    this.addAddressDetails = addAddressDetails;
    this.addMoreDetails = addMoreDetails;
    this.addressesSameLocationLayout = addressesSameLocationLayout;
    this.multipleAddressesSameLocationLayout = multipleAddressesSameLocationLayout;
    this.multipleAddressesSameLocationSubtitle = multipleAddressesSameLocationSubtitle;
    this.addPrescriptionLayout = addPrescriptionLayout;
    this.tvPrescription = tvPrescription;
    this.addPrescriptionBtn = addPrescriptionBtn;
    this.loadingPrescriptionLayout = loadingPrescriptionLayout;
    this.ivImageLoaderdr = ivImageLoaderdr;
    this.disclaimerLayout = disclaimerLayout;
    this.disclaimerTxt = disclaimerTxt;
    this.confirmLayout = confirmLayout;
    this.itemsInvoiceRealPrice = itemsInvoiceRealPrice;
    this.itemsInvoiceOverview = itemsInvoiceOverview;
    this.viewRecieptButton = viewRecieptButton;
    this.confirmOrderbutton = confirmOrderbutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The only accessor for the private root; it returns the same LinearLayout instance that bind
    // cast.
    return rootView;
  }

  @NonNull
  public static DeliveryChangeLayoutConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryChangeLayoutConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false, so the parent only supplies layout params here. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delivery_change_layout_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryChangeLayoutConfirmOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order. A layout lacking both tvPrescription and disclaimerTxt fails
    // naming tvPrescription, the earlier of the two, and nothing after it is searched.
    missingId: {
      id = R.id.deliveryLocation;
      LinearLayout deliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocation == null) {
        break missingId;
      }

      id = R.id.locationTag;
      TextView locationTag = ViewBindings.findChildViewById(rootView, id);
      if (locationTag == null) {
        break missingId;
      }

      id = R.id.addressLine;
      TextView addressLine = ViewBindings.findChildViewById(rootView, id);
      if (addressLine == null) {
        break missingId;
      }

      id = R.id.changeButton;
      TextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.addAddressDetails;
      LinearLayout addAddressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addAddressDetails == null) {
        break missingId;
      }

      id = R.id.addMoreDetails;
      TextView addMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (addMoreDetails == null) {
        break missingId;
      }

      id = R.id.addressesSameLocationLayout;
      LinearLayout addressesSameLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressesSameLocationLayout == null) {
        break missingId;
      }

      id = R.id.multipleAddressesSameLocationLayout;
      LinearLayout multipleAddressesSameLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleAddressesSameLocationLayout == null) {
        break missingId;
      }

      id = R.id.multipleAddressesSameLocationSubtitle;
      TextView multipleAddressesSameLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (multipleAddressesSameLocationSubtitle == null) {
        break missingId;
      }

      // The prescription group starts here. Its lookups for the container, text, action and
      // loading row are all mandatory.
      id = R.id.addPrescriptionLayout;
      LinearLayout addPrescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPrescriptionLayout == null) {
        break missingId;
      }

      id = R.id.tvPrescription;
      TextView tvPrescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPrescription == null) {
        break missingId;
      }

      id = R.id.addPrescriptionBtn;
      TextView addPrescriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPrescriptionBtn == null) {
        break missingId;
      }

      id = R.id.loadingPrescriptionLayout;
      LinearLayout loadingPrescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingPrescriptionLayout == null) {
        break missingId;
      }

      id = R.id.ivImageLoaderdr;
      ImageView ivImageLoaderdr = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLoaderdr == null) {
        break missingId;
      }

      id = R.id.disclaimerLayout;
      LinearLayout disclaimerLayout = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerLayout == null) {
        break missingId;
      }

      id = R.id.disclaimerTxt;
      TextView disclaimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTxt == null) {
        break missingId;
      }

      // From here the confirm group is resolved: the container, two invoice texts, the receipt
      // control and the order button.
      id = R.id.confirmLayout;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.itemsInvoiceRealPrice;
      TextView itemsInvoiceRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemsInvoiceRealPrice == null) {
        break missingId;
      }

      id = R.id.itemsInvoiceOverview;
      TextView itemsInvoiceOverview = ViewBindings.findChildViewById(rootView, id);
      if (itemsInvoiceOverview == null) {
        break missingId;
      }

      id = R.id.viewRecieptButton;
      TextView viewRecieptButton = ViewBindings.findChildViewById(rootView, id);
      if (viewRecieptButton == null) {
        break missingId;
      }

      id = R.id.confirmOrderbutton;
      Button confirmOrderbutton = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderbutton == null) {
        break missingId;
      }

      // All twenty-one children exist at this point. The root still has to be a LinearLayout, or
      // the cast throws ClassCastException.
      return new DeliveryChangeLayoutConfirmOrderBinding((LinearLayout) rootView, deliveryLocation, locationTag, addressLine, changeButton, addAddressDetails, addMoreDetails, addressesSameLocationLayout, multipleAddressesSameLocationLayout, multipleAddressesSameLocationSubtitle, addPrescriptionLayout, tvPrescription, addPrescriptionBtn, loadingPrescriptionLayout, ivImageLoaderdr, disclaimerLayout, disclaimerTxt, confirmLayout, itemsInvoiceRealPrice, itemsInvoiceOverview, viewRecieptButton, confirmOrderbutton);
    }
    // The thrown type is NullPointerException even though nothing was dereferenced, so callers
    // handling a missing view must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
