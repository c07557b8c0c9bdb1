/*
 * Binds a LinearLayout row that holds a title TextView and an AppCompatImageView icon. Unlike the
 * other bindings here, it can also inflate its own layout. inflate creates the view from
 * R.layout.title_icon_row, optionally adds it to the parent, and then delegates to bind, which
 * resolves both children by id.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleIconRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleText;

  public TitleIconRowBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent but with attachToParent false, so the parent is used only to generate
   * layout params and the returned root is the row itself. Attaching is then done by addView, and
   * only when it is requested.
   */
  @NonNull
  public static TitleIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up title_text before icon_view, so if both are missing only title_text is named. The
   * root must be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static TitleIconRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new TitleIconRowBinding((LinearLayout) rootView, titleText, iconView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
