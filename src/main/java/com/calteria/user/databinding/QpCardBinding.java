/*
 * Gives typed access to the four children of the qp_card layout. inflate creates the view tree and
 * passes its root to bind. bind looks up cardImage, maskedNumber, cvvEditText and continueButton
 * in that order, then either wraps them with the ConstraintLayout root or throws a
 * NullPointerException naming the first id it could not find. bind can also be called directly on
 * a root inflated elsewhere.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for layout qp_card: the card CVV sheet (card image, last digits, CVV field, continue button).
 */
public final class QpCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView maskedNumber;

  /**
   * Holds the CVV field; the binding only keeps the reference and does no checks or formatting on
   * its text.
   */
  @NonNull
  public final AppCompatEditText cvvEditText;

  @NonNull
  public final Button continueButton;

  private QpCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cardImage, @NonNull AppCompatTextView maskedNumber, @NonNull AppCompatEditText cvvEditText, @NonNull Button continueButton) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.maskedNumber = maskedNumber;
    this.cvvEditText = cvvEditText;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QpCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root carries no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QpCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the root itself, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.qp_card, parent, false);
    // Requires a non-null parent when true; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QpCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardImage;
      AppCompatImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.maskedNumber;
      AppCompatTextView maskedNumber = ViewBindings.findChildViewById(rootView, id);
      if (maskedNumber == null) {
        break missingId;
      }

      id = R.id.cvvEditText;
      AppCompatEditText cvvEditText = ViewBindings.findChildViewById(rootView, id);
      if (cvvEditText == null) {
        break missingId;
      }

      id = R.id.continueButton;
      // Typed as Button, so the view with this id must be a Button or a subclass, otherwise the
      // assignment throws ClassCastException.
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new QpCardBinding((ConstraintLayout) rootView, cardImage, maskedNumber, cvvEditText, continueButton);
    }
    // If only cvvEditText is absent, id still equals R.id.cvvEditText here and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
