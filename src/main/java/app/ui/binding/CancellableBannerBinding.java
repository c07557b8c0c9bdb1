/*
 * Binds an existing CancellableBannerWidgetLayout view tree, giving typed access to its left icon
 * and close button. There is no inflate method, so the caller must already hold the inflated view.
 * bind looks up the banner id and then the dismissButton id, and throws a NullPointerException
 * naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calteria.user.R;
import in.calteria.couponCode.CancellableBannerWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CancellableBannerBinding implements ViewBinding {
  @NonNull
  public final CancellableBannerWidgetLayout rootView;

  /**
   * Filled from the view with id banner.
   */
  @NonNull
  public final AppCompatImageView leftIcon;

  /**
   * Filled from the view with id dismissButton.
   */
  @NonNull
  public final AppCompatImageView closeButton;

  public CancellableBannerBinding(@NonNull CancellableBannerWidgetLayout rootView,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView closeButton) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public CancellableBannerWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancellableBannerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    // A missing view breaks out here and skips the constructor call, so no partly filled binding
    // is ever returned.
    missingId: {
      id = R.id.banner;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new CancellableBannerBinding((CancellableBannerWidgetLayout) rootView, leftIcon,
          closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
