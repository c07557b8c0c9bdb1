/*
 * Binds the views of the offer_card layout, which is inflated straight into a parent the caller
 * supplies. Because the layout is attached during inflation, the binding's root is that parent
 * rather than a view from the layout itself. Children are searched beneath the parent.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.views.AspectRatioImageView;

import in.calteria.offerlabels.views.OfferLabelTextView;

public final class OfferCardBinding implements ViewBinding {
  public final View rootView;

  public final AspectRatioImageView mBannerIMG;

  public final CardView parent;

  public final OfferLabelTextView mOfferTV;

  public OfferCardBinding(View rootView, AspectRatioImageView mBannerIMG, CardView parent,
      OfferLabelTextView mOfferTV) {
    this.rootView = rootView;
    this.mBannerIMG = mBannerIMG;
    this.parent = parent;
    this.mOfferTV = mOfferTV;
  }

  public static OfferCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent is required, because inflation attaches directly into it and bind then searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent when parent is non-null, so the layout's views
    // become children of parent. Its return value is not used.
    inflater.inflate(R.layout.offer_card, parent);
    // bind receives parent, so rootView ends up being the caller's container.
    return bind(parent);
  }

  public static OfferCardBinding bind(View rootView) {
    int id;
    id = R.id.mBannerIMG;
    AspectRatioImageView mBannerIMG = ViewBindings.findChildViewById(rootView, id);
    if (mBannerIMG != null) {
      // The child with ID parent is a CardView inside the layout; it is separate from the inflate
      // method's parent argument.
      id = R.id.parent;
      CardView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent != null) {
        id = R.id.mOfferTV;
        OfferLabelTextView mOfferTV = ViewBindings.findChildViewById(rootView, id);
        if (mOfferTV != null) {
          // rootView stays an uncast View because it is whatever container the caller passed.
          return new OfferCardBinding(rootView, mBannerIMG, parent, mOfferTV);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
