/*
 * Binds a LinearLayout root and its one required child, an EditText with id pickupField. bind is
 * the only entry point, so the caller must already hold the inflated root. If the field is absent,
 * bind throws with that id's resource name.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the pickup field row of the pick-up-and-drop screen.
 */
public final class PndBottomSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id beneath the root; without it, bind throws instead of returning.
   */
  @NonNull
  public final EditText pickupField;

  private PndBottomSectionBinding(@NonNull LinearLayout rootView, @NonNull EditText pickupField) {
    this.rootView = rootView;
    this.pickupField = pickupField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PndBottomSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pickupField;
      EditText pickupField = ViewBindings.findChildViewById(rootView, id);
      if (pickupField == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new PndBottomSectionBinding((LinearLayout) rootView, pickupField);
    }
    // getResourceName turns the missing numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
