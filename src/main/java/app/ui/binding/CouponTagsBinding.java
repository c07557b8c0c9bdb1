/*
 * Wraps the scrolling coupon tags widget and exposes its single ChipGroup. bind looks up that one
 * child by id, throws with its resource name if it is absent, and otherwise casts the root to the
 * widget type.
 */
package app.ui.binding;

import android.view.View;

import com.calteria.user.R;
import com.google.android.material.chip.ChipGroup;

import in.calteria.couponCode.widgets.CouponScrollTagsLayoutWidgets;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponTagsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final CouponScrollTagsLayoutWidgets rootView;

  @androidx.annotation.NonNull
  public final ChipGroup chipGroup;

  public CouponTagsBinding(@androidx.annotation.NonNull CouponScrollTagsLayoutWidgets rootView,
      @androidx.annotation.NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @androidx.annotation.NonNull
  public CouponScrollTagsLayoutWidgets getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CouponTagsBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With only one lookup, the error path below can only ever report tlCouponCategory.
    missingId: {
      id = R.id.tlCouponCategory;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // The cast to CouponScrollTagsLayoutWidgets runs after the chip group is found, so a root of
      // the wrong type fails here with ClassCastException.
      return new CouponTagsBinding((CouponScrollTagsLayoutWidgets) rootView, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
