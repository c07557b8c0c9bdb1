/*
 * Holds typed references to the views of the pnd_invoice_row layout. inflate builds the layout
 * under an optional parent, adds it to that parent if asked, and passes the new root to bind. bind
 * looks up the six child ids in a fixed order. It either returns a binding built from them or
 * throws, naming the first id it could not find. All fields are final and set only by the private
 * constructor.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for one invoice row of the pick-up-and-drop screen: label, value, the surge chip and the breakdown button.
 */
public final class PndInvoiceRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ImageView surgeIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton breakdownImageButton;

  @NonNull
  public final TextView counterText;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private PndInvoiceRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout actionRow, @NonNull ImageView surgeIcon, @NonNull TextView subtitleText, @NonNull ImageButton breakdownImageButton, @NonNull TextView counterText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionRow = actionRow;
    this.surgeIcon = surgeIcon;
    this.subtitleText = subtitleText;
    this.breakdownImageButton = breakdownImageButton;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PndInvoiceRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // type without attaching it; attaching here would make inflate return the parent instead of
    // the new row, and bind needs the row.
    View root = inflater.inflate(R.layout.pnd_invoice_row, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PndInvoiceRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.surgeIcon;
      ImageView surgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (surgeIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.breakdownImageButton;
      ImageButton breakdownImageButton = ViewBindings.findChildViewById(rootView, id);
      if (breakdownImageButton == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type ends in a
      // ClassCastException even when every id is present.
      return new PndInvoiceRowBinding((LinearLayout) rootView, titleText, actionRow, surgeIcon, subtitleText, breakdownImageButton, counterText);
    }
    // Example: if surgeIcon and counterText are both absent, id still holds R.id.surgeIcon here,
    // because the block exits at the first failed check, so the message carries that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
