package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTextBinding2 implements ViewBinding {
  public final LinearLayout root;

  public final ConstraintTextBinding footer;

  public final RecyclerView list;

  public final TextView text;

  /**
   * The constructor takes footer last, after list and text.
   */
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
      RecyclerView list = ViewBindings.findChildViewById(root, 2131363226);
      if (list == null) {
        id = 2131363226;
        break missingId;
      }
      TextView text = ViewBindings.findChildViewById(root, 2131363228);
      if (text == null) {
        id = 2131363228;
        break missingId;
      }
      // footer is an included layout. It must be found under root before it can be wrapped as a
      // ConstraintTextBinding.
      View footer = ViewBindings.findChildViewById(root, 2131364931);
      if (footer == null) {
        id = 2131364931;
        break missingId;
      }
      // Runs only after all three ids are found, so a missing list or text is reported before
      // anything inside the footer is touched.
      ConstraintTextBinding footerBinding = ConstraintTextBinding.bind(footer);
      return new RecyclerTextBinding2((LinearLayout) root, list, text, footerBinding);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
