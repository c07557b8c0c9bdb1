/*
 * Wraps the small header widget: an icon, title, subtitle, a divider and an action text. bind
 * looks up five children by id in a fixed order, throws naming the first one that is absent, and
 * casts the root to SmallHeaderWidgetLayout only when all five are found. The constructor takes
 * actionView second, so the argument order differs from the field order.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.user.R;
import in.core.widgets.SmallHeaderWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SmallHeaderWidgetBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final SmallHeaderWidgetLayout rootView;

  /**
   * Filled from the dash id and typed as plain View, so any view class with that id is accepted.
   */
  @androidx.annotation.NonNull
  public final View dividerView;

  @androidx.annotation.NonNull
  public final AppCompatImageView iconView;

  @androidx.annotation.NonNull
  public final AppCompatTextView subtitleView;

  @androidx.annotation.NonNull
  public final AppCompatTextView titleView;

  /**
   * Filled from actionBTN; it is a text view, and clicks would be handled on it like on any view.
   */
  @androidx.annotation.NonNull
  public final AppCompatTextView actionView;

  /**
   * actionView comes right after the root, ahead of the divider, because the constructor follows
   * the lookup order rather than the field order.
   */
  public SmallHeaderWidgetBinding(@androidx.annotation.NonNull SmallHeaderWidgetLayout rootView,
      @androidx.annotation.NonNull AppCompatTextView actionView,
      @androidx.annotation.NonNull View dividerView,
      @androidx.annotation.NonNull AppCompatImageView iconView,
      @androidx.annotation.NonNull AppCompatTextView subtitleView,
      @androidx.annotation.NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.actionView = actionView;
  }

  @Override
  @androidx.annotation.NonNull
  public SmallHeaderWidgetLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SmallHeaderWidgetBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is actionBTN, dash, iconIV, subtitleTV, titleTV, and any failure jumps to the
    // error path with id left on the failing entry.
    missingId: {
      id = R.id.actionBTN;
      AppCompatTextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.dash;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // iconIV is checked third, so when the divider and the icon are both absent, dash is the id
      // reported.
      id = R.id.iconIV;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleTV;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleTV;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast comes after the five lookups, so a root of another type with every child
      // present fails with ClassCastException rather than the missing-view message.
      return new SmallHeaderWidgetBinding((SmallHeaderWidgetLayout) rootView, actionView,
          dividerView, iconView, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
