/*
 * Wraps an already inflated tree with a ConstraintLayout root and exposes its two included
 * sub-layouts as nested bindings. There is no inflate method, so callers pass an existing root to
 * bind, which finds and binds each include in turn before the private constructor runs.
 */
package com.calteria.user.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the mall's search bar: the search box and the veg-only switch.
 */
public final class CalteriaMallSearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StoreToolbarSearchBinding storeToolbarSearch;

  @NonNull
  public final VegSwitchButtonBinding vegSwitchButton;

  private CalteriaMallSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoreToolbarSearchBinding storeToolbarSearch,
      @NonNull VegSwitchButtonBinding vegSwitchButton) {
    this.rootView = rootView;
    this.storeToolbarSearch = storeToolbarSearch;
    this.vegSwitchButton = vegSwitchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalteriaMallSearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.storeToolbarSearch;
      // Only descendants of rootView are searched; a root that is not a ViewGroup yields null
      // here, so bind fails on this first id.
      View storeToolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (storeToolbarSearch == null) {
        break missingId;
      }
      // Binding the include at once means a view missing inside it throws from the nested bind,
      // and the second lookup never runs.
      StoreToolbarSearchBinding storeToolbarSearchBinding = StoreToolbarSearchBinding.bind(storeToolbarSearch);

      id = R.id.vegSwitchButton;
      View vegSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (vegSwitchButton == null) {
        break missingId;
      }
      VegSwitchButtonBinding vegSwitchButtonBinding = VegSwitchButtonBinding.bind(vegSwitchButton);

      // The cast runs only after both lookups pass, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new CalteriaMallSearchBarBinding((ConstraintLayout) rootView,
          storeToolbarSearchBinding,
          vegSwitchButtonBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
