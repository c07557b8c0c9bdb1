/*
 * Binds a list item layout whose root is an ImageCollectionWidgetItemLayout, resolving three child
 * views by id, then a fourth, and exposing them alongside the root. bind checks the children in
 * one fixed order, stops at the first id with no matching view and reports it through a
 * NullPointerException. The root serves as getRoot's result and is also stored in a second public
 * field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.ImageCollectionWidgetItemLayout;
import in.calteria.offerlabels.views.OfferLabelContainerView;

public final class ImageCollectionItemBinding implements ViewBinding {
  @NonNull
  public final ImageCollectionWidgetItemLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final OfferLabelContainerView offerLabels;

  /**
   * Never looked up by id: bind assigns the root view itself, so in a binding built by bind this
   * field and rootView refer to the same object.
   */
  @NonNull
  public final ImageCollectionWidgetItemLayout imageCollectionWidgetItemLayout;

  @NonNull
  public final AppCompatTextView textViewLabel;

  public ImageCollectionItemBinding(@NonNull ImageCollectionWidgetItemLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatImageView imageView,
      @NonNull OfferLabelContainerView offerLabels,
      @NonNull ImageCollectionWidgetItemLayout imageCollectionWidgetItemLayout,
      @NonNull AppCompatTextView textViewLabel) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.offerLabels = offerLabels;
    this.imageCollectionWidgetItemLayout = imageCollectionWidgetItemLayout;
    this.textViewLabel = textViewLabel;
  }

  @Override
  @NonNull
  public ImageCollectionWidgetItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCollectionItemBinding bind(@NonNull View rootView) {
    int resourceId = R.id.flImageCollection;
    CardView cardView = ViewBindings.findChildViewById(rootView, R.id.flImageCollection);
    if (cardView != null) {
      resourceId = R.id.ivBackground;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.ivBackground);
      if (imageView != null) {
        resourceId = R.id.ivImageCollectionWithOffer;
        OfferLabelContainerView offerLabels = ViewBindings.findChildViewById(rootView, R.id.ivImageCollectionWithOffer);
        if (offerLabels != null) {
          // This cast happens mid-chain, after three children are found, so a root of another type
          // throws ClassCastException before R.id.tvImageCollection is checked; resourceId is left
          // unchanged because this is no lookup.
          ImageCollectionWidgetItemLayout imageCollectionWidgetItemLayout = (ImageCollectionWidgetItemLayout) rootView;
          resourceId = R.id.tvImageCollection;
          AppCompatTextView textViewLabel = ViewBindings.findChildViewById(rootView, R.id.tvImageCollection);
          if (textViewLabel != null) {
            // Casts rootView again for the rootView parameter; both root arguments come from the
            // same object.
            return new ImageCollectionItemBinding((ImageCollectionWidgetItemLayout) rootView,
                cardView, imageView, offerLabels, imageCollectionWidgetItemLayout, textViewLabel);
          }
        }
      }
    }
    // resourceId names the first view that was not found. For example, it is R.id.ivBackground if only
    // cardView exists.
    String missingId = rootView.getResources().getResourceName(resourceId);
    // The message is the fixed prefix plus the resource name, so when only the label is missing it
    // ends in id/tvImageCollection.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
