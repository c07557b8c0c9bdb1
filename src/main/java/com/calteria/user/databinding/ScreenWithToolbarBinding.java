/*
 * Resolves the screen's toolbar, a RelativeLayout content container with two texts, a progress bar
 * and an image, and the included failed-layout section, which becomes a nested
 * LookingForPartnerFailedLayoutBinding. The class has only bind, so it works on a tree already
 * inflated; bind checks seven ids in order and either returns a binding holding all of them or
 * throws naming the first missing one.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the screen_with_toolbar layout as the looking-for-partner screen uses it: toolbar, content container with title, subtitle, progress and rider image, and the failed-booking row.
 */
public final class ScreenWithToolbarBinding implements ViewBinding {
  /**
   * Screen root; bind casts the view it receives to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressImageView;

  /**
   * Nested binding rather than a view; its own getRoot returns the included section root.
   */
  @NonNull
  public final LookingForPartnerFailedLayoutBinding lookingForPartnerFailedLayout;

  /**
   * Private, so every instance comes from bind with all eight members resolved.
   */
  private ScreenWithToolbarBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull RelativeLayout contentContainer, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ProgressBar progressBar, @NonNull ImageView progressImageView, @NonNull LookingForPartnerFailedLayoutBinding lookingForPartnerFailedLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.progressImageView = progressImageView;
    this.lookingForPartnerFailedLayout = lookingForPartnerFailedLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A tree lacking both progressBar and the failed section throws naming progressBar, since it is
   * checked first.
   */
  @NonNull
  public static ScreenWithToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressImageView;
      ImageView progressImageView = ViewBindings.findChildViewById(rootView, id);
      if (progressImageView == null) {
        break missingId;
      }

      id = R.id.lookingForPartnerFailedLayout;
      // Found as a plain View; the nested bind decides what it requires of it.
      View lookingForPartnerFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (lookingForPartnerFailedLayout == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws with its own missing id, so failures inside
      // the included section never reach the message below.
      LookingForPartnerFailedLayoutBinding binding_lookingForPartnerFailedLayout = LookingForPartnerFailedLayoutBinding.bind(lookingForPartnerFailedLayout);

      // The cast fails with ClassCastException unless the root is a FrameLayout, even when all
      // seven lookups succeeded.
      return new ScreenWithToolbarBinding((FrameLayout) rootView, toolbar, contentContainer, titleText, subtitleText, progressBar, progressImageView, binding_lookingForPartnerFailedLayout);
    }
    // id keeps the value of the failed lookup, which getResourceName turns into the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
