/*
 * Binds a ConstraintLayout-rooted layout holding a nested header, a plain View and a RecyclerView,
 * and can also inflate that layout from R.layout.recycler_layout_3. The header view found by id is
 * wrapped at once in its own HeaderBinding, which is what the field keeps. bind reports the first
 * missing id through a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class RecyclerLayoutBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding headerLayout;

  /**
   * Typed only as View, so any view class under R.id.fake_view is accepted without a cast failure.
   */
  @NonNull
  public final View emptyListView;

  @NonNull
  public final RecyclerView ordersList;

  public RecyclerLayoutBinding3(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding headerLayout, @NonNull View emptyListView,
      @NonNull RecyclerView ordersList) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.emptyListView = emptyListView;
    this.ordersList = ordersList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding3 bind(@NonNull View rootView) {
    int resourceId = R.id.errorContainerSubCategory;
    View headerLayout = ViewBindings.findChildViewById(rootView, R.id.errorContainerSubCategory);
    if (headerLayout != null) {
      // The nested binding is built right after its view is found and before the next lookup, so
      // any exception from HeaderBinding.bind comes ahead of the checks on fake_view and
      // recycler_view.
      HeaderBinding headerLayoutBinding = HeaderBinding.bind(headerLayout);
      resourceId = R.id.fake_view;
      View emptyListView = ViewBindings.findChildViewById(rootView, R.id.fake_view);
      if (emptyListView != null) {
        resourceId = R.id.recycler_view;
        RecyclerView ordersList = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (ordersList != null) {
          return new RecyclerLayoutBinding3((ConstraintLayout) rootView, headerLayoutBinding,
              emptyListView, ordersList);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(resourceId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecyclerLayoutBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only when attachToParent is true; with
    // attachToParent false, a null parent is accepted.
    View view = inflater.inflate(R.layout.recycler_layout_3, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
