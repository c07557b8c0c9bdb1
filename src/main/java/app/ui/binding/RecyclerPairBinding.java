/*
 * Binds a ConstraintLayout holding two RecyclerViews, a divider view and an included header bound
 * through ButtonBarBinding. bind finds the header first and binds it immediately, then looks up
 * the divider and the two lists, stopping at the first missing ID and reporting it by resource
 * name. Callers pass an already inflated view, which must be a ConstraintLayout for the final cast
 * to succeed.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerPairBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ButtonBarBinding header;

  public final View divider;

  public final RecyclerView listOne;

  public final RecyclerView listTwo;

  public RecyclerPairBinding(ConstraintLayout root, ButtonBarBinding header, View divider,
      RecyclerView listOne, RecyclerView listTwo) {
    this.root = root;
    this.header = header;
    this.divider = divider;
    this.listOne = listOne;
    this.listTwo = listTwo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RecyclerPairBinding bind(View root) {
    int id;
    missingId: {
      View header = ViewBindings.findChildViewById(root, R.id.errorContainerSubCategory);
      if (header == null) {
        id = R.id.errorContainerSubCategory;
        break missingId;
      }
      // The header subtree is bound before the later lookups run, so an exception from
      // ButtonBarBinding.bind propagates ahead of any report of a missing divider or list.
      ButtonBarBinding headerBinding = ButtonBarBinding.bind(header);
      View divider = ViewBindings.findChildViewById(root, R.id.rvSeparatorView);
      if (divider == null) {
        id = R.id.rvSeparatorView;
        break missingId;
      }
      RecyclerView listOne = ViewBindings.findChildViewById(root, R.id.subCategoryItemListRv);
      if (listOne == null) {
        id = R.id.subCategoryItemListRv;
        break missingId;
      }
      RecyclerView listTwo = ViewBindings.findChildViewById(root, R.id.subCategoryTabRv);
      if (listTwo == null) {
        id = R.id.subCategoryTabRv;
        break missingId;
      }
      return new RecyclerPairBinding((ConstraintLayout) root, headerBinding, divider, listOne, listTwo);
    }
    // Reached only through a break, so id always holds the constant of a lookup that returned
    // null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
