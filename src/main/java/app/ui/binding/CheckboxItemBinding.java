/*
 * Gives typed access to a checkbox row in a ConstraintLayout: the checkbox, its title text and its
 * subtitle text. bind finds contactLessCheckBox, then takes the root itself as checkboxItem, then
 * finds contactLessSubtitleTv and contactLessTitleTv. It throws for the first of these ids that is
 * absent. rootView and checkboxItem point at the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class CheckboxItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final ConstraintLayout checkboxItem;

  @NonNull
  public final AppCompatTextView subText;

  @NonNull
  public final AppCompatTextView text;

  public CheckboxItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull ConstraintLayout checkboxItem,
      @NonNull AppCompatTextView subText, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxItem = checkboxItem;
    this.subText = subText;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.contactLessCheckBox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // This is not a lookup; the root is cast after the checkbox is found. With a missing
      // checkbox the NullPointerException path wins. With the checkbox present, a root that is not
      // a ConstraintLayout throws ClassCastException before the text ids are checked.
      ConstraintLayout checkboxItem = (ConstraintLayout) rootView;

      id = R.id.contactLessSubtitleTv;
      AppCompatTextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // The title text fills the field text, and the subtitle found above fills subText.
      id = R.id.contactLessTitleTv;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CheckboxItemBinding((ConstraintLayout) rootView, checkbox, checkboxItem, subText,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
