/*
 * Binds a ConstraintLayout to typed references for two text views and one image view. bind finds
 * the inlineSubtitleTv, inlineTitleTv and ivIcon children by id in that order and builds the
 * binding only when all three exist. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calteria.user.R;

/**
 * View binding for {@link ConstraintLayout}.
 */
public final class TextPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes subtitleText, titleText, icon in that order, not the field declaration order.
   */
  public TextPairBinding(@NonNull ConstraintLayout root, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ImageView icon) {
    this.root = root;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If subtitleText is missing, id is left on its lookup and the other two are never searched.
    missingId: {
      id = R.id.inlineSubtitleTv;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.inlineTitleTv;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Root cast comes after all three lookups, so a wrong root type surfaces as
      // ClassCastException.
      return new TextPairBinding((ConstraintLayout) rootView, subtitleText, titleText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
