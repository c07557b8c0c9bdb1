/*
 * Binds the coupon_bottom_sheet layout, whose root is the custom CouponBottomSheet view, to
 * thirteen typed child fields. These are icons, title, subtitle and code texts, copy controls, a
 * show/hide container, two RecyclerViews and the apply button. The inflate overloads end in bind,
 * which searches the children in declaration order and builds the holder only when every one is
 * found. The first child not found aborts the search and becomes a NullPointerException naming its
 * resource id, so later children are never looked up.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import in.calteria.store.storeUtil.CouponBottomSheet;

/**
 * Binding for the coupon bottom sheet: coupon icon, title, subtitle and code, copy controls, the terms toggle with its lists, and the apply button.
 */
public final class CouponBottomSheetBinding implements ViewBinding {
  /**
   * Typed as the custom CouponBottomSheet rather than a platform layout, so getRoot hands callers
   * that class directly.
   */
  @NonNull
  public final CouponBottomSheet rootView;

  @NonNull
  public final ImageView couponSheetLeftIcon;

  @NonNull
  public final TextView couponTitleTv;

  @NonNull
  public final TextView couponSubtitleTv;

  @NonNull
  public final TextView couponCodeTv;

  /**
   * The copy text and the copy icon are separate views with separate ids, and bind requires both.
   */
  @NonNull
  public final TextView copyCouponCodeTv;

  @NonNull
  public final ImageView copyCouponIconIv;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView dismissIc;

  /**
   * Container with id llViewShowHide, bound as a LinearLayout. A view of another class under that
   * id fails with ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout llViewShowHide;

  /**
   * This list and autoGenTnCsRv are found by separate ids, and both must be present in the layout
   * for bind to succeed.
   */
  @NonNull
  public final RecyclerView coupontnCsRv;

  @NonNull
  public final RecyclerView autoGenTnCsRv;

  @NonNull
  public final Button applyButton;

  private CouponBottomSheetBinding(@NonNull CouponBottomSheet rootView, @NonNull ImageView couponSheetLeftIcon, @NonNull TextView couponTitleTv, @NonNull TextView couponSubtitleTv, @NonNull TextView couponCodeTv, @NonNull TextView copyCouponCodeTv, @NonNull ImageView copyCouponIconIv, @NonNull TextView titleText, @NonNull ImageView closeIcon, @NonNull ImageView dismissIc, @NonNull LinearLayout llViewShowHide, @NonNull RecyclerView coupontnCsRv, @NonNull RecyclerView autoGenTnCsRv, @NonNull Button applyButton) {
    this.rootView = rootView;
    this.couponSheetLeftIcon = couponSheetLeftIcon;
    this.couponTitleTv = couponTitleTv;
    this.couponSubtitleTv = couponSubtitleTv;
    this.couponCodeTv = couponCodeTv;
    this.copyCouponCodeTv = copyCouponCodeTv;
    this.copyCouponIconIv = copyCouponIconIv;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.dismissIc = dismissIc;
    this.llViewShowHide = llViewShowHide;
    this.coupontnCsRv = coupontnCsRv;
    this.autoGenTnCsRv = autoGenTnCsRv;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public CouponBottomSheet getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here, and the root is added to the parent explicitly below. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.coupon_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With thirteen sequential lookups, a layout missing several of these ids reports only the
    // earliest one in this order. For example, with both closeIcon and applyButton absent, the
    // message names closeIcon.
    missingId: {
      id = R.id.couponSheetLeftIcon;
      ImageView couponSheetLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponSheetLeftIcon == null) {
        break missingId;
      }

      id = R.id.couponTitleTv;
      TextView couponTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleTv == null) {
        break missingId;
      }

      id = R.id.couponSubtitleTv;
      TextView couponSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (couponSubtitleTv == null) {
        break missingId;
      }

      id = R.id.couponCodeTv;
      TextView couponCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeTv == null) {
        break missingId;
      }

      id = R.id.copyCouponCodeTv;
      TextView copyCouponCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (copyCouponCodeTv == null) {
        break missingId;
      }

      id = R.id.copyCouponIconIv;
      ImageView copyCouponIconIv = ViewBindings.findChildViewById(rootView, id);
      if (copyCouponIconIv == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dismissIc;
      ImageView dismissIc = ViewBindings.findChildViewById(rootView, id);
      if (dismissIc == null) {
        break missingId;
      }

      id = R.id.llViewShowHide;
      LinearLayout llViewShowHide = ViewBindings.findChildViewById(rootView, id);
      if (llViewShowHide == null) {
        break missingId;
      }

      id = R.id.coupontnCsRv;
      RecyclerView coupontnCsRv = ViewBindings.findChildViewById(rootView, id);
      if (coupontnCsRv == null) {
        break missingId;
      }

      id = R.id.autoGenTnCsRv;
      RecyclerView autoGenTnCsRv = ViewBindings.findChildViewById(rootView, id);
      if (autoGenTnCsRv == null) {
        break missingId;
      }

      id = R.id.applyButton;
      // This is the last lookup; reaching the return below means all thirteen children were found.
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a CouponBottomSheet; otherwise
      // ClassCastException is thrown, not the missing-id error.
      return new CouponBottomSheetBinding((CouponBottomSheet) rootView, couponSheetLeftIcon, couponTitleTv, couponSubtitleTv, couponCodeTv, copyCouponCodeTv, copyCouponIconIv, titleText, closeIcon, dismissIc, llViewShowHide, coupontnCsRv, autoGenTnCsRv, applyButton);
    }
    // getResourceName renders the int id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
