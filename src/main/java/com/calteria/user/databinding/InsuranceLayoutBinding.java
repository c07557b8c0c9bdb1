/*
 * Binds an existing view whose root is a LinearLayout with one required LinearLayout child,
 * insuranceCard. There is no inflate method, so the caller inflates the view and passes it to
 * bind.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the pillion insurance card.
 */
public final class InsuranceLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout insuranceCard;

  private InsuranceLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout insuranceCard) {
    this.rootView = rootView;
    this.insuranceCard = insuranceCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.insuranceCard;
      // The lookup skips rootView itself, so the root cannot stand in as insuranceCard even though
      // both are LinearLayouts.
      LinearLayout insuranceCard = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCard == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new InsuranceLayoutBinding((LinearLayout) rootView, insuranceCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
