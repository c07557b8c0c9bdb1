/*
 * Creates or attaches to the two_button_card layout: a ConstraintLayout root with two buttons, an
 * icon and a title. inflate(inflater) calls the three-argument inflate with no parent, which
 * inflates the tree and hands it to bind. bind finds each child by ID in a fixed order and throws
 * a NullPointerException naming the first missing one. Otherwise it casts the root and builds the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.visa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoButtonCardBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * primaryButton holds the view with ID btnNo, and secondaryButton holds btnYes.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  public TwoButtonCardBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button primaryButton,
      @NonNull Button secondaryButton,
      @NonNull ImageView iconImage,
      @NonNull TextView titleText
  ) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root element are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params; adding the view
    // happens below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.two_button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TwoButtonCardBinding.bind(root);
  }

  @NonNull
  public static TwoButtonCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNo;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.exclamation_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // title is the last ID checked, so it is reported only when both buttons and the icon were
      // found.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all four children are found.
      return new TwoButtonCardBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          iconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
