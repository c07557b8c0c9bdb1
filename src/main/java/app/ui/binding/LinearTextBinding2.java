/*
 * Binds a LinearLayoutCompat row holding a separator view and an AppCompatTextView label. Callers
 * inflate the layout themselves and pass its root to bind. bind finds sponsoredSeparatorView, then
 * sponsoredTv, and either returns a binding with both fields non-null or throws a
 * NullPointerException naming the missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class LinearTextBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView label;

  public LinearTextBinding2(@NonNull LinearLayoutCompat rootView, @NonNull View divider,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTextBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.sponsoredSeparatorView;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sponsoredTv;
      // The cast to AppCompatTextView happens at assignment, so the XML element must be that class
      // or a subclass.
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a plain LinearLayout root would throw
      // ClassCastException here.
      return new LinearTextBinding2((LinearLayoutCompat) rootView, divider, label);
    }
    // Reached only after a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
