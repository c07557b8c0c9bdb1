/*
 * Holds typed references to the views of the action_card layout so callers avoid repeated lookups.
 * inflate and inflateAttached create the view tree and hand it to bind, which resolves six
 * required children by ID and builds a holder whose fields never change. bind can also be called
 * directly on a view inflated elsewhere. A missing child stops construction with a
 * NullPointerException naming its resource, and a root that is not a ConstraintLayout fails the
 * cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ActionCardBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Button primaryButton;

  public final ImageButton closeButton;

  public final ImageView iconImage;

  public final Button secondaryButton;

  /**
   * Holds the child found under ID subtitleTextView, while subtitleText holds the one under
   * titleTextView; bind fixes this pairing, so go by bind rather than the field name.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public ActionCardBinding(ConstraintLayout root, Button primaryButton, ImageButton closeButton,
      ImageView iconImage, Button secondaryButton, TextView titleText, TextView subtitleText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  public static ActionCardBinding inflate(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static ActionCardBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which bind expects, and attaching
    // is done by hand afterward. With attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View view = inflater.inflate(R.layout.action_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActionCardBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.actionButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.dismissImageButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.negativeActionButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ActionCardBinding((ConstraintLayout) rootView, primaryButton, closeButton,
          iconImage, secondaryButton, titleText, subtitleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
