/*
 * Binds bottom_sheet_verify_otp, a LinearLayout root holding twelve required views: an icon, two
 * title lines, the OTP field with its error line, a footer, primary and secondary buttons, a
 * call-me row and a loading row with its progress bar and message. inflate produces the tree and
 * can attach it to a parent, then calls bind. bind resolves the twelve children in declaration
 * order and either builds the binding or throws a NullPointerException for the first id it cannot
 * find. Which rows are visible at a given time is left to the code that holds the binding, since
 * the class sets no visibility itself.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;
import com.calteria.user.designsystem.EditText;

/**
 * Binding for the OTP bottom sheet of deferred registration: titles, the code field, its error line, continue, call-me and loading rows.
 */
public final class BottomSheetVerifyOtpBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot. The call-me and loading rows are separate
   * LinearLayout children.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleText;

  /**
   * This is the design-system EditText class imported from the app, not android.widget.EditText,
   * so the view with this id must be of that type.
   */
  @NonNull
  public final EditText otpEditText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout callMeContainer;

  @NonNull
  public final Button primaryButton;

  /**
   * Holds progressBar and messageText. They are still looked up from the root, so each is found
   * wherever it sits in the tree.
   */
  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  /**
   * Private and fed only by bind after all twelve lookups have succeeded, so every field is
   * non-null.
   */
  private BottomSheetVerifyOtpBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleLabel, @NonNull TextView titleText, @NonNull EditText otpEditText, @NonNull TextView errorText, @NonNull TextView footerText, @NonNull Button secondaryButton, @NonNull LinearLayout callMeContainer, @NonNull Button primaryButton, @NonNull LinearLayout loadingContainer, @NonNull ProgressBar progressBar, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleLabel = titleLabel;
    this.titleText = titleText;
    this.otpEditText = otpEditText;
    this.errorText = errorText;
    this.footerText = footerText;
    this.secondaryButton = secondaryButton;
    this.callMeContainer = callMeContainer;
    this.primaryButton = primaryButton;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVerifyOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params unless attachToParent is true, in which case it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_verify_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVerifyOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order matters for the error message. For example, with both errorText and progressBar
    // missing, the exception names errorText, because it is looked up first.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.otpEditText;
      EditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.callMeContainer;
      LinearLayout callMeContainer = ViewBindings.findChildViewById(rootView, id);
      if (callMeContainer == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException after the
      // lookups succeed.
      return new BottomSheetVerifyOtpBinding((LinearLayout) rootView, iconImage, titleLabel, titleText, otpEditText, errorText, footerText, secondaryButton, callMeContainer, primaryButton, loadingContainer, progressBar, messageText);
    }
    // Only reachable by a break, so id is the id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
