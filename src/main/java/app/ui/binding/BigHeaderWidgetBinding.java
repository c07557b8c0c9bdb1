/*
 * Wraps an already inflated header widget whose root is a BigHeaderWidgetLayout. It keeps direct
 * references to the widget's title, divider, icon, subtitle and text views. The static bind method
 * builds an instance from a view: it looks up five child ids in a fixed order and throws at the
 * first one that is absent. Otherwise it casts the root and passes every found view to the
 * constructor. No layout is inflated here, so callers must supply a view tree that already
 * contains these ids.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.calteria.user.designsystem.TextView;

import in.core.widgets.BigHeaderWidgetLayout;

public final class BigHeaderWidgetBinding implements ViewBinding {
  @NonNull
  public final BigHeaderWidgetLayout rootView;

  /**
   * Holds the view found under the actionBTN id, not under an id named after the title.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBottomDivider;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final AppCompatTextView titleSubtitle;

  @NonNull
  public final AppCompatTextView titleText;

  public BigHeaderWidgetBinding(@NonNull BigHeaderWidgetLayout rootView,
      @NonNull TextView title, @NonNull View titleBottomDivider,
      @NonNull AppCompatImageView titleIcon, @NonNull AppCompatTextView titleSubtitle,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.title = title;
    this.titleBottomDivider = titleBottomDivider;
    this.titleIcon = titleIcon;
    this.titleSubtitle = titleSubtitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public BigHeaderWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigHeaderWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is set before each lookup, so a break leaves id naming the view that was not found. For
    // example, with actionBTN and dash present but iconIV absent, id is R.id.iconIV when control
    // jumps past the block.
    missingId: {
      id = R.id.actionBTN;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dash;
      View titleBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomDivider == null) {
        break missingId;
      }

      id = R.id.iconIV;
      AppCompatImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.subtitleTV;
      AppCompatTextView titleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (titleSubtitle == null) {
        break missingId;
      }

      id = R.id.titleTV;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BigHeaderWidgetLayout, and it runs
      // only after all five lookups succeed.
      return new BigHeaderWidgetBinding((BigHeaderWidgetLayout) rootView, title,
          titleBottomDivider, titleIcon, titleSubtitle, titleText);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
