/*
 * Binds a LoginWidgetLayout root to an image, a ConstraintLayout Group and four
 * AppCompatTextViews, each found by id. bind checks the ids in the order cartIcon, cartInfoGroup,
 * loginButton, postfixHeader, prefixHeader, subTitle, and throws a NullPointerException naming the
 * first one that is absent. The root is cast only after all six lookups succeed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.checkout.widgets.LoginWidgetLayout;

public final class LoginWidgetBinding implements ViewBinding {
  @NonNull
  public final LoginWidgetLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final Group loginGroup;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters follow the lookup order in bind (titleText, subtitleText, primaryText,
   * secondaryText), not the field order.
   */
  public LoginWidgetBinding(@NonNull LoginWidgetLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull Group loginGroup,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView primaryText, @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.loginGroup = loginGroup;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LoginWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cartIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.cartInfoGroup;
      // Group is a View subclass with its own id, so findChildViewById finds it like any other
      // child view.
      Group loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // The ids map to fields as follows: loginButton to titleText, postfixHeader to subtitleText,
      // prefixHeader to primaryText, and subTitle to secondaryText.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.postfixHeader;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.prefixHeader;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Because the cast comes last, a root of the wrong type raises ClassCastException only when
      // every child was found.
      return new LoginWidgetBinding((LoginWidgetLayout) rootView, iconImage, loginGroup, titleText,
          subtitleText, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
