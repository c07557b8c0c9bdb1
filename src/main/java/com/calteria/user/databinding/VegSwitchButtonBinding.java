package com.calteria.user.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import in.core.view.CustomVegSwitch;

/**
 * Binding for the veg-only switch of a store toolbar.
 */
public final class VegSwitchButtonBinding implements ViewBinding {
  @NonNull
  public final CustomVegSwitch rootView;

  private VegSwitchButtonBinding(@NonNull CustomVegSwitch rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CustomVegSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static VegSwitchButtonBinding bind(@NonNull View rootView) {
    // The switch is the whole binding; a root of another type throws ClassCastException.
    return new VegSwitchButtonBinding((CustomVegSwitch) rootView);
  }
}
