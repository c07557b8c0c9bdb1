/*
 * Binds the header of the repeat-variant sheet, either inflated on its own or bound on an included
 * view, as RepeatVariantBottomSheetBinding does. bind searches the given root for iconBackground,
 * titleText, subtitleText and closeButton, in that order. It returns them with the
 * ConstraintLayout root, or throws a NullPointerException naming the first id it could not find.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the header of the repeat-variant sheet: icon background, title, subtitle and close button.
 */
public final class RepeatVariantSheetHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View iconBackground;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * An ImageView used as the close control; the binding attaches no click listener.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Private; instances come only from bind.
   */
  private RepeatVariantSheetHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View iconBackground, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.iconBackground = iconBackground;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatVariantSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatVariantSheetHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false so the returned view is the header root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.repeat_variant_sheet_header, parent, false);
    // Needs a non-null parent when true; a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatVariantSheetHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconBackground;
      View iconBackground = ViewBindings.findChildViewById(rootView, id);
      if (iconBackground == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new RepeatVariantSheetHeaderBinding((ConstraintLayout) rootView, iconBackground, titleText, subtitleText, closeButton);
    }
    // Because the header is bound from the sheet's bind, this message also reaches callers of
    // RepeatVariantBottomSheetBinding.bind, for example naming closeButton when only that id is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
