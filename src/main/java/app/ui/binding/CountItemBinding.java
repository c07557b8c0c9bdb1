/*
 * Binds an inflated row layout to typed fields: one CountItemView and three TextViews, found by ID
 * under the given root. bind is the only factory here. It checks each view in order and throws
 * NullPointerException naming the first absent ID, so a binding returned by bind has no null
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.views.CountItemView;

public final class CountItemBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final ConstraintLayout rootView;

  public final CountItemView countItem;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public CountItemBinding(ConstraintLayout rootView, CountItemView countItem, TextView firstText,
      TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    this.countItem = countItem;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Binds the provided {@code View} into a new CountItemBinding instance. */
  public static CountItemBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // The lookup order is comboCountItemView, tvComboDescription, tvComboOriginalPrice,
    // tvComboPrice. When several are absent, only the earliest is reported, because the block
    // exits at the first break.
    missingId: {
      id = R.id.comboCountItemView;
      CountItemView countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

      id = R.id.tvComboDescription;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvComboOriginalPrice;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tvComboPrice;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, so a wrong root type shows up as
      // ClassCastException only when all four children exist.
      return new CountItemBinding((ConstraintLayout) rootView, countItem, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
