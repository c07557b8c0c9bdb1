/*
 * Pairs a ConstraintLayout root with a RecyclerView and an ImageView from the recycler_image
 * layout. inflate builds the tree and passes it to bind, which finds the list first and the image
 * second, throwing with the first missing ID's resource name. The constructor takes the list
 * before the image and stores it in feedbackWidgets.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerImageBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView image;

  public final RecyclerView feedbackWidgets;

  public RecyclerImageBinding(ConstraintLayout root, RecyclerView list, ImageView image) {
    this.root = root;
    this.image = image;
    this.feedbackWidgets = list;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RecyclerImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply matching layout params;
    // the view is added only when attachToParent is true, and bind then treats an attached or
    // detached root the same way.
    View root = inflater.inflate(R.layout.recycler_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerImageBinding bind(View root) {
    int id;
    missingId: {
      RecyclerView list = ViewBindings.findChildViewById(root, R.id.feedbackWidgets);
      if (list == null) {
        id = R.id.feedbackWidgets;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(root, R.id.rectangle);
      if (image == null) {
        id = R.id.rectangle;
        break missingId;
      }
      return new RecyclerImageBinding((ConstraintLayout) root, list, image);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
