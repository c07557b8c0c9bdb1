/*
 * Binds an already inflated BxgyOfferProgressItemLayout to its image and text children; there is
 * no inflate here. bind looks up image first, then text, and throws a NullPointerException naming
 * the first ID that was missing.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.calteria.productlist.BxgyOfferProgressItemLayout;

public final class BxgyOfferProgressBinding implements ViewBinding {
  public final BxgyOfferProgressItemLayout rootView;

  public final AppCompatImageView image;

  public final AppCompatTextView text;

  public BxgyOfferProgressBinding(BxgyOfferProgressItemLayout rootView, AppCompatImageView image,
      AppCompatTextView text) {
    this.rootView = rootView;
    this.image = image;
    this.text = text;
  }

  public static BxgyOfferProgressBinding bind(View view) {
    int id;
    id = R.id.image;
    AppCompatImageView image = ViewBindings.findChildViewById(view, id);
    if (image != null) {
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(view, id);
      if (text != null) {
        // The cast requires bind to receive the layout's root view itself, not an ancestor;
        // another type throws ClassCastException.
        return new BxgyOfferProgressBinding((BxgyOfferProgressItemLayout) view, image, text);
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public BxgyOfferProgressItemLayout getRoot() {
    return rootView;
  }
}
