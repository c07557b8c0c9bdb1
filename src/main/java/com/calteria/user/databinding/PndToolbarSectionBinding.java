/*
 * Binds the toolbar title block, rooted at a LinearLayout, to its title and subtitle texts, and
 * throws with the first missing id's resource name when either is absent.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the title block in the pick-up-and-drop toolbar.
 */
public final class PndToolbarSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarSubtitle;

  private PndToolbarSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView toolbarTitle, @NonNull TextView toolbarSubtitle) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.toolbarSubtitle = toolbarSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PndToolbarSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // toolbarTitle is checked before toolbarSubtitle, so when both are missing the message names
      // toolbarTitle.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarSubtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      // Casts the root; a root that is not a LinearLayout throws a ClassCastException even though
      // both texts were found.
      return new PndToolbarSectionBinding((LinearLayout) rootView, toolbarTitle, toolbarSubtitle);
    }
    // getResourceName gives the id's package:type/entry name, so the message can be read without
    // looking up the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
