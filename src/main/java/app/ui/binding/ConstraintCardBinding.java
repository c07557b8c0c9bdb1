/*
 * Wraps a card layout whose root is a ConstraintLayout and holds typed references to the two image
 * views and two text views under it. bind is the single entry point. It looks each child up by id
 * in a fixed order and stops at the first one that is absent, throwing with that id's resource
 * name. When all four are found it builds the instance, and getRoot hands back the root it was
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ConstraintCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  @androidx.annotation.NonNull
  public final ImageView rightArrowView;

  @androidx.annotation.NonNull
  public final TextView subtitleView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  /**
   * Parameter order differs from field order: contentLayout comes last, so a caller building this
   * directly must pass the root again in that final slot.
   */
  public ConstraintCardBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView iconView,
      @androidx.annotation.NonNull ImageView rightArrowView,
      @androidx.annotation.NonNull TextView subtitleView,
      @androidx.annotation.NonNull TextView titleView,
      @androidx.annotation.NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.rightArrowView = rightArrowView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ConstraintCardBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each absent child breaks out of this block to the error path below, so reaching the return
    // inside it means all four lookups succeeded.
    missingId: {
      id = R.id.iconLeftIv;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iconRightIv;
      ImageView rightArrowView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowView == null) {
        break missingId;
      }

      id = R.id.listSubtitleTv;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.listTitleTv;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // No lookup is done here because the content layout is the root itself; a root that is not a
      // ConstraintLayout fails with ClassCastException on this line.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ConstraintCardBinding((ConstraintLayout) rootView, iconView, rightArrowView,
          subtitleView, titleView, contentLayout);
    }
    // id still holds the last id tried, which is the first missing one; if both icons and both
    // texts are absent, the message names iconLeftIv because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
