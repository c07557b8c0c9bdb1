/*
 * Gives typed access to a LinearLayout-rooted layout with two nested LinearLayouts and an
 * ImageView. bind is the only entry point: it takes an already inflated root, finds
 * referralContainer, animatingView and ivPillionReferralLogo by id in that order, and throws with
 * the first missing id's resource name. The binding is created only when all three are present.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the pillion referral banner: its container, the animated row and the logo.
 */
public final class PillionReferralCalteriaCashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id beneath the root. It is held apart from rootView, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout referralContainer;

  /**
   * Kept as its own field so callers can change this row without looking it up again.
   */
  @NonNull
  public final LinearLayout animatingView;

  @NonNull
  public final ImageView ivPillionReferralLogo;

  private PillionReferralCalteriaCashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout referralContainer, @NonNull LinearLayout animatingView, @NonNull ImageView ivPillionReferralLogo) {
    this.rootView = rootView;
    this.referralContainer = referralContainer;
    this.animatingView = animatingView;
    this.ivPillionReferralLogo = ivPillionReferralLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PillionReferralCalteriaCashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.referralContainer;
      LinearLayout referralContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralContainer == null) {
        break missingId;
      }

      // Checked only after referralContainer is found, so the order of these lookups decides which
      // id is reported.
      id = R.id.animatingView;
      LinearLayout animatingView = ViewBindings.findChildViewById(rootView, id);
      if (animatingView == null) {
        break missingId;
      }

      id = R.id.ivPillionReferralLogo;
      ImageView ivPillionReferralLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPillionReferralLogo == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException for any other view type.
      return new PillionReferralCalteriaCashBinding((LinearLayout) rootView, referralContainer, animatingView, ivPillionReferralLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
