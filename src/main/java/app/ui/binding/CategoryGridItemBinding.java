/*
 * Binds a CategoryGridItem root to its five required children for one grid cell. bind looks each
 * child up by ID in a fixed order, stops at the first absent one and throws with its resource
 * name. Otherwise it builds the binding, whose rootView and categoryItemParentFrameLayout fields
 * hold the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.view.CategoryGridItem;

public final class CategoryGridItemBinding implements ViewBinding {
  @NonNull
  public final CategoryGridItem rootView;

  @NonNull
  public final TextView categoryCountTextView;

  @NonNull
  public final CategoryGridItem categoryItemParentFrameLayout;

  @NonNull
  public final AppCompatImageView categoryThumbImageView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout categoryTitleLayout;

  @NonNull
  public final AppCompatTextView labelTextView;

  public CategoryGridItemBinding(@NonNull CategoryGridItem rootView,
      @NonNull TextView categoryCountTextView,
      @NonNull CategoryGridItem categoryItemParentFrameLayout,
      @NonNull AppCompatImageView categoryThumbImageView, @NonNull TextView categoryTitle,
      @NonNull LinearLayout categoryTitleLayout, @NonNull AppCompatTextView labelTextView) {
    this.rootView = rootView;
    this.categoryCountTextView = categoryCountTextView;
    this.categoryItemParentFrameLayout = categoryItemParentFrameLayout;
    this.categoryThumbImageView = categoryThumbImageView;
    this.categoryTitle = categoryTitle;
    this.categoryTitleLayout = categoryTitleLayout;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public CategoryGridItem getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The only normal exit from this block is the return at its end, so reaching the code after it
    // always means a break. For example, a missing categoryImage leaves id set to categoryImage,
    // the three later lookups are skipped, and the message names categoryImage.
    missingId: {
      id = R.id.categoryDiscountText;
      TextView categoryCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryCountTextView == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so if categoryDiscountText is missing the
      // NullPointerException is thrown even when the root is not a CategoryGridItem; with that
      // child present, a wrong root type throws ClassCastException here.
      CategoryGridItem categoryItemParentFrameLayout = (CategoryGridItem) rootView;

      id = R.id.categoryImage;
      // findChildViewById is generic, so the found view is cast to the local's declared type on
      // assignment; the layout's view class must match or a ClassCastException is thrown instead
      // of the missing-view error.
      AppCompatImageView categoryThumbImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryThumbImageView == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.llCategoryImage;
      LinearLayout categoryTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitleLayout == null) {
        break missingId;
      }

      id = R.id.stockOutMsg;
      AppCompatTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      return new CategoryGridItemBinding((CategoryGridItem) rootView, categoryCountTextView,
          categoryItemParentFrameLayout, categoryThumbImageView, categoryTitle, categoryTitleLayout,
          labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
