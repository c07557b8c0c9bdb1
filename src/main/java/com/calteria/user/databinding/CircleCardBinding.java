/*
 * Holds typed references to the FrameLayout root of circle_card and the seven views inside it, so
 * callers read fields instead of calling findViewById. Both inflate overloads inflate the layout
 * and hand the root to bind. bind looks up each view by id, throws at the first one that is
 * missing, and only then calls the private constructor. Because that constructor is the only way
 * to create an instance, every field of a returned binding is non-null.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the circle_card layout: tipPartnerIcon, divider, tipIcon, subtitle, tipTitleIcon, name, actionButton.
 */
public final class CircleCardBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to FrameLayout. A root of any other type
   * makes bind fail with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView tipPartnerIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView tipTitleIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button actionButton;

  private CircleCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView tipPartnerIcon, @NonNull View divider, @NonNull ImageView tipIcon, @NonNull TextView subtitle, @NonNull ImageView tipTitleIcon, @NonNull TextView name, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.tipPartnerIcon = tipPartnerIcon;
    this.divider = divider;
    this.tipIcon = tipIcon;
    this.subtitle = subtitle;
    this.tipTitleIcon = tipTitleIcon;
    this.name = name;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are generated for the root; the caller must
   * supply them when it adds the view somewhere.
   */
  @NonNull
  public static CircleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params built from it;
   * attaching happens afterwards through addView. Passing attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static CircleCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.circle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order. If tipPartnerIcon and name are both absent, the exception
    // names tipPartnerIcon, because the block is left at the first failure.
    missingId: {
      id = R.id.tipPartnerIcon;
      ImageView tipPartnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipPartnerIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tipIcon;
      ImageView tipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tipTitleIcon;
      ImageView tipTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipTitleIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new CircleCardBinding((FrameLayout) rootView, tipPartnerIcon, divider, tipIcon, subtitle, tipTitleIcon, name, actionButton);
    }
    // id still holds the id of the lookup that failed; getResourceName turns it into the
    // package:type/entry form that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
