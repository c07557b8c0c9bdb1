/*
 * Binds an already inflated drop location widget view, which must be a LinearLayout, to typed
 * references to its container, title, subtitle, button and RecyclerView of recent drop locations.
 * No inflate method is defined here, so the caller inflates the layout and passes its root to
 * bind. bind resolves the five children by id in declaration order and throws on the first one
 * absent, so a view built from another layout fails here rather than later when a field is used.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the drop location widget: title, subtitle, the drop location button and the recent drop locations.
 */
public final class DropLocationWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dropLocationContainer;

  @NonNull
  public final TextView dropLocationTitle;

  @NonNull
  public final TextView dropLocationSubtitle;

  @NonNull
  public final Button dropLocationButton;

  /**
   * Only looked up here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recentDropLocationList;

  private DropLocationWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dropLocationContainer, @NonNull TextView dropLocationTitle, @NonNull TextView dropLocationSubtitle, @NonNull Button dropLocationButton, @NonNull RecyclerView recentDropLocationList) {
    this.rootView = rootView;
    this.dropLocationContainer = dropLocationContainer;
    this.dropLocationTitle = dropLocationTitle;
    this.dropLocationSubtitle = dropLocationSubtitle;
    this.dropLocationButton = dropLocationButton;
    this.recentDropLocationList = recentDropLocationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropLocationWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dropLocationContainer;
      LinearLayout dropLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationContainer == null) {
        break missingId;
      }

      id = R.id.dropLocationTitle;
      TextView dropLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationTitle == null) {
        break missingId;
      }

      id = R.id.dropLocationSubtitle;
      TextView dropLocationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationSubtitle == null) {
        break missingId;
      }

      id = R.id.dropLocationButton;
      Button dropLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (dropLocationButton == null) {
        break missingId;
      }

      id = R.id.recentDropLocationList;
      // Checked last, so if both the button and this list are missing, the exception names
      // dropLocationButton.
      RecyclerView recentDropLocationList = ViewBindings.findChildViewById(rootView, id);
      if (recentDropLocationList == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is given a view of
      // another type, and that happens only after every child lookup has succeeded.
      return new DropLocationWidgetBinding((LinearLayout) rootView, dropLocationContainer, dropLocationTitle, dropLocationSubtitle, dropLocationButton, recentDropLocationList);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message
    // identifies the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
