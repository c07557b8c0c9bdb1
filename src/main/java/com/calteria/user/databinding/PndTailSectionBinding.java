/*
 * Binds the package contents tree, rooted at a LinearLayout, to a container, an icon, a title, an
 * editable field and a text for the chosen contents. bind checks the five ids one after another in
 * that order and builds the binding only once all are found. Otherwise it throws a
 * NullPointerException with the first missing view's resource name. The binding keeps references
 * only, so text typed into packageContentsField and the value in selectedContentsText stay in the
 * views and are read from them directly.
 */
package com.calteria.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * Binding for the package contents row: its container, field, icon, title and the chosen contents.
 */
public final class PndTailSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView packageContentsIcon;

  @NonNull
  public final TextView packageContentsTitle;

  /**
   * Declared as EditText, so the view with this id must be an EditText or a subclass; a plain
   * TextView there passes the null check but fails the assignment in bind.
   */
  @NonNull
  public final EditText packageContentsField;

  @NonNull
  public final TextView selectedContentsText;

  private PndTailSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout, @NonNull ImageView packageContentsIcon, @NonNull TextView packageContentsTitle, @NonNull EditText packageContentsField, @NonNull TextView selectedContentsText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.packageContentsIcon = packageContentsIcon;
    this.packageContentsTitle = packageContentsTitle;
    this.packageContentsField = packageContentsField;
    this.selectedContentsText = selectedContentsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PndTailSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.packageContentsIcon;
      ImageView packageContentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageContentsIcon == null) {
        break missingId;
      }

      id = R.id.packageContentsTitle;
      TextView packageContentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageContentsTitle == null) {
        break missingId;
      }

      // Checked after the title, so a layout missing both the title and the field reports
      // packageContentsTitle.
      id = R.id.packageContentsField;
      EditText packageContentsField = ViewBindings.findChildViewById(rootView, id);
      if (packageContentsField == null) {
        break missingId;
      }

      id = R.id.selectedContentsText;
      TextView selectedContentsText = ViewBindings.findChildViewById(rootView, id);
      if (selectedContentsText == null) {
        break missingId;
      }

      // Throws a ClassCastException when the root is not a LinearLayout.
      return new PndTailSectionBinding((LinearLayout) rootView, containerLayout, packageContentsIcon, packageContentsTitle, packageContentsField, selectedContentsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
