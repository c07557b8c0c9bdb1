/*
 * Binds a ConstraintLayout root to a content ConstraintLayout, a nested ButtonBarBinding and a
 * RecyclerView, and also stores the root as footerLayout. bind finds each child by id. The
 * errorContainer view is handed to ButtonBarBinding.bind to build the nested binding, so any
 * exception from that call propagates out of this one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class IncludedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ButtonBarBinding headerBinding;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ConstraintLayout footerLayout;

  public IncludedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ButtonBarBinding headerBinding,
      @NonNull RecyclerView itemsList, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.headerBinding = headerBinding;
    this.itemsList = itemsList;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentView;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      // Found as a plain View and passed straight to ButtonBarBinding.bind. The nested binding is
      // built before itemsRecyclerView is checked.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ButtonBarBinding binding_headerBinding = ButtonBarBinding.bind(headerBinding);

      id = R.id.itemsRecyclerView;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // footerLayout is the root itself, so rootView and footerLayout always hold the same object.
      // A root of another type throws ClassCastException here.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      return new IncludedListBinding(footerLayout, contentLayout,
          binding_headerBinding, itemsList, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
