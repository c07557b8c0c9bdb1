/*
 * Binds a CheckoutSavingBannerLayout to typed references for two image views and two text views
 * found by id beneath it. bind casts the root first, then looks up the four children in order. The
 * first missing one aborts with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calteria.user.R;
import in.core.checkout.widgets.CheckoutSavingBannerLayout;

/**
 * View binding for {@link CheckoutSavingBannerLayout}.
 */
public final class CheckoutSavingBannerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CheckoutSavingBannerLayout root;

  /**
   * A field named getRoot, separate from the getRoot() method; it holds the same object as root.
   */
  @NonNull
  public final CheckoutSavingBannerLayout getRoot;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView secondaryText;

  /**
   * rightIcon is the fourth parameter and primaryText the fifth, unlike the field order; bind
   * passes values in this order.
   */
  public CheckoutSavingBannerBinding(@NonNull CheckoutSavingBannerLayout root,
      @NonNull CheckoutSavingBannerLayout getRoot, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.root = root;
    this.getRoot = getRoot;
    this.leftIcon = leftIcon;
    this.primaryText = primaryText;
    this.rightIcon = rightIcon;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public CheckoutSavingBannerLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckoutSavingBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Cast ahead of the lookups, so a root of another type throws ClassCastException before any
      // child is searched.
      CheckoutSavingBannerLayout getRoot = (CheckoutSavingBannerLayout) rootView;

      id = R.id.topStickyWidgetSubtitleIcon;
      ImageView leftIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.topStickyWidgetTitleIcon;
      ImageView rightIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tvTopStickyWidgetSubtitle;
      TextView primaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.tvTopStickyWidgetTitle;
      TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // rootView is cast again for root; both casts yield the same object.
      return new CheckoutSavingBannerBinding((CheckoutSavingBannerLayout) rootView, getRoot,
          leftIcon, rightIcon, primaryText, secondaryText);
    }
    // Resolves the failed id to its resource name so the message identifies which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
