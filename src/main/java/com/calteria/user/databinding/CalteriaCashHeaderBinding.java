/*
 * Binds the Calteria Cash page header, a ConstraintLayout root with the subtitle, title, balance
 * and amount texts, a header image and a header LinearLayout. The only factory is bind, which
 * takes a view the caller has already inflated, resolves the six children in a fixed order and
 * returns the binding. If a child is missing, it throws a NullPointerException naming the child.
 * The public constructor also allows building an instance directly, which skips those lookups and
 * their null checks.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Header of the Calteria Cash page: balance, hint, offer text, header image and the expiry pill.
 */
public final class CalteriaCashHeaderBinding implements ViewBinding {
  /**
   * No nullness annotations here. Instances built through bind still have every field non-null.
   */
  public final ConstraintLayout rootView;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView balanceText;

  public final ImageView calteriaCashHeaderImageView;

  public final LinearLayout headerLayout;

  public final TextView amountText;

  /**
   * Public, so direct callers must supply non-null views themselves. bind performs that check for
   * its own callers.
   */
  public CalteriaCashHeaderBinding(ConstraintLayout rootView, TextView subtitleText, TextView titleText, TextView balanceText, ImageView calteriaCashHeaderImageView, LinearLayout headerLayout, TextView amountText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.balanceText = balanceText;
    this.calteriaCashHeaderImageView = calteriaCashHeaderImageView;
    this.headerLayout = headerLayout;
    this.amountText = amountText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method, so the header view has to come from an enclosing layout or from
   * the caller's own inflation.
   */
  public static CalteriaCashHeaderBinding bind(View rootView) {
    int id;
    // Lookups follow the constructor's order, so if subtitleText and amountText are both absent,
    // subtitleText is the one reported.
    missingId: {
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.calteriaCashHeaderImageView;
      ImageView calteriaCashHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (calteriaCashHeaderImageView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new CalteriaCashHeaderBinding((ConstraintLayout) rootView, subtitleText, titleText, balanceText, calteriaCashHeaderImageView, headerLayout, amountText);
    }
    // id still holds the value from the failed step, because each step assigns id before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
