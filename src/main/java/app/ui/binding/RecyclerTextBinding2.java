/*
 * Binds a LinearLayout holding a RecyclerView, a title TextView and an included footer bound
 * through ConstraintTextBinding. bind checks the list, the text and the footer view in that order,
 * reports the first missing one by resource name, and only then binds the footer subtree and casts
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerTextBinding2 implements ViewBinding {
  public final LinearLayout root;

  public final ConstraintTextBinding footer;

  public final RecyclerView list;

  public final TextView text;

  public RecyclerTextBinding2(LinearLayout root, RecyclerView list, TextView text,
      ConstraintTextBinding footer) {
    this.root = root;
    this.list = list;
    this.text = text;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RecyclerTextBinding2 bind(View root) {
    int id;
    missingId: {
      RecyclerView list = ViewBindings.findChildViewById(root, R.id.invoiceRecyclerView);
      if (list == null) {
        id = R.id.invoiceRecyclerView;
        break missingId;
      }
      TextView text = ViewBindings.findChildViewById(root, R.id.invoiceTitle);
      if (text == null) {
        id = R.id.invoiceTitle;
        break missingId;
      }
      View footer = ViewBindings.findChildViewById(root, R.id.totalTaskSavingsTextLayout);
      if (footer == null) {
        id = R.id.totalTaskSavingsTextLayout;
        break missingId;
      }
      // The footer is bound after all three lookups succeed, so ConstraintTextBinding.bind always
      // receives a non-null view; any exception it throws propagates unchanged.
      ConstraintTextBinding footerBinding = ConstraintTextBinding.bind(footer);
      return new RecyclerTextBinding2((LinearLayout) root, list, text, footerBinding);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
