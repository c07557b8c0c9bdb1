/*
 * Binds the recycler_section layout, a LinearLayout holding a nested header layout, a RecyclerView
 * and a title. The inflate overloads create the tree and delegate to bind. bind resolves each
 * child by ID and wraps the header subtree in its own TwoImageBinding, so header is a binding
 * rather than a view. The result has all fields non-null, or a NullPointerException names the
 * first ID this method could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding built from the child with ID headerRetryPayment. Its views are reached
   * through this object, and its root is that child view.
   */
  @NonNull
  public final TwoImageBinding header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  public RecyclerSectionBinding(@NonNull LinearLayout rootView, @NonNull TwoImageBinding header,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root default layout params, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root, which bind needs. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.recycler_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.headerRetryPayment;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any failure inside it stops this method
      // before rvPaymentList and txtTitle are checked.
      TwoImageBinding binding_header = TwoImageBinding.bind(header);

      id = R.id.rvPaymentList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RecyclerSectionBinding((LinearLayout) rootView, binding_header, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
