/*
 * Wraps the confirm order screen: a LinearLayout root with app bar, toolbar, scroll view, pickup
 * location text, savings texts, invoice and to-do lists, categories, address buttons and an
 * instructions field. It also holds three included sections, bound through HeaderViewBinding,
 * DeliveryChangeLayoutConfirmOrderBinding and AddAddressLayoutConfirmOrderBinding. inflate passes
 * the inflated root to bind, which looks up eighteen entries in a fixed order. bind throws
 * NullPointerException naming the first absent entry, and reaches the private constructor only
 * after all lookups succeed.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for layout confirm_order_layout, the confirm order screen; the delivery change, add address and toolbar header sections are included layouts.
 */
public final class ConfirmOrderLayoutBinding implements ViewBinding {
  /**
   * The root as passed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for the included header section; its inner views are reached through this
   * object.
   */
  @NonNull
  public final HeaderViewBinding toolbarHeaderView;

  @NonNull
  public final TextView termsAndConditionsTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NestedScrollView confirmOrderNestedScrollView;

  /**
   * The pickup location text and the pickupLocationComponent container are separate entries, and
   * both are required.
   */
  @NonNull
  public final TextView confirmOrderPickupLocation;

  /**
   * Container of the two savings TextViews below. All three are required, so removing the
   * container from the layout makes bind throw even if the texts remain.
   */
  @NonNull
  public final LinearLayout totalTaskSavingsTextLayout;

  @NonNull
  public final TextView totalTaskSavingsText;

  @NonNull
  public final TextView totalTaskSavingsSubText;

  /**
   * The invoice and to-do lists have distinct ids and are checked separately; either one missing
   * stops binding.
   */
  @NonNull
  public final RecyclerView invoiceRecyclerView;

  @NonNull
  public final RecyclerView confirmOrderTodoRecyclerView;

  @NonNull
  public final TextView confirmCategories;

  @NonNull
  public final LinearLayout pickupLocationComponent;

  /**
   * Built by DeliveryChangeLayoutConfirmOrderBinding.bind from the view with id
   * deliverChangeLayout. That bind runs only after the view is found, and any exception it throws
   * passes through unchanged.
   */
  @NonNull
  public final DeliveryChangeLayoutConfirmOrderBinding deliverChangeLayout;

  @NonNull
  public final AddAddressLayoutConfirmOrderBinding addAddressLayout;

  /**
   * Typed as TextView, so a Button, which is a TextView subclass, also binds under this id. A view
   * with this id that is not a TextView fails with ClassCastException at the lookup.
   */
  @NonNull
  public final TextView addNewAddressBtn;

  @NonNull
  public final TextView selectAddressBtn;

  @NonNull
  public final EditText extraUserInstructions;

  private ConfirmOrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull HeaderViewBinding toolbarHeaderView, @NonNull TextView termsAndConditionsTextView, @NonNull AppBarLayout appBarLayout, @NonNull NestedScrollView confirmOrderNestedScrollView, @NonNull TextView confirmOrderPickupLocation, @NonNull LinearLayout totalTaskSavingsTextLayout, @NonNull TextView totalTaskSavingsText, @NonNull TextView totalTaskSavingsSubText, @NonNull RecyclerView invoiceRecyclerView, @NonNull RecyclerView confirmOrderTodoRecyclerView, @NonNull TextView confirmCategories, @NonNull LinearLayout pickupLocationComponent, @NonNull DeliveryChangeLayoutConfirmOrderBinding deliverChangeLayout, @NonNull AddAddressLayoutConfirmOrderBinding addAddressLayout, @NonNull TextView addNewAddressBtn, @NonNull TextView selectAddressBtn, @NonNull EditText extraUserInstructions) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarHeaderView = toolbarHeaderView;
    this.termsAndConditionsTextView = termsAndConditionsTextView;
    this.appBarLayout = appBarLayout;
    this.confirmOrderNestedScrollView = confirmOrderNestedScrollView;
    this.confirmOrderPickupLocation = confirmOrderPickupLocation;
    this.totalTaskSavingsTextLayout = totalTaskSavingsTextLayout;
    this.totalTaskSavingsText = totalTaskSavingsText;
    this.totalTaskSavingsSubText = totalTaskSavingsSubText;
    this.invoiceRecyclerView = invoiceRecyclerView;
    this.confirmOrderTodoRecyclerView = confirmOrderTodoRecyclerView;
    this.confirmCategories = confirmCategories;
    this.pickupLocationComponent = pickupLocationComponent;
    this.deliverChangeLayout = deliverChangeLayout;
    this.addAddressLayout = addAddressLayout;
    this.addNewAddressBtn = addNewAddressBtn;
    this.selectAddressBtn = selectAddressBtn;
    this.extraUserInstructions = extraUserInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are generated for the root.
   */
  @NonNull
  public static ConfirmOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.confirm_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmOrderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks follow constructor order: toolbar first, extraUserInstructions last. With both
    // totalTaskSavingsText and invoiceRecyclerView absent, the message names totalTaskSavingsText,
    // the earlier one.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The header view is found as a plain View and wrapped immediately; the constructor receives
      // the wrapped binding, not the raw view.
      id = R.id.toolbarHeaderView;
      View toolbarHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHeaderView == null) {
        break missingId;
      }
      HeaderViewBinding binding_toolbarHeaderView = HeaderViewBinding.bind(toolbarHeaderView);

      id = R.id.termsAndConditionsTextView;
      TextView termsAndConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsTextView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The scroll view is required as an entry of its own. The views inside it are still looked
      // up directly from the root, since the search covers all descendants.
      id = R.id.confirmOrderNestedScrollView;
      NestedScrollView confirmOrderNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderNestedScrollView == null) {
        break missingId;
      }

      id = R.id.confirmOrderPickupLocation;
      TextView confirmOrderPickupLocation = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderPickupLocation == null) {
        break missingId;
      }

      id = R.id.totalTaskSavingsTextLayout;
      LinearLayout totalTaskSavingsTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalTaskSavingsTextLayout == null) {
        break missingId;
      }

      id = R.id.totalTaskSavingsText;
      TextView totalTaskSavingsText = ViewBindings.findChildViewById(rootView, id);
      if (totalTaskSavingsText == null) {
        break missingId;
      }

      id = R.id.totalTaskSavingsSubText;
      TextView totalTaskSavingsSubText = ViewBindings.findChildViewById(rootView, id);
      if (totalTaskSavingsSubText == null) {
        break missingId;
      }

      id = R.id.invoiceRecyclerView;
      RecyclerView invoiceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceRecyclerView == null) {
        break missingId;
      }

      id = R.id.confirmOrderTodoRecyclerView;
      RecyclerView confirmOrderTodoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderTodoRecyclerView == null) {
        break missingId;
      }

      id = R.id.confirmCategories;
      TextView confirmCategories = ViewBindings.findChildViewById(rootView, id);
      if (confirmCategories == null) {
        break missingId;
      }

      id = R.id.pickupLocationComponent;
      LinearLayout pickupLocationComponent = ViewBindings.findChildViewById(rootView, id);
      if (pickupLocationComponent == null) {
        break missingId;
      }

      id = R.id.deliverChangeLayout;
      View deliverChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliverChangeLayout == null) {
        break missingId;
      }
      DeliveryChangeLayoutConfirmOrderBinding binding_deliverChangeLayout = DeliveryChangeLayoutConfirmOrderBinding.bind(deliverChangeLayout);

      // The same pattern as the delivery section: a presence check on the raw view, then the
      // nested bind, then the next lookup.
      id = R.id.addAddressLayout;
      View addAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addAddressLayout == null) {
        break missingId;
      }
      AddAddressLayoutConfirmOrderBinding binding_addAddressLayout = AddAddressLayoutConfirmOrderBinding.bind(addAddressLayout);

      id = R.id.addNewAddressBtn;
      TextView addNewAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (addNewAddressBtn == null) {
        break missingId;
      }

      id = R.id.selectAddressBtn;
      TextView selectAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAddressBtn == null) {
        break missingId;
      }

      id = R.id.extraUserInstructions;
      EditText extraUserInstructions = ViewBindings.findChildViewById(rootView, id);
      if (extraUserInstructions == null) {
        break missingId;
      }

      // Nineteen arguments in constructor order. The header, delivery and address bindings take
      // the place of their raw views.
      return new ConfirmOrderLayoutBinding((LinearLayout) rootView, toolbar, binding_toolbarHeaderView, termsAndConditionsTextView, appBarLayout, confirmOrderNestedScrollView, confirmOrderPickupLocation, totalTaskSavingsTextLayout, totalTaskSavingsText, totalTaskSavingsSubText, invoiceRecyclerView, confirmOrderTodoRecyclerView, confirmCategories, pickupLocationComponent, binding_deliverChangeLayout, binding_addAddressLayout, addNewAddressBtn, selectAddressBtn, extraUserInstructions);
    }
    // id still holds the id of the lookup that failed, so the reported name is exactly the entry
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
