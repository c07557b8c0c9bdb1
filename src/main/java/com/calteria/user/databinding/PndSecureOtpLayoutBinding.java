/*
 * Holds the five views of the secure OTP widget tree under a LinearLayout root: an inner layout, a
 * check box, an icon and two texts. bind is the only way to get an instance. It resolves the ids
 * in field order and throws at the first one that is absent, so every field of a returned binding
 * is non-null. The binding stores references only and changes no view state.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the secure OTP widget: its container, check box, icon, title and subtitle.
 */
public final class PndSecureOtpLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * pndOtpLayout is a separate LinearLayout found under the root, not the root itself; the root is
   * held in rootView.
   */
  @NonNull
  public final LinearLayout pndOtpLayout;

  /**
   * Must be a CheckBox in the layout; a different view type under this id fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final CheckBox otpCheckBox;

  @NonNull
  public final ImageView ivPndOtp;

  @NonNull
  public final TextView tvPndOtpTitle;

  @NonNull
  public final TextView tvPndOtpSubTitle;

  private PndSecureOtpLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pndOtpLayout, @NonNull CheckBox otpCheckBox, @NonNull ImageView ivPndOtp, @NonNull TextView tvPndOtpTitle, @NonNull TextView tvPndOtpSubTitle) {
    this.rootView = rootView;
    this.pndOtpLayout = pndOtpLayout;
    this.otpCheckBox = otpCheckBox;
    this.ivPndOtp = ivPndOtp;
    this.tvPndOtpTitle = tvPndOtpTitle;
    this.tvPndOtpSubTitle = tvPndOtpSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PndSecureOtpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pndOtpLayout;
      LinearLayout pndOtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (pndOtpLayout == null) {
        break missingId;
      }

      id = R.id.otpCheckBox;
      CheckBox otpCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (otpCheckBox == null) {
        break missingId;
      }

      id = R.id.ivPndOtp;
      ImageView ivPndOtp = ViewBindings.findChildViewById(rootView, id);
      if (ivPndOtp == null) {
        break missingId;
      }

      id = R.id.tvPndOtpTitle;
      TextView tvPndOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPndOtpTitle == null) {
        break missingId;
      }

      id = R.id.tvPndOtpSubTitle;
      TextView tvPndOtpSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPndOtpSubTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new PndSecureOtpLayoutBinding((LinearLayout) rootView, pndOtpLayout, otpCheckBox, ivPndOtp, tvPndOtpTitle, tvPndOtpSubTitle);
    }
    // Example: if pndOtpLayout and otpCheckBox are found but ivPndOtp is missing, id equals
    // R.id.ivPndOtp and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
