/*
 * Wraps a ConstraintLayout row holding a count widget, two text views and an image as typed
 * fields. inflate builds the row from its layout and passes the root to bind, which resolves the
 * four children by ID in order and constructs the binding, and getRoot returns the row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.views.CountItemView;

/**
 * A view binding providing direct references to each view with an ID, avoiding the need for
 * repeated calls to {@link View#findViewById(int)}.
 */
public final class CountItemRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CountItemView countItem;

  @NonNull
  public final ImageView displayPic;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow the lookup order: price, then title, then displayPic.
   */
  public CountItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountItemView countItem, @NonNull TextView price, @NonNull TextView title,
      @NonNull ImageView displayPic) {
    this.rootView = rootView;
    this.countItem = countItem;
    this.price = price;
    this.title = title;
    this.displayPic = displayPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The row is attached afterwards only if
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.count_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountItemRowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      id = R.id.count_item;
      CountItemView countItem = ViewBindings.findChildViewById(rootView, id);
      if (countItem == null) {
        break missingId;
      }

      // price comes from productTitle, title from tvProductSubtitle, and displayPic from
      // veg_nonveg_iv.
      id = R.id.productTitle;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tvProductSubtitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.veg_nonveg_iv;
      // The view is declared as a plain ImageView, so any ImageView subclass under this ID is
      // accepted.
      ImageView displayPic = ViewBindings.findChildViewById(rootView, id);
      if (displayPic == null) {
        break missingId;
      }

      return new CountItemRowBinding((ConstraintLayout) rootView, countItem, price, title,
          displayPic);
    }
    // id names the first child not found. For example, if count_item is present and productTitle
    // is absent, the message names productTitle and no later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
