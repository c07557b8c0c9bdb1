/*
 * Binds a bottom pricing widget layout: two text views, an action button and an included price
 * section. The included section is wrapped in its own nested binding rather than kept as a plain
 * view. bind checks the four ids in order and throws a NullPointerException naming the first one
 * missing. If all four are found, it casts the root once and stores it in two fields.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calteria.user.designsystem.Button;

import in.core.widgets.BottomPricingWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomPricingWidgetBinding implements ViewBinding {
  @NonNull
  public final BottomPricingWidgetLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Holds a nested binding over the included price layout, not a view. Callers reach the included
   * section's children through it.
   */
  @NonNull
  public final ProductDetailsBinding includedPriceBinding;

  /**
   * Points to the same object as rootView, because bind fills both from the single cast root.
   */
  @NonNull
  public final BottomPricingWidgetLayout widget;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public BottomPricingWidgetBinding(@NonNull BottomPricingWidgetLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Button actionButton,
      @NonNull ProductDetailsBinding includedPriceBinding,
      @NonNull BottomPricingWidgetLayout widget) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.includedPriceBinding = includedPriceBinding;
    this.widget = widget;
  }

  @Override
  @NonNull
  public BottomPricingWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPricingWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.included_price_binding;
      // The include is first found as a plain View, so a missing include is reported under this
      // method's id. Only after that is the view handed to the nested bind.
      View includedPriceBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedPriceBinding == null) {
        break missingId;
      }
      ProductDetailsBinding binding_includedPriceBinding = ProductDetailsBinding.bind(includedPriceBinding);

      // The cast runs after all four lookups. A root of a different type throws ClassCastException
      // only once every child has been found.
      BottomPricingWidgetLayout widget = (BottomPricingWidgetLayout) rootView;

      return new BottomPricingWidgetBinding((BottomPricingWidgetLayout) rootView, titleText,
          subtitleText, actionButton, binding_includedPriceBinding, widget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
