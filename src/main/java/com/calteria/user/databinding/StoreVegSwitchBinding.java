/*
 * Wraps store_veg_switch: the FrameLayout root and the CustomVegSwitch inside it, found in bind.
 * StoreSearchBarBinding.bind calls this bind on its vegSwitchButton child, searching only that
 * subtree. inflate serves callers that need the switch on its own.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import in.core.view.CustomVegSwitch;

/**
 * Binding for layout store_veg_switch: the store page's veg filter switch.
 */
public final class StoreVegSwitchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomVegSwitch vegSwitchLayout;

  private StoreVegSwitchBinding(@NonNull FrameLayout rootView, @NonNull CustomVegSwitch vegSwitchLayout) {
    this.rootView = rootView;
    this.vegSwitchLayout = vegSwitchLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreVegSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreVegSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_veg_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreVegSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vegSwitchLayout;
      // The id must sit on a CustomVegSwitch; a view of another class with this id fails with
      // ClassCastException at this assignment.
      CustomVegSwitch vegSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vegSwitchLayout == null) {
        break missingId;
      }

      // Requires a FrameLayout root; the cast runs after the switch lookup succeeds.
      return new StoreVegSwitchBinding((FrameLayout) rootView, vegSwitchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
