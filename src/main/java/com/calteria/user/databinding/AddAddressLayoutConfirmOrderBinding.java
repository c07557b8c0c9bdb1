/*
 * Binds the two views of the checkout add-address prompt, an address text line and an
 * add-new-address button, under a LinearLayout root. inflate builds the layout, and bind requires
 * both children before it constructs the object.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout add_address_layout_confirm_order: the checkout's add-address prompt.
 */
public final class AddAddressLayoutConfirmOrderBinding implements ViewBinding {
  /**
   * Unlike the other fields here this root is private, so getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLineText;

  @NonNull
  public final Button addNewAddressButton;

  private AddAddressLayoutConfirmOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView addressLineText, @NonNull Button addNewAddressButton) {
    this.rootView = rootView;
    this.addressLineText = addressLineText;
    this.addNewAddressButton = addNewAddressButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAddressLayoutConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters. Attaching is done by addView below, so
   * attachToParent true with a null parent fails there.
   */
  @NonNull
  public static AddAddressLayoutConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_address_layout_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressLayoutConfirmOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // addressLineText is checked before the button, so if both are absent the message names
      // addressLineText.
      id = R.id.addressLineText;
      TextView addressLineText = ViewBindings.findChildViewById(rootView, id);
      if (addressLineText == null) {
        break missingId;
      }

      id = R.id.addNewAddressButton;
      Button addNewAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewAddressButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after both children were found.
      return new AddAddressLayoutConfirmOrderBinding((LinearLayout) rootView, addressLineText, addNewAddressButton);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
