/*
 * Binds a TncBottomSheetLayout root to its title text and RecyclerView. bind looks up atvTitle,
 * then rvTncs, and throws NullPointerException with the resource name of the first missing ID.
 * Otherwise it casts the root and returns the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.calteria.productlist.TncBottomSheetLayout;

public final class TncBottomSheetBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final TncBottomSheetLayout rootView;

  public final AppCompatTextView titleText;

  public final RecyclerView itemsList;

  public TncBottomSheetBinding(TncBottomSheetLayout rootView, AppCompatTextView titleText,
      RecyclerView itemsList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.itemsList = itemsList;
  }

  @Override
  public TncBottomSheetLayout getRoot() {
    return rootView;
  }

  /** Binds the provided {@code View} into a new TncBottomSheetBinding instance. */
  public static TncBottomSheetBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // id is set before each lookup, so the throw below reports exactly the ID that was absent;
    // with both missing, atvTitle is reported.
    missingId: {
      id = R.id.atvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rvTncs;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // The root is cast only once both children exist; any other root type throws
      // ClassCastException.
      return new TncBottomSheetBinding((TncBottomSheetLayout) rootView, titleText, itemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
