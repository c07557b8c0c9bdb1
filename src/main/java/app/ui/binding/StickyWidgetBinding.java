/*
 * Binds a BatchingStickyWidgetLayout root with an ImageView, a CheckBox and two TextViews, all
 * required. bind looks them up by ID in order and throws naming the first missing one. Otherwise
 * it stores the root twice, as rootView and view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

import in.core.widgets.BatchingStickyWidgetLayout;

public final class StickyWidgetBinding implements ViewBinding {
  @NonNull
  public final BatchingStickyWidgetLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final TextView termsMessageTextView;

  @NonNull
  public final TextView termsTitleTextView;

  @NonNull
  public final BatchingStickyWidgetLayout view;

  public StickyWidgetBinding(@NonNull BatchingStickyWidgetLayout rootView,
      @NonNull ImageView infoIcon, @NonNull CheckBox termsCheckBox,
      @NonNull TextView termsMessageTextView, @NonNull TextView termsTitleTextView,
      @NonNull BatchingStickyWidgetLayout view) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.termsCheckBox = termsCheckBox;
    this.termsMessageTextView = termsMessageTextView;
    this.termsTitleTextView = termsTitleTextView;
    this.view = view;
  }

  @Override
  @NonNull
  public BatchingStickyWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if info is found but poolCheckBox is not, id is left at poolCheckBox when the block
    // exits, and poolSubtitle and poolTitle are never looked up.
    missingId: {
      id = R.id.info;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.poolCheckBox;
      // The found view is cast to CheckBox on assignment, so the view at poolCheckBox must be a
      // CheckBox or subclass, or ClassCastException is thrown instead of the missing-view message.
      CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.poolSubtitle;
      TextView termsMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsMessageTextView == null) {
        break missingId;
      }

      id = R.id.poolTitle;
      TextView termsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsTitleTextView == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so missing children are reported first; a root
      // of another type with every child present throws ClassCastException here.
      BatchingStickyWidgetLayout view = (BatchingStickyWidgetLayout) rootView;

      return new StickyWidgetBinding((BatchingStickyWidgetLayout) rootView, infoIcon, termsCheckBox,
          termsMessageTextView, termsTitleTextView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
