/*
 * Binds the merchant-led referral strip, a FrameLayout root with a title and a subTitle text view,
 * and keeps the item currently shown in it. bind or inflate first resolves the two text views.
 * setItem then stores an item and copies its title and subtitle into them, and getItem returns
 * whatever was last stored. The item is the only mutable state. The text views are not refreshed
 * when the item changes on its own, only when setItem is called again.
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
import android.widget.FrameLayout;
import com.calteria.components.postorder.BottomMerchantLedReferralView;
import com.calteria.user.R;

/**
 * Binding for the merchant-led referral strip. Setting item shows its title and sub title.
 */
public final class BottomMerchantLedReferralViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  /**
   * Starts as null until setItem is called. It holds the last value passed in, including null.
   */
  @Nullable
  private BottomMerchantLedReferralView.MerchantLedReferralItem item;

  private BottomMerchantLedReferralViewBinding(@NonNull FrameLayout rootView, @NonNull TextView title, @NonNull TextView subTitle) {
    this.rootView = rootView;
    this.title = title;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Nullable
  public BottomMerchantLedReferralView.MerchantLedReferralItem getItem() {
    return item;
  }

  /**
   * Stores the item first, then writes both texts, so getItem and the visible texts agree after
   * the call returns.
   */
  public void setItem(@Nullable BottomMerchantLedReferralView.MerchantLedReferralItem item) {
    this.item = item;
    // A null item clears both texts instead of leaving the previous item's values on screen.
    title.setText(item == null ? null : item.getTitle());
    subTitle.setText(item == null ? null : item.getSubTitle());
  }

  @NonNull
  public static BottomMerchantLedReferralViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.bottom_merchant_led_referral_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMerchantLedReferralViewBinding bind(@NonNull View rootView) {
    int id;
    // title is checked before subTitle, so when both are missing the exception names title.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new BottomMerchantLedReferralViewBinding((FrameLayout) rootView, title, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
