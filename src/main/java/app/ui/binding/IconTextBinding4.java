/*
 * Binds an already inflated ConstraintLayout root to one icon child and one text child. The icon
 * comes from the ivCrossBtn ID and the text from tvComboTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class IconTextBinding4 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconView;

  public final TextView textView;

  public IconTextBinding4(ConstraintLayout rootView, ImageView iconView, TextView textView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.textView = textView;
  }

  public static IconTextBinding4 bind(View view) {
    // id tracks the current lookup, so a missing tvComboTitle is reported by its own name even
    // though ivCrossBtn was found.
    int id;
    id = R.id.ivCrossBtn;
    ImageView iconView = ViewBindings.findChildViewById(view, id);
    if (iconView != null) {
      id = R.id.tvComboTitle;
      TextView textView = ViewBindings.findChildViewById(view, id);
      if (textView != null) {
        // The cast requires the passed view to be the ConstraintLayout root itself.
        return new IconTextBinding4((ConstraintLayout) view, iconView, textView);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
