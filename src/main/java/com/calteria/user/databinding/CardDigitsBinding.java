package com.calteria.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the part of a saved card that shows its last four digits. The root is also exposed
 * as container, so both fields hold the same object.
 */
public final class CardDigitsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView lastFourDigits;

  private CardDigitsBinding(@NonNull LinearLayout rootView, @NonNull TextView lastFourDigits) {
    this.rootView = rootView;
    this.container = rootView;
    this.lastFourDigits = lastFourDigits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDigitsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lastFourDigits;
      TextView lastFourDigits = ViewBindings.findChildViewById(rootView, id);
      if (lastFourDigits == null) {
        break missingId;
      }

      return new CardDigitsBinding((LinearLayout) rootView, lastFourDigits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
