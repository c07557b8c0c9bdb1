/*
 * Binds a MultipleAddressLayout root to one icon child and three text children. bind looks them up
 * in the order icon, selectAddressBtn, subtitle, title, each nested in the previous success. Any
 * null falls through to one throw that names the last ID tried. The ID constants here come from a
 * different imported package than in the neighbouring bindings, so these IDs must exist in that
 * package's resources.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.visa.R;

import in.core.checkout.widgets.MultipleAddressLayout;

public final class MultipleAddressBinding implements ViewBinding {
  public final MultipleAddressLayout rootView;

  public final AppCompatImageView multipleAddressIcon;

  public final AppCompatTextView multipleAddressInfo;

  public final AppCompatTextView multipleAddressText;

  public final AppCompatTextView multipleAddressTitle;

  public MultipleAddressBinding(MultipleAddressLayout rootView, AppCompatImageView multipleAddressIcon,
      AppCompatTextView multipleAddressInfo, AppCompatTextView multipleAddressText,
      AppCompatTextView multipleAddressTitle) {
    this.rootView = rootView;
    this.multipleAddressIcon = multipleAddressIcon;
    this.multipleAddressInfo = multipleAddressInfo;
    this.multipleAddressText = multipleAddressText;
    this.multipleAddressTitle = multipleAddressTitle;
  }

  public static MultipleAddressBinding bind(View view) {
    int id;
    // Field names and IDs differ. multipleAddressIcon is found at icon, multipleAddressInfo at
    // selectAddressBtn, multipleAddressText at subtitle and multipleAddressTitle at title.
    id = R.id.icon;
    AppCompatImageView multipleAddressIcon = ViewBindings.findChildViewById(view, id);
    if (multipleAddressIcon != null) {
      id = R.id.selectAddressBtn;
      AppCompatTextView multipleAddressInfo = ViewBindings.findChildViewById(view, id);
      if (multipleAddressInfo != null) {
        id = R.id.subtitle;
        AppCompatTextView multipleAddressText = ViewBindings.findChildViewById(view, id);
        if (multipleAddressText != null) {
          id = R.id.title;
          AppCompatTextView multipleAddressTitle = ViewBindings.findChildViewById(view, id);
          if (multipleAddressTitle != null) {
            // Requires the passed view to be the MultipleAddressLayout itself; another type throws
            // ClassCastException.
            return new MultipleAddressBinding((MultipleAddressLayout) view, multipleAddressIcon, multipleAddressInfo, multipleAddressText, multipleAddressTitle);
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public MultipleAddressLayout getRoot() {
    return rootView;
  }
}
