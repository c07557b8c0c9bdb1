/*
 * Collects typed references to a ConstraintLayout-rooted form: two buttons, a row container, an
 * editable input and five text views. bind finds each child by ID in a fixed order (button, row,
 * second button, input, then the five texts) and leaves the labelled block at the first missing
 * one, so the thrown message names that ID. The root is cast and the binding built only after all
 * nine are found. The fields are final, so callers get a complete, unchanging set or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.calteria.user.R;

public final class FormBinding3 implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final Button primaryButton;

  public final LinearLayout buttonRow;

  public final Button secondaryButton;

  public final EditText input;

  public final TextView headerText;

  public final TextView messageText;

  public final TextView hintText;

  public final TextView detailText;

  public final TextView footerText;

  public FormBinding3(ConstraintLayout rootView, Button primaryButton,
      LinearLayout buttonRow, Button secondaryButton, EditText input,
      TextView headerText, TextView messageText, TextView hintText,
      TextView detailText, TextView footerText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.buttonRow = buttonRow;
    this.secondaryButton = secondaryButton;
    this.input = input;
    this.headerText = headerText;
    this.messageText = messageText;
    this.hintText = hintText;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FormBinding3 bind(View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to the value just tried. For example,
    // if feedbackBox is absent, the three earlier views were found and the message names
    // feedbackBox; itemLose1Tv and the later IDs are never searched.
    missingId: {
      id = R.id.backButtonSettings;
      Button primaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.buttonContainerLL;
      LinearLayout buttonRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.feedbackBox;
      // A view under this ID that is not an EditText throws ClassCastException rather than the
      // missing-view message, and the same holds for every lookup whose view has another type.
      EditText input = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.itemLose1Tv;
      TextView headerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.itemLose2Tv;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.itemLose3Tv;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // type throws only when every child was found.
      return new FormBinding3((ConstraintLayout) rootView, primaryButton, buttonRow,
          secondaryButton, input, headerText, messageText, hintText, detailText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
