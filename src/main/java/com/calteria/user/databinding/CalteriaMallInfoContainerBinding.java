/*
 * Binds the mall header's info block, a ConstraintLayout root with a title, a subtitle, a
 * separator view and a delivery-time text. bind is the only factory. It takes an existing view,
 * finds the four children by id in order, and returns the binding or throws a NullPointerException
 * naming the first missing id. The separator is kept as a plain View, so callers can change it,
 * for example its visibility, alongside the delivery-time text.
 */
package com.calteria.user.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the mall header's info block: the mall's title, its subtitle and its delivery time
 * after a separator.
 */
public final class CalteriaMallInfoContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView calteriaMallTitle;

  @NonNull
  public final TextView calteriaMallSubTitle;

  /**
   * Any view type satisfies this field, because the lookup asks only for a View.
   */
  @NonNull
  public final View etaSeparator;

  @NonNull
  public final TextView calteriaMallEta;

  /**
   * Private, so bind is the only way to build an instance and no field is ever null.
   */
  private CalteriaMallInfoContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calteriaMallTitle,
      @NonNull TextView calteriaMallSubTitle,
      @NonNull View etaSeparator,
      @NonNull TextView calteriaMallEta) {
    this.rootView = rootView;
    this.calteriaMallTitle = calteriaMallTitle;
    this.calteriaMallSubTitle = calteriaMallSubTitle;
    this.etaSeparator = etaSeparator;
    this.calteriaMallEta = calteriaMallEta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalteriaMallInfoContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With no inflate method, callers must pass a view that already contains these ids, for
    // example the included block of a larger layout.
    missingId: {
      id = R.id.calteriaMallTitle;
      TextView calteriaMallTitle = ViewBindings.findChildViewById(rootView, id);
      if (calteriaMallTitle == null) {
        break missingId;
      }

      id = R.id.calteriaMallSubTitle;
      TextView calteriaMallSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (calteriaMallSubTitle == null) {
        break missingId;
      }

      id = R.id.etaSeparator;
      View etaSeparator = ViewBindings.findChildViewById(rootView, id);
      if (etaSeparator == null) {
        break missingId;
      }

      id = R.id.calteriaMallEta;
      TextView calteriaMallEta = ViewBindings.findChildViewById(rootView, id);
      if (calteriaMallEta == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children were found.
      return new CalteriaMallInfoContainerBinding((ConstraintLayout) rootView,
          calteriaMallTitle,
          calteriaMallSubTitle,
          etaSeparator,
          calteriaMallEta);
    }
    // Runs only after a break, so the reported name is that of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
