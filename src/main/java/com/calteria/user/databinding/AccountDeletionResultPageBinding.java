/*
 * Gives typed access to the result page's image, texts and two buttons from an inflated root. bind
 * checks five ids in order and builds the binding only when all are found, otherwise it throws
 * naming the first gap. Both okButton and tryAgainButton are required, so a layout variant that
 * drops either one cannot be bound by this class and fails in bind rather than later when a click
 * listener is set.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the page shown after a deletion request: image, title, subtitle and the ok and try-again buttons.
 */
public final class AccountDeletionResultPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button tryAgainButton;

  private AccountDeletionResultPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button okButton, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.okButton = okButton;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionResultPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order (image, title, subtitle, okButton, tryAgainButton) decides which id the
      // error names when more than one is missing.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.okButton;
      // Both buttons are plain Buttons found by id only; swapping their ids in the layout would
      // still bind without error, with each field pointing at the other button.
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a different container type throws
      // ClassCastException here.
      return new AccountDeletionResultPageBinding((LinearLayout) rootView, image, title, subtitle, okButton, tryAgainButton);
    }
    // getResourceName resolves the int id to package:id/entry, so a missing tryAgainButton is
    // reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
