/*
 * Binds a LinearLayout root and one TextView under ID card_num_last_four_digit, with container
 * holding the root itself. bind casts the root first, so a root that is not a LinearLayout fails
 * with ClassCastException before the TextView is searched for. A missing TextView throws an
 * exception naming its ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView message;

  public SimpleTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container and rootView end up as the same object. This cast happens before id is set, but
      // it cannot break out of the block, so the throw below only ever reads an assigned id.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.card_num_last_four_digit;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new SimpleTextBinding((LinearLayout) rootView, container, message);
    }
    // Reached only when card_num_last_four_digit is missing, since that is the single lookup in
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
