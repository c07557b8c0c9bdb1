/*
 * Binds a DisplayDelayedDeliveryLayout root and two nested option rows, each wrapped in its own
 * RadioOptionBinding2. bind finds the instantCell and noRushCell views under the root and hands
 * each one to RadioOptionBinding2.bind. It throws NullPointerException naming the first of the two
 * IDs that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.checkout.widgets.DisplayDelayedDeliveryLayout;

public final class DelayedDeliveryBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final DisplayDelayedDeliveryLayout rootView;

  /**
   * Refers to the same object as rootView; it exposes the root under a second name.
   */
  public final DisplayDelayedDeliveryLayout wrapperView;

  public final RadioOptionBinding2 firstSection;

  public final RadioOptionBinding2 secondSection;

  public DelayedDeliveryBinding(DisplayDelayedDeliveryLayout rootView,
      DisplayDelayedDeliveryLayout wrapperView, RadioOptionBinding2 firstSection,
      RadioOptionBinding2 secondSection) {
    this.rootView = rootView;
    this.wrapperView = wrapperView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
  }

  @Override
  public DisplayDelayedDeliveryLayout getRoot() {
    return rootView;
  }

  /** Binds the provided {@code View} into a new DelayedDeliveryBinding instance. */
  public static DelayedDeliveryBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // The root itself serves as the wrapper, so it is taken by cast rather than by ID lookup.
      // This cast runs before any child lookup, so a root of another type throws
      // ClassCastException even when children are missing.
      DisplayDelayedDeliveryLayout wrapperView = (DisplayDelayedDeliveryLayout) rootView;

      id = R.id.instantCell;
      View firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so it runs before noRushCell is
      // looked up.
      RadioOptionBinding2 binding_firstSection = RadioOptionBinding2.bind(firstSection);

      id = R.id.noRushCell;
      View secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }
      RadioOptionBinding2 binding_secondSection = RadioOptionBinding2.bind(secondSection);

      return new DelayedDeliveryBinding((DisplayDelayedDeliveryLayout) rootView, wrapperView,
          binding_firstSection, binding_secondSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
