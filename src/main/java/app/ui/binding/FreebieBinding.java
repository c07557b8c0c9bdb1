/*
 * Wraps the freebie layout and exposes its RecyclerView. bind finds that one child by the
 * freebieContainer id, throws with the id's name if it is absent, and otherwise casts the root to
 * FreebieLayout and returns the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import in.core.checkout.widgets.FreebieLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FreebieBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final FreebieLayout rootView;

  /**
   * Filled from the freebieContainer id, so the field name and the id differ.
   */
  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  public FreebieBinding(@androidx.annotation.NonNull FreebieLayout rootView,
      @androidx.annotation.NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public FreebieLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FreebieBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With one lookup, the only id the error path can report is freebieContainer.
    missingId: {
      id = R.id.freebieContainer;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FreebieLayout fails here with ClassCastException, after the child
      // lookup has already succeeded.
      return new FreebieBinding((FreebieLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
