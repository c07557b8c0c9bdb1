/*
 * Binds a CategoryDropDownWidget root to its icon and two text children. bind casts the root
 * first, then looks up three required children. The first one missing ends the labeled block and
 * produces a NullPointerException carrying its resource name. No inflate method is present, so the
 * caller supplies an inflated view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.CategoryDropDownWidget;

public final class CategoryDropDownBinding implements ViewBinding {
  public final CategoryDropDownWidget root;

  /**
   * Same object as root; the constructor receives the cast rootView for both.
   */
  public final CategoryDropDownWidget widgetLayout;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public CategoryDropDownBinding(CategoryDropDownWidget root,
      CategoryDropDownWidget widgetLayout, AppCompatImageView iconImage,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.root = root;
    this.widgetLayout = widgetLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public CategoryDropDownWidget getRoot() {
    return root;
  }

  public static CategoryDropDownBinding bind(View rootView) {
    int id;
    missingId: {
      // Happens before any lookup, so a root of another type fails with ClassCastException rather
      // than the missing-view message.
      CategoryDropDownWidget widgetLayout = (CategoryDropDownWidget) rootView;

      id = R.id.ivCategory;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSubCategoryTitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CategoryDropDownBinding(widgetLayout,
          widgetLayout, iconImage, titleText, subtitleText);
    }
    // Reached only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
