/*
 * Gives typed access to a LinearLayout-rooted layout made of a message TextView, a LinearLayout
 * row and two Buttons. inflate creates the layout, optionally adds it to a parent and hands its
 * root to bind. bind resolves the four children in the order message, row, primary, secondary. If
 * several are missing, only the first in that order is reported. For example, with both buttons
 * absent, the exception names primaryButton.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the package contents bottom sheet: message, the row of content check boxes and the two buttons.
 */
public final class PackageContentsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  /**
   * The row is exposed as a LinearLayout, so code can add or change its child views directly.
   */
  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private PackageContentsBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull LinearLayout actionRow, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.actionRow = actionRow;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageContentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageContentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root and parent only contributes
    // layout params. Adding to the parent is done by addView just below, and only when asked.
    View root = inflater.inflate(R.layout.package_contents_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageContentsBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup lets the code after the block name exactly the id that was
      // not found.
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Built only after all four lookups succeed. The cast requires a LinearLayout root.
      return new PackageContentsBottomSheetBinding((LinearLayout) rootView, messageText, actionRow, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
