/*
 * Holds a ConstraintLayout row with one text view and one image view. The row is either created by
 * inflate or bound to an existing tree by bind. bind checks autoSuggestionsTextView, then
 * searchIcon, and throws for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class SimpleItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView labelText;

  @NonNull public final ImageView icon;

  public SimpleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelText,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters only. Attaching is done separately, so bind
    // always receives this row's root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autoSuggestionsTextView;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Both children were found at this point; the root cast still requires a ConstraintLayout.
      return new SimpleItemBinding((ConstraintLayout) rootView, labelText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
