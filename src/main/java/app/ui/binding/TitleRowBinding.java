/*
 * Binds an existing ConstraintLayout root to a divider View and a design-system title TextView,
 * throwing a NullPointerException that names the first of the two ids it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteria.user.R;
import com.calteria.user.designsystem.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View priceDivider;

  /**
   * This TextView is the design-system class imported above, not android.widget.TextView, so the
   * view under tvTitle must be of that class.
   */
  @NonNull
  public final TextView textTitle;

  public TitleRowBinding(@NonNull ConstraintLayout rootView, @NonNull View priceDivider,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.priceDivider = priceDivider;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleRowBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.separatorView;
      // The separatorView id is stored in priceDivider; the field name does not reflect the id.
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new TitleRowBinding((ConstraintLayout) rootView, priceDivider, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
