/*
 * Binds an inflated CategorySelectionLayout to two required TextViews found by id under the root,
 * and stores the root twice, as rootView and as contentLayout. If either lookup returns null, bind
 * throws a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.calteria.revampedothers.layout.CategorySelectionLayout;

public final class CategorySelectionBinding implements ViewBinding {
  @NonNull
  public final CategorySelectionLayout rootView;

  @NonNull
  public final CategorySelectionLayout contentLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is root, titleText, contentLayout, actionText, which differs from the order
   * the fields are declared in.
   */
  public CategorySelectionBinding(@NonNull CategorySelectionLayout rootView,
      @NonNull TextView titleText, @NonNull CategorySelectionLayout contentLayout,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public CategorySelectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategorySelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.categoryComponent;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a looked-up child, so no id check guards it. A root
      // of another type throws ClassCastException here, before the second lookup runs.
      CategorySelectionLayout contentLayout = (CategorySelectionLayout) rootView;

      id = R.id.selectedCategories;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new CategorySelectionBinding((CategorySelectionLayout) rootView, titleText,
          contentLayout, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
