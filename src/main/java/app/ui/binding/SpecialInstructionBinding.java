/*
 * Binds a SpecialInstructionLayout root to its single EditText child and exposes the root under
 * two fields. bind looks up the EditText by id and throws a NullPointerException naming that id if
 * it is absent; there is no inflate method, so the root must already exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.calteria.user.R;
import in.core.checkout.widgets.SpecialInstructionLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialInstructionBinding implements ViewBinding {
  @NonNull
  public final SpecialInstructionLayout rootView;

  @NonNull
  public final EditText instruction;

  /**
   * Same object as rootView; bind casts the root once for this field and again for rootView.
   */
  @NonNull
  public final SpecialInstructionLayout specialInstructionLayout;

  public SpecialInstructionBinding(@NonNull SpecialInstructionLayout rootView,
      @NonNull EditText instruction,
      @NonNull SpecialInstructionLayout specialInstructionLayout) {
    this.rootView = rootView;
    this.instruction = instruction;
    this.specialInstructionLayout = specialInstructionLayout;
  }

  @Override
  @NonNull
  public SpecialInstructionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialInstructionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.special_instruction;
      EditText instruction = ViewBindings.findChildViewById(rootView, id);
      if (instruction == null) {
        break missingId;
      }

      // This cast runs only after the EditText was found, so a missing child is reported before a
      // wrong root type.
      SpecialInstructionLayout specialInstructionLayout = (SpecialInstructionLayout) rootView;

      return new SpecialInstructionBinding((SpecialInstructionLayout) rootView, instruction,
          specialInstructionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
