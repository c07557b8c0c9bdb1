/*
 * Binds the fab_category layout, whose root is a FABCategoryLayout, to typed fields for its icon,
 * title and the root itself. inflate creates the tree and delegates to bind. bind resolves
 * categoryImage and title by ID and exposes the root under two fields, rootView and
 * categoryLayout, which always refer to the same object. A missing child ends in a
 * NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

import in.core.widgets.FABCategoryLayout;

public final class FabCategoryBinding implements ViewBinding {
  @NonNull
  public final FABCategoryLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Always the same object as rootView; bind assigns both from the same cast of the root.
   */
  @NonNull
  public final FABCategoryLayout categoryLayout;

  @NonNull
  public final AppCompatTextView title;

  public FabCategoryBinding(@NonNull FABCategoryLayout rootView, @NonNull ImageView icon,
      @NonNull FABCategoryLayout categoryLayout, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.categoryLayout = categoryLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FABCategoryLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not the parent. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fab_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.categoryImage;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups. So a root of the wrong type throws
      // ClassCastException before title is checked. The root is taken directly rather than looked
      // up, because the ID search runs over the root's children.
      FABCategoryLayout categoryLayout = (FABCategoryLayout) rootView;

      id = R.id.title;
      // The result is cast to AppCompatTextView at assignment, so the title element must be that
      // type or a subclass.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FabCategoryBinding((FABCategoryLayout) rootView, icon, categoryLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the last ID tried, which is the one whose lookup came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
