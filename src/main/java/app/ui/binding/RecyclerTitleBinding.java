/*
 * Binds a ConstraintLayout from the recycler_title layout to a RecyclerView, a divider view and a
 * title TextView. The inflate overloads inflate the layout and pass it to bind; bind finds the
 * list and the divider, casts root, then finds the title, and throws naming the first missing ID.
 * The root and content fields both end up pointing at the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.visa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerTitleBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout content;

  public final View divider;

  public final RecyclerView list;

  public final TextView titleText;

  public RecyclerTitleBinding(ConstraintLayout root, RecyclerView list, View divider,
      ConstraintLayout content, TextView titleText) {
    this.root = root;
    this.list = list;
    this.divider = divider;
    this.content = content;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent the inflated root gets no layout params from a container, and nothing is
   * attached.
   */
  public static RecyclerTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerTitleBinding bind(View root) {
    int id;
    missingId: {
      RecyclerView list = ViewBindings.findChildViewById(root, R.id.categories_rv);
      if (list == null) {
        id = R.id.categories_rv;
        break missingId;
      }
      View divider = ViewBindings.findChildViewById(root, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      // content is the root itself, cast before the title lookup; if root is not a
      // ConstraintLayout this throws ClassCastException even when the title is missing too.
      ConstraintLayout content = (ConstraintLayout) root;
      TextView titleText = ViewBindings.findChildViewById(root, R.id.title);
      if (titleText == null) {
        id = R.id.title;
        break missingId;
      }
      return new RecyclerTitleBinding(content, list, divider, content, titleText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
