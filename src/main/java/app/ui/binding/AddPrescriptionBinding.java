/*
 * Holds typed references to the views of a layout whose root is an AddPrescriptionView, so callers
 * reach the title, icon, subtitle and action views without repeated lookups. The static bind
 * method fills the fields: it looks up each child by ID in a fixed order and, at the first one
 * that is absent, leaves the labelled block and throws. getRoot returns the same root that bind
 * was given. The fields are final and set once in the constructor, so a binding does not change
 * after bind returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.user.R;
import in.core.checkout.widgets.AddPrescriptionView;

public final class AddPrescriptionBinding implements androidx.viewbinding.ViewBinding {
  public final AddPrescriptionView rootView;

  public final AppCompatTextView title;

  public final AddPrescriptionView prescriptionView;

  public final AppCompatImageView icon;

  public final AppCompatTextView subtitle;

  public final AppCompatTextView action;

  public AddPrescriptionBinding(AddPrescriptionView rootView,
      AppCompatTextView title, AddPrescriptionView prescriptionView,
      AppCompatImageView icon, AppCompatTextView subtitle,
      AppCompatTextView action) {
    this.rootView = rootView;
    this.title = title;
    this.prescriptionView = prescriptionView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.action = action;
  }

  @Override
  public AddPrescriptionView getRoot() {
    return rootView;
  }

  public static AddPrescriptionBinding bind(View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared exit. id holds the ID last tried, so
    // the exception names the first view that was not found. For example, if add_prescription_btn
    // is found but loading_image is not, the message names loading_image.
    missingId: {
      id = R.id.add_prescription_btn;
      AppCompatTextView title = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself fills prescriptionView, so rootView and prescriptionView point to one
      // object. A root of another type throws ClassCastException here, after the first lookup has
      // already passed.
      AddPrescriptionView prescriptionView = (AddPrescriptionView) rootView;

      id = R.id.loading_image;
      AppCompatImageView icon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rx_terms_txt;
      AppCompatTextView subtitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.uploading_text;
      AppCompatTextView action = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new AddPrescriptionBinding(prescriptionView, title, prescriptionView, icon, subtitle, action);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
