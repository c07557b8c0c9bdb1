/*
 * Binds the age_consent_blocker layout, a LinearLayout root holding a container, four text views,
 * a confirm Button, a consent CheckBox and a close ImageView. inflate creates the view tree and
 * optionally attaches it to a parent, then hands it to bind. bind finds the eight children by id,
 * stopping at the first one that is absent, and either returns a fully populated binding or throws
 * a NullPointerException that names the absent id. Nothing in the class stores listener or
 * checkbox state; callers read and wire the views through the public fields.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Binding for the age_consent_blocker layout: container, title, subtitle, consentText, warningText, confirmButton, consentCheckbox, closeButton.
 */
public final class AgeConsentBlockerBinding implements ViewBinding {
  /**
   * The outer LinearLayout is separate from container, which is a child found by its own id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView consentText;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox consentCheckbox;

  @NonNull
  public final ImageView closeButton;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private AgeConsentBlockerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView consentText, @NonNull TextView warningText, @NonNull Button confirmButton, @NonNull CheckBox consentCheckbox, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.consentText = consentText;
    this.warningText = warningText;
    this.confirmButton = confirmButton;
    this.consentCheckbox = consentCheckbox;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeConsentBlockerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which yields a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgeConsentBlockerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the root view can be passed
    // straight to bind.
    View root = inflater.inflate(R.layout.age_consent_blocker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgeConsentBlockerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view. For example,
    // a layout that lacks confirmButton but has the first five views exits with id equal to
    // R.id.confirmButton.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.consentText;
      TextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.consentCheckbox;
      CheckBox consentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown.
      return new AgeConsentBlockerBinding((LinearLayout) rootView, container, title, subtitle, consentText, warningText, confirmButton, consentCheckbox, closeButton);
    }
    // getResourceName turns the integer id into its resource name, so the error message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
