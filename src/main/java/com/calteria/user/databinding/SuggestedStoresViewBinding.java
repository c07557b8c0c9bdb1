/*
 * Binds suggested_stores_view, whose views are added straight into a given parent instead of
 * living under a root of their own. inflate adds the views to that parent and binds the parent, so
 * rootView is the parent itself, kept as a plain View without a cast. bind finds six ids in order.
 * It turns customLocationView into a nested CustomLocationViewBinding, whose own checks run before
 * editLocationTxt is looked up.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * The suggested stores merged into their view: the title, the stores' list and its container, the
 * custom-store button, the custom location and its edit text.
 */
public final class SuggestedStoresViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final LinearLayout storesLayout;

  @NonNull
  public final LinearLayout storesContainer;

  @NonNull
  public final TextView customStoreBtn;

  @NonNull
  public final CustomLocationViewBinding customLocationView;

  @NonNull
  public final TextView editLocationTxt;

  private SuggestedStoresViewBinding(@NonNull View rootView, @NonNull TextView titleTxt,
      @NonNull LinearLayout storesLayout, @NonNull LinearLayout storesContainer,
      @NonNull TextView customStoreBtn, @NonNull CustomLocationViewBinding customLocationView,
      @NonNull TextView editLocationTxt) {
    this.rootView = rootView;
    this.titleTxt = titleTxt;
    this.storesLayout = storesLayout;
    this.storesContainer = storesContainer;
    this.customStoreBtn = customStoreBtn;
    this.customLocationView = customLocationView;
    this.editLocationTxt = editLocationTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedStoresViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Makes a null parent fail at once with the message parent, since the layout's views need a
    // parent to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, so each call adds another
    // set of them to the same parent.
    inflater.inflate(R.layout.suggested_stores_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SuggestedStoresViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.storesLayout;
      LinearLayout storesLayout = ViewBindings.findChildViewById(rootView, id);
      if (storesLayout == null) {
        break missingId;
      }

      id = R.id.storesContainer;
      LinearLayout storesContainer = ViewBindings.findChildViewById(rootView, id);
      if (storesContainer == null) {
        break missingId;
      }

      id = R.id.customStoreBtn;
      TextView customStoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (customStoreBtn == null) {
        break missingId;
      }

      id = R.id.customLocationView;
      // A plain View because its contents are reached through CustomLocationViewBinding; a failure
      // in that bind stops the lookup before editLocationTxt.
      View customLocationView = ViewBindings.findChildViewById(rootView, id);
      if (customLocationView == null) {
        break missingId;
      }
      CustomLocationViewBinding binding_customLocationView = CustomLocationViewBinding.bind(customLocationView);

      id = R.id.editLocationTxt;
      TextView editLocationTxt = ViewBindings.findChildViewById(rootView, id);
      if (editLocationTxt == null) {
        break missingId;
      }

      // rootView is passed as given, so any View that contains the six ids can be bound, not just
      // one inflated here.
      return new SuggestedStoresViewBinding(rootView, titleTxt, storesLayout, storesContainer,
          customStoreBtn, binding_customLocationView, editLocationTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
