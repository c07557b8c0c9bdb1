/*
 * Gives typed access to the feedback EditText and the confirm and cancel Buttons of the account
 * deletion page, under a LinearLayout root. There is no inflate method: the caller inflates the
 * layout itself and passes the root to bind. bind checks the three views in order and throws
 * NullPointerException naming the first absent one.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the confirm-deletion page: the feedback field and the confirm and cancel buttons.
 */
public final class ConfirmAccountDeletionPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  /**
   * The constructor is private, so bind is the only way to get an instance, and all four fields
   * are non-null once one exists.
   */
  private ConfirmAccountDeletionPageBinding(@NonNull LinearLayout rootView, @NonNull EditText feedbackInput, @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.feedbackInput = feedbackInput;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmAccountDeletionPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // feedbackInput is checked first, so a root with none of the three ids reports
      // feedbackInput.
      id = R.id.feedbackInput;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A different container holding the same three ids passes
      // every lookup and then fails here with ClassCastException.
      return new ConfirmAccountDeletionPageBinding((LinearLayout) rootView, feedbackInput, confirmButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
