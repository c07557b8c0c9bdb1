/*
 * Holds typed references to eight child views of a ConstraintLayout-rooted layout: two buttons, an
 * image, a linear row, a second image, a RecyclerView and two text views. Callers either inflate
 * the layout, optionally attaching it to a parent, or bind an existing view. Both paths end in
 * bind, which checks that every required child exists before building the immutable holder. A
 * layout missing any of these IDs therefore fails when bound, not when a field is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class ButtonLayoutBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final Button primaryButton;

  @NonNull public final AppCompatImageView image;

  @NonNull public final LinearLayout actions;

  @NonNull public final ImageView badge;

  @NonNull public final Button secondaryButton;

  @NonNull public final RecyclerView list;

  @NonNull public final AppCompatTextView headerText;

  @NonNull public final TextView footerText;

  public ButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button primaryButton,
      @NonNull AppCompatImageView image, @NonNull LinearLayout actions,
      @NonNull ImageView badge, @NonNull Button secondaryButton,
      @NonNull RecyclerView list, @NonNull AppCompatTextView headerText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.image = image;
    this.actions = actions;
    this.badge = badge;
    this.secondaryButton = secondaryButton;
    this.list = list;
    this.headerText = headerText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached. The
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does that instead. This way bind always
    // receives the layout's own root and never the parent, which is what the inflater returns when
    // it attaches.
    View root = inflater.inflate(R.layout.button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call and fall through to the error
    // path, with id naming the missing view. The check order (actionButton, aivDismiss, btnFrame
    // and so on) decides which ID is reported when several are missing.
    missingId: {
      id = R.id.actionButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.aivDismiss;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.errorImageView;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.negativeActionButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.rvErrors;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // headerText takes the view with ID subtitleTextView, and footerText takes the one with ID
      // titleTextView.
      id = R.id.subtitleTextView;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ButtonLayoutBinding((ConstraintLayout) rootView, primaryButton, image,
          actions, badge, secondaryButton, list, headerText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the first missing view. For
    // example, it ends with the name for rvErrors when only the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
