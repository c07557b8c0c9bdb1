/*
 * Binds a product grid item whose root is an SkuGridViewV3, collecting sixteen child views and one
 * nested OblaFenIncludeBinding into final fields. bind resolves each id in sequence with
 * ViewBindings.findChildViewById and leaves the labeled block at the first null, so the thrown
 * NullPointerException names only that first missing id. Ids are read from the imported material R
 * except the container id, which is read from a different R. The root reference is stored twice,
 * once as rootView and once as templateContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.R;

import in.core.view.animatableview.perf.AddButton;
import in.core.view.sku.grid.SkuGridViewV3;
import in.core.widgets.LabelConfigCustomLayout;
import in.calteria.offerlabels.views.OfferLabelContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OblaFenBinding2 implements ViewBinding {
  @NonNull
  public final SkuGridViewV3 rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Found under id bestSellerTag; field names here do not match the ids they come from, so read
   * bind to see which view each field holds.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView oblaFenBrand;

  @NonNull
  public final RelativeLayout oblaFenContainerView;

  @NonNull
  public final AddButton addButton;

  @NonNull
  public final TextView addon;

  @NonNull
  public final OfferLabelContainerView oblaFenDiscountPercent;

  /**
   * Typed as the design-system TextView written by full name, which keeps it apart from the
   * android.widget.TextView imported above.
   */
  @NonNull
  public final com.calteria.user.designsystem.TextView oblaFenDurationButton;

  @NonNull
  public final TextView oblaFenMrp;

  @NonNull
  public final TextView oblaFenOfferAmount;

  @NonNull
  public final TextView oblaFenPrice;

  @NonNull
  public final TextView oblaFenQuantity;

  @NonNull
  public final View oblaFenSubHeaderDivider;

  @NonNull
  public final LabelConfigCustomLayout oblaFenPromotion;

  @NonNull
  public final TextView oblaFenTitle;

  @NonNull
  public final TextView oblaFenUnitText;

  /**
   * Same object as rootView: bind casts the root once and passes it for both constructor
   * parameters.
   */
  @NonNull
  public final SkuGridViewV3 templateContainer;

  /**
   * A nested binding built over the view with id tvProductTag, not that view itself.
   */
  @NonNull
  public final OblaFenIncludeBinding oblaFenInclude;

  public OblaFenBinding2(@NonNull SkuGridViewV3 rootView, @NonNull Barrier barrier,
      @NonNull ImageView image, @NonNull AppCompatTextView oblaFenBrand,
      @NonNull RelativeLayout oblaFenContainerView, @NonNull AddButton addButton,
      @NonNull TextView addon, @NonNull OfferLabelContainerView oblaFenDiscountPercent,
      @NonNull com.calteria.user.designsystem.TextView oblaFenDurationButton,
      @NonNull TextView oblaFenMrp, @NonNull TextView oblaFenOfferAmount,
      @NonNull TextView oblaFenPrice, @NonNull TextView oblaFenQuantity,
      @NonNull View oblaFenSubHeaderDivider, @NonNull LabelConfigCustomLayout oblaFenPromotion,
      @NonNull TextView oblaFenTitle, @NonNull TextView oblaFenUnitText,
      @NonNull SkuGridViewV3 templateContainer, @NonNull OblaFenIncludeBinding oblaFenInclude) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.image = image;
    this.oblaFenBrand = oblaFenBrand;
    this.oblaFenContainerView = oblaFenContainerView;
    this.addButton = addButton;
    this.addon = addon;
    this.oblaFenDiscountPercent = oblaFenDiscountPercent;
    this.oblaFenDurationButton = oblaFenDurationButton;
    this.oblaFenMrp = oblaFenMrp;
    this.oblaFenOfferAmount = oblaFenOfferAmount;
    this.oblaFenPrice = oblaFenPrice;
    this.oblaFenQuantity = oblaFenQuantity;
    this.oblaFenSubHeaderDivider = oblaFenSubHeaderDivider;
    this.oblaFenPromotion = oblaFenPromotion;
    this.oblaFenTitle = oblaFenTitle;
    this.oblaFenUnitText = oblaFenUnitText;
    this.templateContainer = templateContainer;
    this.oblaFenInclude = oblaFenInclude;
  }

  @Override
  @NonNull
  public SkuGridViewV3 getRoot() {
    return rootView;
  }

  @NonNull
  public static OblaFenBinding2 bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // If the root is not a ViewGroup, every child lookup returns null, so the block exits at
    // barrier and the message names that id.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bestSellerTag;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.bxgy_label;
      AppCompatTextView oblaFenBrand =
          ViewBindings.findChildViewById(rootView, id);
      if (oblaFenBrand == null) {
        break missingId;
      }

      // This id is read from a separate R rather than the imported one; the lookup still searches
      // under the same root.
      id = in.dortarix.hypersdk.R.id.container;
      RelativeLayout oblaFenContainerView =
          ViewBindings.findChildViewById(rootView, id);
      if (oblaFenContainerView == null) {
        break missingId;
      }

      id = R.id.gridItemCountView;
      AddButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.gridItemDisclaimerTextView;
      TextView addon = ViewBindings.findChildViewById(rootView, id);
      if (addon == null) {
        break missingId;
      }

      id = R.id.gridItemOfferLabelView;
      OfferLabelContainerView oblaFenDiscountPercent =
          ViewBindings.findChildViewById(rootView, id);
      if (oblaFenDiscountPercent == null) {
        break missingId;
      }

      id = R.id.gridItemPriceIconView;
      com.calteria.user.designsystem.TextView oblaFenDurationButton =
          (com.calteria.user.designsystem.TextView) ViewBindings.findChildViewById(rootView, id);
      if (oblaFenDurationButton == null) {
        break missingId;
      }

      id = R.id.gridItemPriceView;
      TextView oblaFenMrp = ViewBindings.findChildViewById(rootView, id);
      if (oblaFenMrp == null) {
        break missingId;
      }

      id = R.id.gridItemSelectedVariantTextView;
      TextView oblaFenOfferAmount = ViewBindings.findChildViewById(rootView, id);
      if (oblaFenOfferAmount == null) {
        break missingId;
      }

      id = R.id.gridItemStrikedPriceView;
      TextView oblaFenPrice = ViewBindings.findChildViewById(rootView, id);
      if (oblaFenPrice == null) {
        break missingId;
      }

      id = R.id.gridItemTitleView;
      TextView oblaFenQuantity = ViewBindings.findChildViewById(rootView, id);
      if (oblaFenQuantity == null) {
        break missingId;
      }

      id = R.id.labelSeparator;
      View oblaFenSubHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (oblaFenSubHeaderDivider == null) {
        break missingId;
      }

      id = R.id.primaryLabelView;
      LabelConfigCustomLayout oblaFenPromotion =
          ViewBindings.findChildViewById(rootView, id);
      if (oblaFenPromotion == null) {
        break missingId;
      }

      id = R.id.saveLabelTextBottom;
      TextView oblaFenTitle = ViewBindings.findChildViewById(rootView, id);
      if (oblaFenTitle == null) {
        break missingId;
      }

      id = R.id.saveLabelTextRight;
      TextView oblaFenUnitText = ViewBindings.findChildViewById(rootView, id);
      if (oblaFenUnitText == null) {
        break missingId;
      }

      // The root is cast here, inside the block, so a root that is not an SkuGridViewV3 throws
      // ClassCastException before tvProductTag is looked up, even if that id is also missing.
      SkuGridViewV3 templateContainer = (SkuGridViewV3) rootView;

      id = R.id.tvProductTag;
      View oblaFenInclude = ViewBindings.findChildViewById(rootView, id);
      if (oblaFenInclude == null) {
        break missingId;
      }
      // The include's view is replaced by a binding over it; the constructor receives that
      // binding, not the raw view.
      OblaFenIncludeBinding binding_oblaFenInclude = OblaFenIncludeBinding.bind(oblaFenInclude);

      // templateContainer is passed for both the root parameter and the templateContainer
      // parameter.
      return new OblaFenBinding2(templateContainer, barrier, image, oblaFenBrand,
          oblaFenContainerView, addButton, addon, oblaFenDiscountPercent, oblaFenDurationButton,
          oblaFenMrp, oblaFenOfferAmount, oblaFenPrice, oblaFenQuantity, oblaFenSubHeaderDivider,
          oblaFenPromotion, oblaFenTitle, oblaFenUnitText, templateContainer,
          binding_oblaFenInclude);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
