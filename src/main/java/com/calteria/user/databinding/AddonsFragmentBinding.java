/*
 * Binds the add-ons sheet under a LinearLayout root: a nested header binding, the add-on list, an
 * error row with its text, and a loading pop-up. bind finds each child by id in order. For the
 * header and the pop-up it finds only their root views and hands them to AddonsHeaderBinding.bind
 * and LoadingWidgetBinding.bind, so one call checks this layout and the header's own children. Any
 * missing view ends binding with an exception naming it.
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
import app.ui.binding.LoadingWidgetBinding;
import com.calteria.user.R;

/**
 * Binding for the add-ons sheet: header, the add-on list, the inline error row and the UDF pop-up.
 */
public final class AddonsFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A binding object rather than a View. The header's ConstraintLayout is reached through getRoot,
   * and its title, subtitle and close button are fields on it.
   */
  @NonNull
  public final AddonsHeaderBinding addonsHeader;

  @NonNull
  public final RecyclerView addonsRecyclerView;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * errorText is looked up from this root on its own, not from errorLayout, so bind does not check
   * that the text sits inside the error row.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final LoadingWidgetBinding udfPopUpLayoutAddons;

  private AddonsFragmentBinding(@NonNull LinearLayout rootView, @NonNull AddonsHeaderBinding addonsHeader, @NonNull RecyclerView addonsRecyclerView, @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull LoadingWidgetBinding udfPopUpLayoutAddons) {
    this.rootView = rootView;
    this.addonsHeader = addonsHeader;
    this.addonsRecyclerView = addonsRecyclerView;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.udfPopUpLayoutAddons = udfPopUpLayoutAddons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.addons_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path goes through bind, so inflating also checks all children, including the header's.
    return bind(root);
  }

  @NonNull
  public static AddonsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addonsHeader;
      View addonsHeader = ViewBindings.findChildViewById(rootView, id);
      if (addonsHeader == null) {
        break missingId;
      }
      // AddonsHeaderBinding.bind casts the header root to ConstraintLayout and requires
      // headerContainer, headerTitle, headerSubtitle and closeButton beneath it. If one is
      // missing, the exception names that header child, and the add-on list and every later view
      // are never checked.
      AddonsHeaderBinding binding_addonsHeader = AddonsHeaderBinding.bind(addonsHeader);

      id = R.id.addonsRecyclerView;
      RecyclerView addonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addonsRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayoutAddons;
      View udfPopUpLayoutAddons = ViewBindings.findChildViewById(rootView, id);
      if (udfPopUpLayoutAddons == null) {
        break missingId;
      }
      // The pop-up is wrapped in its own LoadingWidgetBinding, bound from the view found under
      // udfPopUpLayoutAddons.
      LoadingWidgetBinding binding_udfPopUpLayoutAddons = LoadingWidgetBinding.bind(udfPopUpLayoutAddons);

      // The root is cast to LinearLayout only after both nested bindings and the plain lookups
      // have succeeded.
      return new AddonsFragmentBinding((LinearLayout) rootView, binding_addonsHeader, addonsRecyclerView, errorLayout, errorText, binding_udfPopUpLayoutAddons);
    }
    // id still names the lookup that broke out of the block, and getResourceName makes it readable
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
