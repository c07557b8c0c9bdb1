/*
 * Binds an already inflated savings banner tree, whose root must be a LinearLayout, to four named
 * children: a banner container, an image and two texts. bind checks the ids in the order the
 * fields are declared and stops at the first absent one, so a successful binding never holds a
 * null view. On failure it throws a NullPointerException carrying that view's resource name.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the savings banner of the pick-up-and-drop screen.
 */
public final class PndSavingsSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind does not check how the four views are nested, only that each one exists somewhere under
   * the root.
   */
  @NonNull
  public final LinearLayout checkoutBannerContainer;

  @NonNull
  public final ImageView totalTaskSavingsImage;

  @NonNull
  public final TextView savingsTitle;

  @NonNull
  public final TextView savingsSubtitle;

  private PndSavingsSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout checkoutBannerContainer, @NonNull ImageView totalTaskSavingsImage, @NonNull TextView savingsTitle, @NonNull TextView savingsSubtitle) {
    this.rootView = rootView;
    this.checkoutBannerContainer = checkoutBannerContainer;
    this.totalTaskSavingsImage = totalTaskSavingsImage;
    this.savingsTitle = savingsTitle;
    this.savingsSubtitle = savingsSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PndSavingsSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkoutBannerContainer;
      LinearLayout checkoutBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBannerContainer == null) {
        break missingId;
      }

      id = R.id.totalTaskSavingsImage;
      ImageView totalTaskSavingsImage = ViewBindings.findChildViewById(rootView, id);
      if (totalTaskSavingsImage == null) {
        break missingId;
      }

      id = R.id.savingsTitle;
      TextView savingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (savingsTitle == null) {
        break missingId;
      }

      id = R.id.savingsSubtitle;
      TextView savingsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (savingsSubtitle == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's order; the cast throws a ClassCastException when
      // the root is not a LinearLayout.
      return new PndSavingsSectionBinding((LinearLayout) rootView, checkoutBannerContainer, totalTaskSavingsImage, savingsTitle, savingsSubtitle);
    }
    // getResourceName turns the int id back into its package:type/entry name so the message is
    // readable; for example, if savingsTitle is missing after two views were found, the message
    // reports the savingsTitle entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
