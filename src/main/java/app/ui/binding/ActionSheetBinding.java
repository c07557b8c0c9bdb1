/*
 * Holds typed references to the views of the action_sheet layout so callers need no repeated id
 * lookups. inflate builds the layout and hands its root to bind. bind looks up six required
 * children by id in a fixed order and constructs the binding only when all are found. The first
 * absent child stops the lookups and raises a NullPointerException naming that id. Every field is
 * final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calteria.user.R;

/**
 * View binding for {@link ConstraintLayout}.
 */
public final class ActionSheetBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object that bind receives, cast to ConstraintLayout only after every child lookup has
   * succeeded; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Filled from the constructor parameter named icon, the fourth argument, so a direct caller must
   * pass the image view in that position.
   */
  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ActionSheetBinding(@NonNull ConstraintLayout root, @NonNull Button primaryButton,
      @NonNull ImageButton closeButton, @NonNull ImageView icon, @NonNull Button secondaryButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.closeButton = closeButton;
    this.errorImageView = icon;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without attaching, so the call returns
    // the layout's own root and bind always searches that root rather than the parent.
    View root = inflater.inflate(R.layout.action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the id just tried, so only the first missing
    // view in this order is reported; reordering the lookups changes which name the error shows.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches beneath rootView and yields null when no view has the id; the
      // cast throws ClassCastException if the view found has another type.
      Button primaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.dismissImageButton;
      ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.negativeActionButton;
      Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; a root of the wrong type surfaces here
      // as ClassCastException, not as a missing-view error.
      return new ActionSheetBinding((ConstraintLayout) rootView, primaryButton, closeButton, icon,
          secondaryButton, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
