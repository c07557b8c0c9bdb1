/*
 * Wraps the recycler_list layout: a LinearLayout root holding a RecyclerView and a title text. The
 * two inflate overloads build the layout, either detached or under a parent, and both end in bind.
 * bind casts the root first, then finds the two children by id and reports the first missing one
 * by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind casts the root once and passes it for both
   * parameters.
   */
  @androidx.annotation.NonNull
  public final LinearLayout root;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  public RecyclerListBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull TextView titleView) {
    this.rootView = rootView;
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passing a null parent with attach set to false leaves the root detached, with no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is done by the addView below
    // when requested.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecyclerListBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any id is checked.
      LinearLayout root = (LinearLayout) rootView;

      // recyclerView is filled from gridItemRecyclerView and titleView from
      // moreCategoriesTextView.
      id = R.id.gridItemRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.moreCategoriesTextView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new RecyclerListBinding((LinearLayout) rootView, root, recyclerView, titleView);
    }
    // Only the first absent id in the order above is named; for example, gridItemRecyclerView is
    // named when both children are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
