/*
 * Binds a ConstraintLayout root to three text views found by count_txt, subtitle_txt and
 * title_txt. bind is the only factory: it resolves the ids in that order and throws a
 * NullPointerException with the name of the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class TitleSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from count_txt.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Filled from title_txt.
   */
  @NonNull
  public final TextView caption;

  public TitleSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull TextView caption) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSubtitleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    // On success every field is non-null, matching the @NonNull annotations, and no partly bound
    // instance can leave this method.
    missingId: {
      id = R.id.count_txt;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle_txt;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new TitleSubtitleBinding((ConstraintLayout) rootView, title, subtitle, caption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
