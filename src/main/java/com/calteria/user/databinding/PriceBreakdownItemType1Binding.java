/*
 * Wraps a price breakup row that has two texts and also keeps the PricingInfo shown in it. The
 * constructor resolves text1 and then text2 through required, which throws with the resource name
 * of a missing view. setPricingInfo stores the info and copies its two texts into the views, and
 * getPricingInfo returns the last info set.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.pojo.checkout.PricingInfo;
import com.calteria.user.R;

/**
 * A distance row of the price breakup (the other rows' binding takes the same views). Setting the
 * pricing info shows its two texts.
 */
public class PriceBreakdownItemType1Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Null until setPricingInfo is first called.
   */
  @Nullable
  private PricingInfo pricingInfo;

  /**
   * Package-private, so code outside the package gets instances from inflate; rootView is kept as
   * a plain View, so a root of any type is accepted.
   */
  PriceBreakdownItemType1Binding(@NonNull View rootView) {
    this.rootView = rootView;
    this.text1 = required(rootView, R.id.text1);
    this.text2 = required(rootView, R.id.text2);
  }

  private static TextView required(View rootView, int id) {
    TextView view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @Nullable
  public PricingInfo getPricingInfo() {
    return pricingInfo;
  }

  public void setPricingInfo(@Nullable PricingInfo pricingInfo) {
    this.pricingInfo = pricingInfo;
    // A null info clears both texts instead of leaving their previous values.
    text1.setText(pricingInfo == null ? null : pricingInfo.getText1());
    text2.setText(pricingInfo == null ? null : pricingInfo.getText2());
  }

  /**
   * Inflated for the parent's layout, not added to it: the caller adds the root.
   */
  @NonNull
  public static PriceBreakdownItemType1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return new PriceBreakdownItemType1Binding(inflater.inflate(R.layout.price_breakdown_item_type_1, parent, false));
  }
}
