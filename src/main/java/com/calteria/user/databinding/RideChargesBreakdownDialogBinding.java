/*
 * Wraps the ride charges breakdown dialog layout with typed references to its header, list and
 * three labels. Callers either inflate the layout through one of the inflate overloads, which then
 * delegate to bind, or call bind directly on a tree inflated elsewhere; in both routes bind
 * resolves all five children or throws naming the missing id.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the ride charges breakdown dialog: header, the breakdown list and the total, actual total and terms labels.
 */
public final class RideChargesBreakdownDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView fourthLabel;

  private RideChargesBreakdownDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle, @NonNull RecyclerView list, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.list = list;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static RideChargesBreakdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideChargesBreakdownDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent only so the inflater can build fitting layout params, and always passes false
    // for attaching; with false the inflater returns the inflated root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.ride_charges_breakdown_dialog, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException, so parent is
    // required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideChargesBreakdownDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast expects the layout root to be a
      // LinearLayout.
      return new RideChargesBreakdownDialogBinding((LinearLayout) rootView, headerTitle, list, firstLabel, secondLabel, fourthLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
