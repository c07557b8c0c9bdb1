/*
 * Holds typed references to the four child views of an advertisement row whose root is an
 * AdvertisementRightIconViewWidget, so callers reach them without repeated id lookups. The static
 * bind resolves each child from an already inflated root and hands all of them to the constructor,
 * and getRoot returns that same root. The fields are final and set once, so a binding reflects the
 * view tree as it was when bind ran.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.core.widgets.AdvertisementRightIconViewWidget;

public final class AdvertisementRightIconBinding implements ViewBinding {
  @NonNull
  public final AdvertisementRightIconViewWidget rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  public AdvertisementRightIconBinding(@NonNull AdvertisementRightIconViewWidget rootView,
      @NonNull View divider, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconView = iconView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public AdvertisementRightIconViewWidget getRoot() {
    return rootView;
  }

  /**
   * Looks children up in the fixed order divider, icon, subtitle, title. id is reassigned before
   * each lookup, so breaking out of the missingId block leaves it holding the first absent view,
   * and that view's resource name goes into the NullPointerException.
   */
  @NonNull
  public static AdvertisementRightIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ad_subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.ad_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type, even when all four
      // children were found.
      return new AdvertisementRightIconBinding((AdvertisementRightIconViewWidget) rootView,
          divider, iconView, subtitle, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
