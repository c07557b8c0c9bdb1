/*
 * Collects the seven child views of a cash balance header whose root is a
 * CalteriaCashHeaderWidgetV2Layout. bind looks each one up by id under the root, stops at the
 * first one that is absent and reports its resource name. Otherwise it passes all seven to the
 * constructor together with the cast root. getRoot hands back that root for callers that attach or
 * measure the whole header.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.calteria.dunzocashpage.widgetsv2.CalteriaCashHeaderWidgetV2Layout;

public final class CashHeaderBinding implements ViewBinding {
  @NonNull
  public final CalteriaCashHeaderWidgetV2Layout rootView;

  @NonNull
  public final TextView balanceAmount;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView currentBalanceText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView headerLeftIcon;

  @NonNull
  public final TextView topText;

  /**
   * Arguments follow lookup order (divider, header layout, left icon, then the four texts), not
   * the order in which the fields are declared.
   */
  public CashHeaderBinding(@NonNull CalteriaCashHeaderWidgetV2Layout rootView,
      @NonNull View divider, @NonNull LinearLayout headerLayout,
      @NonNull ImageView headerLeftIcon, @NonNull TextView balanceAmount,
      @NonNull TextView bottomText, @NonNull TextView currentBalanceText,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.headerLeftIcon = headerLeftIcon;
    this.balanceAmount = balanceAmount;
    this.bottomText = bottomText;
    this.currentBalanceText = currentBalanceText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public CalteriaCashHeaderWidgetV2Layout getRoot() {
    return rootView;
  }

  /**
   * Lookup order fixes which id is reported when several are absent. For example, if both
   * header_layout and top_text are missing, the exception names header_layout, because the block
   * is left at its check and top_text is never searched.
   */
  @NonNull
  public static CashHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_left_icon;
      ImageView headerLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftIcon == null) {
        break missingId;
      }

      id = R.id.balance_amount;
      TextView balanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (balanceAmount == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.current_balance_text;
      TextView currentBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (currentBalanceText == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is detected only after all seven children
      // resolve.
      return new CashHeaderBinding((CalteriaCashHeaderWidgetV2Layout) rootView, divider,
          headerLayout, headerLeftIcon, balanceAmount, bottomText, currentBalanceText, topText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
