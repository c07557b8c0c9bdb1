/*
 * Binds a LabelWidgetLayout to its title, subtitle and two icon children. bind looks them up in
 * the order title, subtitle, right icon, left icon. It throws right where a child is missing,
 * instead of falling through to one shared throw. The root is stored twice, as rootView and
 * labelRootLayout, and both refer to the same object.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.storelisting.views.LabelWidgetLayout;

public final class LabelWidgetBinding implements ViewBinding {
  public final LabelWidgetLayout rootView;

  public final LabelWidgetLayout labelRootLayout;

  public final TextView labelTitleTv;

  public final TextView labelSubTitleTv;

  public final AppCompatImageView labelRightIcon;

  public final AppCompatImageView labelLeftIcon;

  public LabelWidgetBinding(LabelWidgetLayout rootView, LabelWidgetLayout labelRootLayout,
      TextView labelTitleTv, TextView labelSubTitleTv, AppCompatImageView labelRightIcon,
      AppCompatImageView labelLeftIcon) {
    this.rootView = rootView;
    this.labelRootLayout = labelRootLayout;
    this.labelTitleTv = labelTitleTv;
    this.labelSubTitleTv = labelSubTitleTv;
    this.labelRightIcon = labelRightIcon;
    this.labelLeftIcon = labelLeftIcon;
  }

  public static LabelWidgetBinding bind(View view) {
    // The cast comes first, so a root of the wrong type fails with ClassCastException before any
    // child lookup.
    LabelWidgetLayout labelRootLayout = (LabelWidgetLayout) view;
    int id;
    id = R.id.label_title_tv;
    final TextView labelTitleTv = ViewBindings.findChildViewById(view, id);

    // Each branch throws immediately, so a later child is never looked up when an earlier one is
    // missing.
    if (labelTitleTv == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }else {
      id = R.id.label_sub_title_tv;
      final TextView labelSubTitleTv = ViewBindings.findChildViewById(view, id);
      if (labelSubTitleTv == null) {
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }else{
        id = R.id.label_right_icon;
        final AppCompatImageView labelRightIcon = ViewBindings.findChildViewById(view, id);

        if (labelRightIcon == null) {
          String missingId = view.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }else {
          id = R.id.label_left_icon;
          final AppCompatImageView labelLeftIcon = ViewBindings.findChildViewById(view, id);
          if (labelLeftIcon == null) {
              String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }else {
            // view is cast again here; the result is the object already held in labelRootLayout,
            // so both fields reference one view.
            return new LabelWidgetBinding((LabelWidgetLayout) view, labelRootLayout,
                labelTitleTv, labelSubTitleTv, labelRightIcon, labelLeftIcon);
          }

        }

      }
    }
  }

  @Override
  public LabelWidgetLayout getRoot() {
    return rootView;
  }
}
