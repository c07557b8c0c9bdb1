package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * container and rootView hold the same LinearLayout object.
 */
public final class TextRowBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final LinearLayout rootView;

  public final TextView text;

  public final LinearLayout container;

  public TextRowBinding(LinearLayout rootView, TextView text, LinearLayout container) {
    this.rootView = rootView;
    this.text = text;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the provided {@code View} into a new TextRowBinding instance. */
  public static TextRowBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.card_num_last_four_digit;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The container is the root itself, so it is taken by cast rather than looked up and cannot
      // be missing. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new TextRowBinding((LinearLayout) rootView, text, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
