/*
 * Binds a freebie item row made of a checkbox and a label. The root must be the freebie item
 * layout type. bind checks two ids in order and throws a NullPointerException naming whichever is
 * missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.visa.R;

import in.core.checkout.widgets.FreebieItemLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FreebieItemBinding implements ViewBinding {
  @NonNull
  public final FreebieItemLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * This field is bound from the id item_name, so the field name and the layout id differ. Look
   * for item_name when editing the layout.
   */
  @NonNull
  public final TextView labelText;

  public FreebieItemBinding(@NonNull FreebieItemLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FreebieItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreebieItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // R here comes from a different package than in most bindings in this directory. These ids
      // resolve against that package's resources.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new FreebieItemBinding((FreebieItemLayout) rootView, checkbox, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
