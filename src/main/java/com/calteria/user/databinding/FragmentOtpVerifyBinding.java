/*
 * Gives the OTP verify layout typed, non-null references to ten child views: the image and
 * caption, the code field and its error line, the continue button, the call-me row with its button
 * and loader, and the skip-now row with its button. inflate builds the layout and hands its root
 * to bind. bind checks the ten ids one by one, in a fixed order, before calling the private
 * constructor. If any id is absent, no binding is returned; an exception names the first id that
 * was missing.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the OTP entry screen of onboarding: the code field, its error line, continue, call-me and skip-now rows.
 */
public final class FragmentOtpVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final EditText otpEditText;

  @NonNull
  public final TextView otpErrorMessage;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout callMeContainer;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar callMeLoader;

  @NonNull
  public final LinearLayout skipNowContainer;

  @NonNull
  public final TextView skipNowButton;

  /**
   * Private, so a binding exists only after bind has located all ten views; every field is final,
   * so references never change afterwards.
   */
  private FragmentOtpVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView captionText, @NonNull EditText otpEditText, @NonNull TextView otpErrorMessage, @NonNull Button continueButton, @NonNull LinearLayout callMeContainer, @NonNull Button primaryButton, @NonNull ProgressBar callMeLoader, @NonNull LinearLayout skipNowContainer, @NonNull TextView skipNowButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.captionText = captionText;
    this.otpEditText = otpEditText;
    this.otpErrorMessage = otpErrorMessage;
    this.continueButton = continueButton;
    this.callMeContainer = callMeContainer;
    this.primaryButton = primaryButton;
    this.callMeLoader = callMeLoader;
    this.skipNowContainer = skipNowContainer;
    this.skipNowButton = skipNowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise parent, which may be null,
   * only shapes the root's layout params.
   */
  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so when several ids are missing, the one earliest in this
    // sequence is reported. For example, if otpErrorMessage and skipNowButton are both absent, the
    // message names otpErrorMessage.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Typed as EditText, so the view with this id must be an EditText or a subclass, or the
      // assignment throws ClassCastException instead of reporting a missing view.
      id = R.id.otpEditText;
      EditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.otpErrorMessage;
      TextView otpErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (otpErrorMessage == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      id = R.id.callMeLoader;
      ProgressBar callMeLoader = ViewBindings.findChildViewById(rootView, id);
      if (callMeLoader == null) {
        break missingId;
      }

      id = R.id.skipNowContainer;
      LinearLayout skipNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (skipNowContainer == null) {
        break missingId;
      }

      id = R.id.skipNowButton;
      TextView skipNowButton = ViewBindings.findChildViewById(rootView, id);
      if (skipNowButton == null) {
        break missingId;
      }

      // All ten views were found; the root must be a LinearLayout, or the cast throws.
      return new FragmentOtpVerifyBinding((LinearLayout) rootView, imageView, captionText, otpEditText, otpErrorMessage, continueButton, callMeContainer, primaryButton, callMeLoader, skipNowContainer, skipNowButton);
    }
    // The numeric id is turned into its full resource name so the exception message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
