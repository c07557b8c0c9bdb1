/*
 * Binds the summary layout: two plain Views and two TextViews under a ConstraintLayout root.
 * inflate builds the layout and hands it to bind. bind resolves animatingCircle,
 * settingUpCalteriaTextView, signInSuccessfulText and staticCircle in that order, and throws
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class SummaryBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final ConstraintLayout rootView;

  /**
   * Bound to the view with ID animatingCircle and typed only as View, so callers need a cast to
   * use any subclass methods.
   */
  public final View divider;

  public final TextView labelText;

  public final TextView valueText;

  /**
   * Bound to the view with ID staticCircle.
   */
  public final View bottomDivider;

  public SummaryBinding(ConstraintLayout rootView, View divider, TextView labelText,
      TextView valueText, View bottomDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.labelText = labelText;
    this.valueText = valueText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates SummaryBinding from the provided {@code parent}.
   */
  public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters; addView then attaches it only when requested.
    View root = inflater.inflate(R.layout.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the provided {@code View} into a new SummaryBinding instance. */
  public static SummaryBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.animatingCircle;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.settingUpCalteriaTextView;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.signInSuccessfulText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.staticCircle;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, and a root of another type throws
      // ClassCastException.
      return new SummaryBinding((ConstraintLayout) rootView, divider, labelText, valueText,
          bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
