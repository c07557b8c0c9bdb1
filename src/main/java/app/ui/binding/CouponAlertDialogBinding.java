/*
 * Maps a coupon dialog's view tree, rooted at a CouponAlertDialog, to typed fields: an animation
 * view, a button, images, text views, a separator and two nested IconTextBinding sections. There
 * is no inflate method here, so the caller must supply an inflated root. bind checks ten ids one
 * after another and stops at the first that is absent. On success it returns a binding whose final
 * fields all hold non-null views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.visa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.calteria.couponCode.CouponAlertDialog;

public final class CouponAlertDialogBinding implements ViewBinding {
  @NonNull
  public final CouponAlertDialog rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView image;

  /**
   * header and footer are both IconTextBinding instances. header comes from the view with id
   * header, and footer from the view with id subHeader.
   */
  @NonNull
  public final IconTextBinding header;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final IconTextBinding footer;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View view;

  /**
   * Parameter order follows the lookup order in bind, not the field order. Several parameters
   * share the type AppCompatTextView, so swapped arguments still compile.
   */
  public CouponAlertDialogBinding(@NonNull CouponAlertDialog rootView,
      @NonNull LottieAnimationView animationView, @NonNull AppCompatButton button,
      @NonNull ImageView image, @NonNull IconTextBinding header, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView message, @NonNull IconTextBinding footer,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title, @NonNull View view) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.button = button;
    this.image = image;
    this.header = header;
    this.icon = icon;
    this.message = message;
    this.footer = footer;
    this.subtitle = subtitle;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public CouponAlertDialog getRoot() {
    return rootView;
  }

  /**
   * rootView must be a CouponAlertDialog, or the final cast fails. Child lookups never match the
   * root itself, because they search its descendants.
   */
  @NonNull
  public static CouponAlertDialogBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order below, starting with couponSuccessAnimation and ending with
      // viewSeparator. If couponSuccessAnimation and title are both absent, only
      // couponSuccessAnimation is reported.
      id = R.id.couponSuccessAnimation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dismiss_ic;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is bound by IconTextBinding.bind before imageView is looked up. An
      // exception from that nested bind propagates as it is, instead of as a missing-view error.
      IconTextBinding binding_header = IconTextBinding.bind(header);

      id = R.id.imageView;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.subHeader;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      IconTextBinding binding_footer = IconTextBinding.bind(footer);

      id = R.id.subTitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to CouponAlertDialog happens last, after all ten lookups and both nested binds
      // have succeeded.
      return new CouponAlertDialogBinding((CouponAlertDialog) rootView, animationView, button,
          image, binding_header, icon, message, binding_footer, subtitle, title, view);
    }
    // This is reached only through a break, so id holds the lookup that returned null. For
    // example, it is R.id.ctaButton when button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
