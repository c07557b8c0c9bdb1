/*
 * Binds a ConstraintLayout root to one image view and two text views. The binding can be made from
 * an existing view through bind, or by first inflating R.layout.constraint_icon_title through
 * inflate. Layout and IDs resolve against the R class imported in this file. bind looks up
 * description, icon and title in that order and throws a NullPointerException naming the first one
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.visa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintIconTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * subTitle holds the view with ID description. The constructor takes it before icon.
   */
  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView title;

  public ConstraintIconTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView subTitle, @NonNull ImageView icon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintIconTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the returned view the layout's own root,
    // which bind then casts. Passing parent still lets the inflater build layout params for that
    // parent. Attaching is done separately through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.constraint_icon_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintIconTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on failure it names the view that was not found, for
    // example R.id.icon when description exists but icon does not.
    missingId: {
      id = R.id.description;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, R.id.description);
      if (subTitle != null) {
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon != null) {
          id = R.id.title;
          AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
          if (title != null) {
            return new ConstraintIconTitleBinding((ConstraintLayout) rootView, subTitle,
                icon, title);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
