/*
 * Holds typed references to the views of the confirm layout, so callers use fields instead of
 * repeated lookups. A binding comes either from inflate, which builds the layout and hands its
 * root to bind, or from bind on a root that is already inflated. bind looks up eleven child views
 * in a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. The root is cast to ConstraintLayout only once all eleven are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.dortarix.hypersdk.R;

public final class ConfirmBinding implements ViewBinding {
  /** Root view of the bound hierarchy. */
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final Button confirmButton;

  public final EditText inputFirst;

  public final EditText inputSecond;

  public final EditText inputThird;

  public final ProgressBar progressBar;

  public final View divider;

  public final TextView title;

  public final TextView subtitle;

  public final TextView message;

  public final TextView footer;

  /**
   * Stores the references as given, with no null checks; only bind ensures that each one is
   * non-null.
   */
  public ConfirmBinding(ConstraintLayout rootView, ImageView image, Button confirmButton,
      EditText inputFirst, EditText inputSecond, EditText inputThird, ProgressBar progressBar,
      View divider, TextView title, TextView subtitle, TextView message, TextView footer) {
    this.rootView = rootView;
    this.image = image;
    this.confirmButton = confirmButton;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.inputThird = inputThird;
    this.progressBar = progressBar;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
    this.message = message;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates ConfirmBinding from the provided {@code parent}.
   */
  public static ConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout parameters from the
    // parent without attaching it, and attaching is left to the addView below. With attachToParent
    // true and a null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the provided {@code View} into a new ConfirmBinding instance. */
  public static ConfirmBinding bind(View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each step stores its ID in id before the lookup and breaks out of this block when the view
    // is absent, so afterwards id names the first missing view in lookup order. For example, if
    // etv_mail and tv_name are both absent, the break happens at etv_mail and only that name is
    // reported.
    missingId: {
      id = R.id.btnCross;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.etv_mail;
      EditText inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = R.id.etv_name;
      EditText inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      id = R.id.etv_phone_number;
      EditText inputThird = ViewBindings.findChildViewById(rootView, id);
      if (inputThird == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seperator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This ID comes from a different R class than the other lookups here, so the layout must
      // hold a view carrying that package's title ID.
      id = com.visa.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root of another type fails with
      // ClassCastException rather than a missing-view error.
      return new ConfirmBinding((ConstraintLayout) rootView, image, confirmButton, inputFirst,
          inputSecond, inputThird, progressBar, divider, title, subtitle, message, footer);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
