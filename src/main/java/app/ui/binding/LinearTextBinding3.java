/*
 * Binds a LinearLayout root to its single required title text view. If that child is missing, bind
 * throws a NullPointerException that carries its resource name.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding3 implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView gshetTitle;

  public final LinearLayout parent;

  public LinearTextBinding3(LinearLayout rootView, AppCompatTextView gshetTitle,
      LinearLayout parent) {
    this.rootView = rootView;
    this.gshetTitle = gshetTitle;
    this.parent = parent;
  }

  public static LinearTextBinding3 bind(View view) {
    int id;
    id = R.id.gshet_title;
    AppCompatTextView gshetTitle = ViewBindings.findChildViewById(view, id);
    if (gshetTitle == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // parent is the root itself, so the parent field and rootView hold the same LinearLayout. The
    // cast runs only after the title check succeeds.
    LinearLayout parent = (LinearLayout) view;
    return new LinearTextBinding3((LinearLayout) view, gshetTitle, parent);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
