/*
 * Binds the delivery type row tree, rooted at a LinearLayout, to a container, a check box and two
 * texts. The binding only holds the views and sets no listeners or text, so reading or toggling
 * deliveryTypeCheckBox is left to the code that owns the binding. bind checks the ids in order and
 * reports the first missing one.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the delivery type row of the pick-up-and-drop screen.
 */
public final class PndSearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout deliveryTypeContainer;

  /**
   * Typed as CheckBox, so the layout's view with this id must be a CheckBox or a subclass;
   * otherwise assigning it in bind throws a ClassCastException.
   */
  @NonNull
  public final CheckBox deliveryTypeCheckBox;

  @NonNull
  public final TextView deliveryTypeTitle;

  @NonNull
  public final TextView deliveryTypeSubtitle;

  private PndSearchBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout deliveryTypeContainer, @NonNull CheckBox deliveryTypeCheckBox, @NonNull TextView deliveryTypeTitle, @NonNull TextView deliveryTypeSubtitle) {
    this.rootView = rootView;
    this.deliveryTypeContainer = deliveryTypeContainer;
    this.deliveryTypeCheckBox = deliveryTypeCheckBox;
    this.deliveryTypeTitle = deliveryTypeTitle;
    this.deliveryTypeSubtitle = deliveryTypeSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PndSearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // deliveryTypeContainer is checked first, so if it and any later view are both absent, the
      // error names the container.
      id = R.id.deliveryTypeContainer;
      LinearLayout deliveryTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeContainer == null) {
        break missingId;
      }

      id = R.id.deliveryTypeCheckBox;
      CheckBox deliveryTypeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeCheckBox == null) {
        break missingId;
      }

      id = R.id.deliveryTypeTitle;
      TextView deliveryTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeTitle == null) {
        break missingId;
      }

      id = R.id.deliveryTypeSubtitle;
      TextView deliveryTypeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeSubtitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null.
      return new PndSearchBarBinding((LinearLayout) rootView, deliveryTypeContainer, deliveryTypeCheckBox, deliveryTypeTitle, deliveryTypeSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
