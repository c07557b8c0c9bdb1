/*
 * Inflates or binds the delivery_change_layout_order layout and holds typed references to its
 * LinearLayout root, the action container, the primary action Button and a nested
 * AgeConsentBlockerBinding. Both inflate overloads end in bind, which looks the children up by id
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * id it could not find. The nested binding is made by handing the found view to
 * AgeConsentBlockerBinding.bind, so a failure there also stops this bind.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the delivery_change_layout_order layout: actionContainer, ageConsentBlocker, primaryActionButton.
 */
public final class DeliveryChangeLayoutOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * Holds the nested binding object built in bind from the view found under the ageConsentBlocker
   * id, not that view itself.
   */
  @NonNull
  public final AgeConsentBlockerBinding ageConsentBlocker;

  @NonNull
  public final Button primaryActionButton;

  private DeliveryChangeLayoutOrderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionContainer, @NonNull AgeConsentBlockerBinding ageConsentBlocker, @NonNull Button primaryActionButton) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.ageConsentBlocker = ageConsentBlocker;
    this.primaryActionButton = primaryActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryChangeLayoutOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryChangeLayoutOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from it without adding it; attaching is done explicitly below, and a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.delivery_change_layout_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryChangeLayoutOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionContainer;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.ageConsentBlocker;
      View ageConsentBlockerView = ViewBindings.findChildViewById(rootView, id);
      if (ageConsentBlockerView == null) {
        break missingId;
      }
      // Runs only after the null check, so AgeConsentBlockerBinding.bind always gets a found view,
      // and any exception it throws propagates out of this bind.
      AgeConsentBlockerBinding ageConsentBlocker = AgeConsentBlockerBinding.bind(ageConsentBlockerView);

      id = R.id.primaryActionButton;
      Button primaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view of another type throws
      // ClassCastException here, after every lookup has passed.
      return new DeliveryChangeLayoutOrderBinding((LinearLayout) rootView, actionContainer, ageConsentBlocker, primaryActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
