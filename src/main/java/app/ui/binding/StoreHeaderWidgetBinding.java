/*
 * Binds a StoreHeaderWidgetLayout root to nineteen required children: LinearLayouts,
 * AppCompatImageViews, TextViews and two TextSwitchers. bind resolves each ID in a fixed order and
 * throws naming the first absent ID. Only after all are found does it cast the root and build the
 * binding, storing the root in both rootView and view. Field names follow neither the IDs nor one
 * shared scheme, so the lookups in bind show which layout view each field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.StoreHeaderWidgetLayout;

public final class StoreHeaderWidgetBinding implements ViewBinding {
  @NonNull
  public final StoreHeaderWidgetLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final AppCompatImageView ivStoreLogo;

  @NonNull
  public final TextSwitcher llTextSwitchOne;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final AppCompatImageView locationIndicatorImage;

  @NonNull
  public final TextView locationTexView;

  @NonNull
  public final TextView pointOneTexView;

  @NonNull
  public final TextView pointTwoTexView;

  @NonNull
  public final TextView pointsTextView;

  @NonNull
  public final AppCompatImageView rightMarkImage;

  @NonNull
  public final AppCompatImageView rightMarkImageTwo;

  @NonNull
  public final AppCompatImageView rightRectangle;

  @NonNull
  public final AppCompatImageView rightRectangleTwo;

  @NonNull
  public final LinearLayout sectionOneLayout;

  @NonNull
  public final TextSwitcher storeDetailSwitch;

  @NonNull
  public final AppCompatImageView storeDetailsImage;

  @NonNull
  public final AppCompatImageView storeDetailsImage2;

  @NonNull
  public final LinearLayout sectionTwoLayout;

  @NonNull
  public final TextView tvText2;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final StoreHeaderWidgetLayout view;

  /**
   * Parameters are assigned to same-named fields with no checks, so calling this directly with
   * views from another tree skips the ID lookups that bind performs.
   */
  public StoreHeaderWidgetBinding(@NonNull StoreHeaderWidgetLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull AppCompatImageView ivStoreLogo,
      @NonNull TextSwitcher llTextSwitchOne, @NonNull AppCompatImageView locationImage,
      @NonNull AppCompatImageView locationIndicatorImage, @NonNull TextView locationTexView,
      @NonNull TextView pointOneTexView, @NonNull TextView pointTwoTexView,
      @NonNull TextView pointsTextView, @NonNull AppCompatImageView rightMarkImage,
      @NonNull AppCompatImageView rightMarkImageTwo,
      @NonNull AppCompatImageView rightRectangle, @NonNull AppCompatImageView rightRectangleTwo,
      @NonNull LinearLayout sectionOneLayout, @NonNull TextSwitcher storeDetailSwitch,
      @NonNull AppCompatImageView storeDetailsImage,
      @NonNull AppCompatImageView storeDetailsImage2,
      @NonNull LinearLayout sectionTwoLayout, @NonNull TextView tvText2,
      @NonNull StoreHeaderWidgetLayout view) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.ivStoreLogo = ivStoreLogo;
    this.llTextSwitchOne = llTextSwitchOne;
    this.locationImage = locationImage;
    this.locationIndicatorImage = locationIndicatorImage;
    this.locationTexView = locationTexView;
    this.pointOneTexView = pointOneTexView;
    this.pointTwoTexView = pointTwoTexView;
    this.pointsTextView = pointsTextView;
    this.rightMarkImage = rightMarkImage;
    this.rightMarkImageTwo = rightMarkImageTwo;
    this.rightRectangle = rightRectangle;
    this.rightRectangleTwo = rightRectangleTwo;
    this.sectionOneLayout = sectionOneLayout;
    this.storeDetailSwitch = storeDetailSwitch;
    this.storeDetailsImage = storeDetailsImage;
    this.storeDetailsImage2 = storeDetailsImage2;
    this.sectionTwoLayout = sectionTwoLayout;
    this.tvText2 = tvText2;
    this.view = view;
  }

  @Override
  @NonNull
  public StoreHeaderWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHeaderWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Example: if every lookup up to rating succeeds but separator is missing, id is separator
    // when the block exits and the nine later IDs are never queried.
    missingId: {
      id = R.id.dunzomalDeliveryContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.etaClock;
      // The view with ID etaClock is stored as ivStoreLogo, so the field name does not say which
      // layout view it holds.
      AppCompatImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreLogo == null) {
        break missingId;
      }

      id = R.id.etaText;
      // TextSwitcher is not a TextView, so the layout must use a TextSwitcher or subclass at
      // etaText; any other class makes the assignment's cast throw ClassCastException.
      TextSwitcher llTextSwitchOne = ViewBindings.findChildViewById(rootView, id);
      if (llTextSwitchOne == null) {
        break missingId;
      }

      id = R.id.goToCart;
      AppCompatImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.goToStore;
      AppCompatImageView locationIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (locationIndicatorImage == null) {
        break missingId;
      }

      id = R.id.mallHeaderText;
      TextView locationTexView = ViewBindings.findChildViewById(rootView, id);
      if (locationTexView == null) {
        break missingId;
      }

      id = R.id.offerInfo;
      TextView pointOneTexView = ViewBindings.findChildViewById(rootView, id);
      if (pointOneTexView == null) {
        break missingId;
      }

      id = R.id.offerInfoText;
      TextView pointTwoTexView = ViewBindings.findChildViewById(rootView, id);
      if (pointTwoTexView == null) {
        break missingId;
      }

      id = R.id.rating;
      // The view at rating is stored as pointsTextView.
      TextView pointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextView == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator, separator1 and separator2 are all taken as AppCompatImageView here, so those
      // IDs must be on AppCompatImageView views in this layout; a mismatch throws at the cast, not
      // with the missing-view message.
      AppCompatImageView rightMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (rightMarkImage == null) {
        break missingId;
      }

      id = R.id.separator1;
      AppCompatImageView rightMarkImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightMarkImageTwo == null) {
        break missingId;
      }

      id = R.id.separator2;
      AppCompatImageView rightRectangle = ViewBindings.findChildViewById(rootView, id);
      if (rightRectangle == null) {
        break missingId;
      }

      id = R.id.setBorder;
      AppCompatImageView rightRectangleTwo = ViewBindings.findChildViewById(rootView, id);
      if (rightRectangleTwo == null) {
        break missingId;
      }

      id = R.id.storeDeliveryContainer;
      // storeDeliveryContainer feeds sectionOneLayout, and storeInfo below feeds sectionTwoLayout.
      LinearLayout sectionOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionOneLayout == null) {
        break missingId;
      }

      id = R.id.storeFreeDelivery;
      // Second TextSwitcher, at storeFreeDelivery; the same class rule as etaText applies.
      TextSwitcher storeDetailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailSwitch == null) {
        break missingId;
      }

      id = R.id.storeFreeDeliveryGiftIcon;
      AppCompatImageView storeDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailsImage == null) {
        break missingId;
      }

      id = R.id.storeImage;
      AppCompatImageView storeDetailsImage2 = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailsImage2 == null) {
        break missingId;
      }

      id = R.id.storeInfo;
      LinearLayout sectionTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwoLayout == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups pass, so a missing child is always
      // reported before a wrong root type.
      StoreHeaderWidgetLayout view = (StoreHeaderWidgetLayout) rootView;

      // Twenty-one arguments matched by position; the root goes in first and last, so rootView and
      // view hold the same object.
      return new StoreHeaderWidgetBinding((StoreHeaderWidgetLayout) rootView, headerContainer,
          ivStoreLogo, llTextSwitchOne, locationImage, locationIndicatorImage, locationTexView,
          pointOneTexView, pointTwoTexView, pointsTextView, rightMarkImage, rightMarkImageTwo,
          rightRectangle, rightRectangleTwo, sectionOneLayout, storeDetailSwitch,
          storeDetailsImage, storeDetailsImage2, sectionTwoLayout, tvText2, view);
    }
    // getResourceName turns the numeric ID into a package:type/entry name, so when storeName is
    // absent the message ends with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
