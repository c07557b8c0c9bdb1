/*
 * Wraps the coupon entry widget layout and gives typed access to its title text and its input
 * field. bind finds both children under the root by id and stops at the first one missing,
 * reporting it by resource name. Otherwise it casts the root to the widget layout type and returns
 * the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.user.R;
import com.calteria.user.designsystem.EditText;

import in.calteria.couponCode.widgets.CouponCodeEntryWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponEntryBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final CouponCodeEntryWidgetLayout rootView;

  @androidx.annotation.NonNull
  public final EditText inputField;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleView;

  /**
   * Takes titleView before inputField, the reverse of the field order, so positional callers must
   * follow this signature rather than the field list.
   */
  public CouponEntryBinding(@androidx.annotation.NonNull CouponCodeEntryWidgetLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView titleView,
      @androidx.annotation.NonNull EditText inputField) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public CouponCodeEntryWidgetLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CouponEntryBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // applyCouponCodeTv is checked before editCouponCodeEt, so when both are absent only
    // applyCouponCodeTv appears in the exception.
    missingId: {
      id = R.id.applyCouponCodeTv;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.editCouponCodeEt;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type that still
      // has both ids fails here with ClassCastException instead of the missing-view error.
      return new CouponEntryBinding((CouponCodeEntryWidgetLayout) rootView, titleView, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
