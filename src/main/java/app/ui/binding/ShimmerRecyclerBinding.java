/*
 * Binds a RelativeLayout root holding an image, a shimmer container, a RecyclerView and a nested
 * ButtonBarBinding. bind looks up each child in order and, for the errorContainer child, builds
 * the nested binding from it before continuing. The first missing ID leads to a
 * NullPointerException with its resource name. No inflate method is present here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerRecyclerBinding implements ViewBinding {
  public final RelativeLayout root;

  public final ImageView imageView;

  /**
   * A binding, not a view: it is made from the child with ID errorContainer, so that child's views
   * are reached through its own fields.
   */
  public final ButtonBarBinding shimmerItem;

  public final ShimmerFrameLayout shimmerLayout;

  public final RecyclerView itemsList;

  public ShimmerRecyclerBinding(RelativeLayout root, ImageView imageView,
      ButtonBarBinding shimmerItem, ShimmerFrameLayout shimmerLayout, RecyclerView itemsList) {
    this.root = root;
    this.imageView = imageView;
    this.shimmerItem = shimmerItem;
    this.shimmerLayout = shimmerLayout;
    this.itemsList = itemsList;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static ShimmerRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View shimmerItem = ViewBindings.findChildViewById(rootView, id);
      if (shimmerItem == null) {
        break missingId;
      }
      // Runs before shimmerLayout and widgetsRecyclerView are looked up, so an exception thrown by
      // the nested bind surfaces ahead of a missing later child.
      ButtonBarBinding binding_shimmerItem = ButtonBarBinding.bind(shimmerItem);

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.widgetsRecyclerView;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      return new ShimmerRecyclerBinding((RelativeLayout) rootView, imageView, binding_shimmerItem,
          shimmerLayout, itemsList);
    }
    // id names the failed lookup, since each lookup assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
