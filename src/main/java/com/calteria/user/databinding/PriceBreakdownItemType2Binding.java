package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calteria.user.R;

/**
 * A row of the price breakup other than distance, with the distance row's views.
 */
public final class PriceBreakdownItemType2Binding extends PriceBreakdownItemType1Binding {
  private PriceBreakdownItemType2Binding(@NonNull View rootView) {
    super(rootView);
  }

  /**
   * Inflated for the parent's layout, not added to it: the caller adds the root.
   */
  @NonNull
  public static PriceBreakdownItemType2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return new PriceBreakdownItemType2Binding(inflater.inflate(R.layout.price_breakdown_item_type_2, parent, false));
  }
}
