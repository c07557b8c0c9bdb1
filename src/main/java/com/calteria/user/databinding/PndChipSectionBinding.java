/*
 * Gives typed access to a LinearLayout-rooted section made of a nested LinearLayout, a TextView
 * and a Button. bind is the only entry point: it takes an already inflated root and resolves
 * snackbarLayout, snackbarText and retryButton by id, in that order. It builds the binding only
 * when all three exist; otherwise it throws, naming the first id that was missing.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the snackbar row of the pick-up-and-drop screen: message and retry button.
 */
public final class PndChipSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout distinct from rootView, found by id beneath it.
   */
  @NonNull
  public final LinearLayout snackbarLayout;

  @NonNull
  public final TextView snackbarText;

  @NonNull
  public final Button retryButton;

  private PndChipSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout snackbarLayout, @NonNull TextView snackbarText, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.snackbarLayout = snackbarLayout;
    this.snackbarText = snackbarText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PndChipSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.snackbarLayout;
      LinearLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      // The text is searched from the root, not from snackbarLayout, so it is found wherever it
      // sits in the root's subtree.
      id = R.id.snackbarText;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new PndChipSectionBinding((LinearLayout) rootView, snackbarLayout, snackbarText, retryButton);
    }
    // Reached only through a break; id then holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
