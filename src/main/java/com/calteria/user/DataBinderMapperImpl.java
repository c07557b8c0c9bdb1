/*
 * Maps an Android layout resource id, plus a view inflated from that layout, to the matching
 * data-binding object. A static table turns each of seventy R.layout ids into a local number from
 * 1 to 70. The single-view getDataBinder switches on that number, checks that the view's tag names
 * the same layout, and builds the binding class for that layout with the supplied binding
 * component. Layout ids absent from the table yield null, while a known layout whose view has no
 * tag or a different tag throws. The array overload only checks the first view's tag, and
 * collectDependencies returns one further mapper from the data binding library's base adapters
 * package.
 */
package com.calteria.user;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.calteria.user.databinding.ActivityCartItemsBinding;
import com.calteria.user.databinding.ActivityCheckoutBinding;
import com.calteria.user.databinding.ActivityDemoBinding;
import com.calteria.user.databinding.ActivityLocationStateBinding;
import com.calteria.user.databinding.ActivityOthersPromotionBinding;
import com.calteria.user.databinding.ActivityPriceBreakupBinding2;
import com.calteria.user.databinding.ActivityRepeatLastCustomizationBinding;
import com.calteria.user.databinding.ActionButtonLayoutBinding;
import com.calteria.user.databinding.AddAddressLayoutConfirmOrderBinding;
import com.calteria.user.databinding.AddonVariantItemBinding;
import com.calteria.user.databinding.AddonsCustomizationHeaderBinding;
import com.calteria.user.databinding.AutoCompleteSuggestionItemBinding;
import com.calteria.user.databinding.BottomMerchantLedReferralViewBinding;
import com.calteria.user.databinding.BottomPricingViewBinding2;
import com.calteria.user.databinding.BottomReferralViewBinding;
import com.calteria.user.databinding.CartItemLayoutBinding;
import com.calteria.user.databinding.CartItemViewBinding;
import com.calteria.user.databinding.CartViewLayoutBinding2;
import com.calteria.user.databinding.CheckoutBreakdownDataItemLayoutBinding;
import com.calteria.user.databinding.CheckoutBreakupHeaderItemBinding;
import com.calteria.user.databinding.CheckoutBreakupSubheaderItemBinding;
import com.calteria.user.databinding.CheckoutCartItemBinding;
import com.calteria.user.databinding.CheckoutCartItemsLayoutBinding;
import com.calteria.user.databinding.CheckoutDefaultItemLayoutBinding;
import com.calteria.user.databinding.CheckoutLocationItemLayoutBinding;
import com.calteria.user.databinding.CheckoutPricingBreakdownLayoutBinding;
import com.calteria.user.databinding.CheckoutSamplingImageItemBinding;
import com.calteria.user.databinding.CheckoutSamplingItemBinding;
import com.calteria.user.databinding.CheckoutStoreSuggestionsBinding;
import com.calteria.user.databinding.CheckoutTopbarBinding;
import com.calteria.user.databinding.CodeAtCheckoutLayoutBinding;
import com.calteria.user.databinding.CountViewBinding;
import com.calteria.user.databinding.CouponCodeDialogBoxBinding;
import com.calteria.user.databinding.DeliveryChangeLayoutConfirmOrderBinding;
import com.calteria.user.databinding.DeliveryEtaItemBinding;
import com.calteria.user.databinding.DeliveryEtaViewBinding2;
import com.calteria.user.databinding.FragmentAddonsBinding;
import com.calteria.user.databinding.FragmentCheckoutMapBinding;
import com.calteria.user.databinding.FragmentListingBinding;
import com.calteria.user.databinding.FragmentOtherBinding;
import com.calteria.user.databinding.LineItemBinding;
import com.calteria.user.databinding.LocationContactPickerLayoutBinding;
import com.calteria.user.databinding.MakeYourListSearchLayoutBinding;
import com.calteria.user.databinding.MerchantLedReferralItemBinding;
import com.calteria.user.databinding.NewUserDiscountLayoutBinding;
import com.calteria.user.databinding.OfUserAddressLayoutBinding;
import com.calteria.user.databinding.PartnerItemBinding;
import com.calteria.user.databinding.PartnerLayoutBinding2;
import com.calteria.user.databinding.PaymentInfoItemBinding;
import com.calteria.user.databinding.PillionFareBreakdownItemBinding;
import com.calteria.user.databinding.PrescriptionListLayoutBinding;
import com.calteria.user.databinding.PriceBreakdownItemType1Binding2;
import com.calteria.user.databinding.PriceBreakdownItemType2Binding2;
import com.calteria.user.databinding.PricingBreakdownItemBinding;
import com.calteria.user.databinding.PricingItemBinding;
import com.calteria.user.databinding.ReferralItemBinding;
import com.calteria.user.databinding.SpecialInstructionsLayoutBinding;
import com.calteria.user.databinding.StoreItemLayoutBinding;
import com.calteria.user.databinding.StoreListingFooterItemBinding;
import com.calteria.user.databinding.StoreListingSubcategoryItemBinding;
import com.calteria.user.databinding.SuggestedStoreItemBinding;
import com.calteria.user.databinding.SuggestedStoresViewBinding2;
import com.calteria.user.databinding.TaskTrackingMapViewBinding;
import com.calteria.user.databinding.TileActionDialogFragmentBinding2;
import com.calteria.user.databinding.TimelineItemBinding;
import com.calteria.user.databinding.TimelineUnselectedViewBinding;
import com.calteria.user.databinding.TimelineViewBinding2;
import com.calteria.user.databinding.TooltipLayoutBinding;
import com.calteria.user.databinding.VariantsAddonsContainerBinding;
import com.calteria.user.databinding.ViewLocationStateBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; every lookup reads the shared static table filled once when the class
 * is initialised. Both getDataBinder overloads and collectDependencies are final, so a subclass
 * cannot change how layouts are matched to bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are the local numbers 1 to 70 that getDataBinder
   * switches on. SparseIntArray.get returns 0 for a missing key, and 0 is never stored here, so 0
   * always means this mapper does not handle the layout. The initial capacity of 70 equals the
   * number of entries put below, so filling the table needs no growth.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(70);

  static {
    // Numbers run from 1 in alphabetical order of layout name. A new layout needs the next free
    // number here and a case with the same number in getDataBinder; a number with no case makes
    // getDataBinder return null for that layout. Two layouts given one number would both reach the
    // same case, and the second would fail its tag check. Putting the same R.layout key twice
    // keeps only the later number.
    layoutIds.put(R.layout.action_button_layout, 1);
    layoutIds.put(R.layout.activity_cart_items, 2);
    layoutIds.put(R.layout.activity_checkout, 3);
    layoutIds.put(R.layout.activity_demo, 4);
    layoutIds.put(R.layout.activity_location_state, 5);
    layoutIds.put(R.layout.activity_others_promotion, 6);
    layoutIds.put(R.layout.activity_price_breakup, 7);
    layoutIds.put(R.layout.activity_repeat_last_customization, 8);
    layoutIds.put(R.layout.add_address_layout_confirm_order, 9);
    layoutIds.put(R.layout.addon_variant_item, 10);
    layoutIds.put(R.layout.addons_customization_header, 11);
    layoutIds.put(R.layout.auto_complete_suggestion_item, 12);
    layoutIds.put(R.layout.bottom_merchant_led_referral_view, 13);
    layoutIds.put(R.layout.bottom_pricing_view, 14);
    layoutIds.put(R.layout.bottom_referral_view, 15);
    layoutIds.put(R.layout.cart_item_layout, 16);
    layoutIds.put(R.layout.cart_item_view, 17);
    layoutIds.put(R.layout.cart_view_layout, 18);
    layoutIds.put(R.layout.checkout_breakdown_data_item_layout, 19);
    layoutIds.put(R.layout.checkout_breakup_header_item, 20);
    layoutIds.put(R.layout.checkout_breakup_subheader_item, 21);
    layoutIds.put(R.layout.checkout_cart_item, 22);
    layoutIds.put(R.layout.checkout_cart_items_layout, 23);
    layoutIds.put(R.layout.checkout_default_item_layout, 24);
    layoutIds.put(R.layout.checkout_location_item_layout, 25);
    layoutIds.put(R.layout.checkout_pricing_breakdown_layout, 26);
    layoutIds.put(R.layout.checkout_sampling_image_item, 27);
    layoutIds.put(R.layout.checkout_sampling_item, 28);
    layoutIds.put(R.layout.checkout_store_suggestions, 29);
    layoutIds.put(R.layout.checkout_topbar, 30);
    layoutIds.put(R.layout.code_at_checkout_layout, 31);
    layoutIds.put(R.layout.count_view, 32);
    layoutIds.put(R.layout.coupon_code_dialog_box, 33);
    layoutIds.put(R.layout.delivery_change_layout_confirm_order, 34);
    layoutIds.put(R.layout.delivery_eta_item, 35);
    layoutIds.put(R.layout.delivery_eta_view, 36);
    layoutIds.put(R.layout.fragment_addons, 37);
    layoutIds.put(R.layout.fragment_checkout_map, 38);
    layoutIds.put(R.layout.fragment_listing, 39);
    layoutIds.put(R.layout.fragment_other, 40);
    layoutIds.put(R.layout.line_item, 41);
    layoutIds.put(R.layout.location_contact_picker_layout, 42);
    layoutIds.put(R.layout.make_your_list_search_layout, 43);
    layoutIds.put(R.layout.merchant_led_referral_item, 44);
    layoutIds.put(R.layout.new_user_discount_layout, 45);
    layoutIds.put(R.layout.of_user_address_layout, 46);
    layoutIds.put(R.layout.partner_item, 47);
    layoutIds.put(R.layout.partner_layout, 48);
    layoutIds.put(R.layout.payment_info_item, 49);
    // Number 50 is the last id in the first block, since (50 - 1) / 50 = 0.
    layoutIds.put(R.layout.pillion_fare_breakdown_item, 50);
    // Number 51 opens the second block, since (51 - 1) / 50 = 1.
    layoutIds.put(R.layout.prescription_list_layout, 51);
    layoutIds.put(R.layout.price_breakdown_item_type_1, 52);
    layoutIds.put(R.layout.price_breakdown_item_type_2, 53);
    layoutIds.put(R.layout.pricing_breakdown_item, 54);
    layoutIds.put(R.layout.pricing_item, 55);
    layoutIds.put(R.layout.referral_item, 56);
    layoutIds.put(R.layout.special_instructions_layout, 57);
    layoutIds.put(R.layout.store_item_layout, 58);
    layoutIds.put(R.layout.store_listing_footer_item, 59);
    layoutIds.put(R.layout.store_listing_subcategory_item, 60);
    layoutIds.put(R.layout.suggested_store_item, 61);
    layoutIds.put(R.layout.suggested_stores_view, 62);
    layoutIds.put(R.layout.task_tracking_map_view, 63);
    layoutIds.put(R.layout.tile_action_dialog_fragment, 64);
    layoutIds.put(R.layout.timeline_item, 65);
    layoutIds.put(R.layout.timeline_unselected_view, 66);
    layoutIds.put(R.layout.timeline_view, 67);
    layoutIds.put(R.layout.tooltip_layout, 68);
    layoutIds.put(R.layout.variants_addons_container, 69);
    // Number 70 is the highest in use, so the second block holds only 51 to 70 and no id reaches a
    // block numbered 2, which has no case in the outer switch; an id above 100 would fall through
    // to the null return.
    layoutIds.put(R.layout.view_location_state, 70);
  }

  /**
   * Creates a ViewDataBinding with the given bindingComponent for the given view, assuming that
   * the binding corresponds to the specified layoutId.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Turns the resource id into the local number; an id never put into the table comes back as 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Any layout outside the table skips every switch and reaches the null return at the end, so
    // an unknown layout is signalled by null, not by an exception.
    if (localizedLayoutId > 0) {
      // The tag is read only for known layouts; a null view here throws NullPointerException from
      // getTag before any binding is built.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be matched to a binding, so this is a hard
      // error rather than a null result.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local ids are grouped in blocks of 50
      switch ((localizedLayoutId - 1) / 50) {
        // This block covers local numbers 1 to 50, and the table holds a case for each of them.
        case 0: {
          switch (localizedLayoutId) {
            // Every case follows one pattern: compare the tag with the exact string for its
            // layout, construct the binding on a match, and throw IllegalArgumentException
            // otherwise. A case therefore either returns or throws and never falls into the next
            // one.
            case 1: {
              // equals is called on the literal, so a tag of any type is compared without a cast;
              // a tag that is not a String never matches and leads to the exception below. Only
              // the exact string matches, so a tag naming another layout or a different suffix
              // also throws.
              if ("layout/action_button_layout_0".equals(tag)) {
                return new ActionButtonLayoutBinding(bindingComponent, view);
              }
              // The message carries the received tag, so a mismatch between the layout id passed
              // in and the view actually inflated shows which tag was found.
              throw new IllegalArgumentException("The tag for action_button_layout is invalid. Received: " + tag);
            }
            // Reached for R.layout.activity_cart_items, which the table maps to 2.
            case 2: {
              if ("layout/activity_cart_items_0".equals(tag)) {
                return new ActivityCartItemsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_cart_items is invalid. Received: " + tag);
            }
            case 3: {
              if ("layout/activity_checkout_0".equals(tag)) {
                return new ActivityCheckoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
            }
            case 4: {
              if ("layout/activity_demo_0".equals(tag)) {
                return new ActivityDemoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
            }
            case 5: {
              if ("layout/activity_location_state_0".equals(tag)) {
                return new ActivityLocationStateBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_location_state is invalid. Received: " + tag);
            }
            case 6: {
              if ("layout/activity_others_promotion_0".equals(tag)) {
                return new ActivityOthersPromotionBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_others_promotion is invalid. Received: " + tag);
            }
            // Layout activity_price_breakup, local number 7.
            case 7: {
              if ("layout/activity_price_breakup_0".equals(tag)) {
                // The class built here is ActivityPriceBreakupBinding2, while the tag string and
                // message use the plain layout name activity_price_breakup.
                return new ActivityPriceBreakupBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_price_breakup is invalid. Received: " + tag);
            }
            case 8: {
              if ("layout/activity_repeat_last_customization_0".equals(tag)) {
                return new ActivityRepeatLastCustomizationBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_repeat_last_customization is invalid. Received: " + tag);
            }
            case 9: {
              if ("layout/add_address_layout_confirm_order_0".equals(tag)) {
                return new AddAddressLayoutConfirmOrderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for add_address_layout_confirm_order is invalid. Received: " + tag);
            }
            case 10: {
              if ("layout/addon_variant_item_0".equals(tag)) {
                return new AddonVariantItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for addon_variant_item is invalid. Received: " + tag);
            }
            case 11: {
              if ("layout/addons_customization_header_0".equals(tag)) {
                return new AddonsCustomizationHeaderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for addons_customization_header is invalid. Received: " + tag);
            }
            // A view inflated from auto_complete_suggestion_item arrives here through table entry
            // 12, and (12 - 1) / 50 = 0 selects the first block.
            case 12: {
              if ("layout/auto_complete_suggestion_item_0".equals(tag)) {
                return new AutoCompleteSuggestionItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for auto_complete_suggestion_item is invalid. Received: " + tag);
            }
            case 13: {
              if ("layout/bottom_merchant_led_referral_view_0".equals(tag)) {
                return new BottomMerchantLedReferralViewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for bottom_merchant_led_referral_view is invalid. Received: " + tag);
            }
            // Layout bottom_pricing_view, local number 14.
            case 14: {
              if ("layout/bottom_pricing_view_0".equals(tag)) {
                // Builds BottomPricingViewBinding2; the tag compared above still names
                // bottom_pricing_view.
                return new BottomPricingViewBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for bottom_pricing_view is invalid. Received: " + tag);
            }
            case 15: {
              if ("layout/bottom_referral_view_0".equals(tag)) {
                return new BottomReferralViewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for bottom_referral_view is invalid. Received: " + tag);
            }
            case 16: {
              if ("layout/cart_item_layout_0".equals(tag)) {
                return new CartItemLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for cart_item_layout is invalid. Received: " + tag);
            }
            case 17: {
              if ("layout/cart_item_view_0".equals(tag)) {
                return new CartItemViewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for cart_item_view is invalid. Received: " + tag);
            }
            // Layout cart_view_layout, local number 18.
            case 18: {
              if ("layout/cart_view_layout_0".equals(tag)) {
                // Builds CartViewLayoutBinding2 for the cart_view_layout tag.
                return new CartViewLayoutBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for cart_view_layout is invalid. Received: " + tag);
            }
            case 19: {
              if ("layout/checkout_breakdown_data_item_layout_0".equals(tag)) {
                return new CheckoutBreakdownDataItemLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_breakdown_data_item_layout is invalid. Received: " + tag);
            }
            case 20: {
              if ("layout/checkout_breakup_header_item_0".equals(tag)) {
                return new CheckoutBreakupHeaderItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_breakup_header_item is invalid. Received: " + tag);
            }
            case 21: {
              if ("layout/checkout_breakup_subheader_item_0".equals(tag)) {
                return new CheckoutBreakupSubheaderItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_breakup_subheader_item is invalid. Received: " + tag);
            }
            // Layout checkout_cart_item, number 22; its neighbour checkout_cart_items_layout has
            // number 23, and each checks its own full tag, so a view from one passed with the
            // other's id throws.
            case 22: {
              if ("layout/checkout_cart_item_0".equals(tag)) {
                return new CheckoutCartItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_cart_item is invalid. Received: " + tag);
            }
            case 23: {
              if ("layout/checkout_cart_items_layout_0".equals(tag)) {
                return new CheckoutCartItemsLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_cart_items_layout is invalid. Received: " + tag);
            }
            case 24: {
              if ("layout/checkout_default_item_layout_0".equals(tag)) {
                return new CheckoutDefaultItemLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_default_item_layout is invalid. Received: " + tag);
            }
            case 25: {
              if ("layout/checkout_location_item_layout_0".equals(tag)) {
                return new CheckoutLocationItemLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_location_item_layout is invalid. Received: " + tag);
            }
            case 26: {
              if ("layout/checkout_pricing_breakdown_layout_0".equals(tag)) {
                return new CheckoutPricingBreakdownLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_pricing_breakdown_layout is invalid. Received: " + tag);
            }
            case 27: {
              if ("layout/checkout_sampling_image_item_0".equals(tag)) {
                return new CheckoutSamplingImageItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_sampling_image_item is invalid. Received: " + tag);
            }
            case 28: {
              if ("layout/checkout_sampling_item_0".equals(tag)) {
                return new CheckoutSamplingItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_sampling_item is invalid. Received: " + tag);
            }
            case 29: {
              if ("layout/checkout_store_suggestions_0".equals(tag)) {
                return new CheckoutStoreSuggestionsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_store_suggestions is invalid. Received: " + tag);
            }
            case 30: {
              if ("layout/checkout_topbar_0".equals(tag)) {
                return new CheckoutTopbarBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for checkout_topbar is invalid. Received: " + tag);
            }
            case 31: {
              if ("layout/code_at_checkout_layout_0".equals(tag)) {
                return new CodeAtCheckoutLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for code_at_checkout_layout is invalid. Received: " + tag);
            }
            // Layout count_view, number 22 plus ten entries later at 32, still in the first block
            // because (32 - 1) / 50 = 0.
            case 32: {
              if ("layout/count_view_0".equals(tag)) {
                return new CountViewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for count_view is invalid. Received: " + tag);
            }
            case 33: {
              if ("layout/coupon_code_dialog_box_0".equals(tag)) {
                return new CouponCodeDialogBoxBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for coupon_code_dialog_box is invalid. Received: " + tag);
            }
            case 34: {
              if ("layout/delivery_change_layout_confirm_order_0".equals(tag)) {
                return new DeliveryChangeLayoutConfirmOrderBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for delivery_change_layout_confirm_order is invalid. Received: " + tag);
            }
            case 35: {
              if ("layout/delivery_eta_item_0".equals(tag)) {
                return new DeliveryEtaItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for delivery_eta_item is invalid. Received: " + tag);
            }
            // Layout delivery_eta_view, local number 36.
            case 36: {
              if ("layout/delivery_eta_view_0".equals(tag)) {
                // Builds DeliveryEtaViewBinding2 for the delivery_eta_view tag.
                return new DeliveryEtaViewBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for delivery_eta_view is invalid. Received: " + tag);
            }
            case 37: {
              if ("layout/fragment_addons_0".equals(tag)) {
                return new FragmentAddonsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_addons is invalid. Received: " + tag);
            }
            case 38: {
              if ("layout/fragment_checkout_map_0".equals(tag)) {
                return new FragmentCheckoutMapBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_checkout_map is invalid. Received: " + tag);
            }
            case 39: {
              if ("layout/fragment_listing_0".equals(tag)) {
                return new FragmentListingBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_listing is invalid. Received: " + tag);
            }
            case 40: {
              if ("layout/fragment_other_0".equals(tag)) {
                return new FragmentOtherBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
            }
            case 41: {
              if ("layout/line_item_0".equals(tag)) {
                return new LineItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for line_item is invalid. Received: " + tag);
            }
            case 42: {
              if ("layout/location_contact_picker_layout_0".equals(tag)) {
                return new LocationContactPickerLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for location_contact_picker_layout is invalid. Received: " + tag);
            }
            case 43: {
              if ("layout/make_your_list_search_layout_0".equals(tag)) {
                return new MakeYourListSearchLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for make_your_list_search_layout is invalid. Received: " + tag);
            }
            case 44: {
              if ("layout/merchant_led_referral_item_0".equals(tag)) {
                return new MerchantLedReferralItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for merchant_led_referral_item is invalid. Received: " + tag);
            }
            case 45: {
              if ("layout/new_user_discount_layout_0".equals(tag)) {
                return new NewUserDiscountLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for new_user_discount_layout is invalid. Received: " + tag);
            }
            case 46: {
              if ("layout/of_user_address_layout_0".equals(tag)) {
                return new OfUserAddressLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for of_user_address_layout is invalid. Received: " + tag);
            }
            case 47: {
              if ("layout/partner_item_0".equals(tag)) {
                return new PartnerItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for partner_item is invalid. Received: " + tag);
            }
            // Layout partner_layout, local number 48.
            case 48: {
              if ("layout/partner_layout_0".equals(tag)) {
                // Builds PartnerLayoutBinding2 for the partner_layout tag.
                return new PartnerLayoutBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for partner_layout is invalid. Received: " + tag);
            }
            case 49: {
              if ("layout/payment_info_item_0".equals(tag)) {
                return new PaymentInfoItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for payment_info_item is invalid. Received: " + tag);
            }
            // Local number 50 is the last case of the first block.
            case 50: {
              if ("layout/pillion_fare_breakdown_item_0".equals(tag)) {
                return new PillionFareBreakdownItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for pillion_fare_breakdown_item is invalid. Received: " + tag);
            }
          }
          // Every number from 1 to 50 has a case that returns or throws, so this break is reached
          // only if the table gains a number in this range without a case; control then goes to
          // the null return.
          break;
        }
        // This block would cover local numbers 51 to 100, but the table stops at 70, so only 51 to
        // 70 have cases.
        case 1: {
          switch (localizedLayoutId) {
            case 51: {
              if ("layout/prescription_list_layout_0".equals(tag)) {
                return new PrescriptionListLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for prescription_list_layout is invalid. Received: " + tag);
            }
            // Layout price_breakdown_item_type_1, local number 52.
            case 52: {
              if ("layout/price_breakdown_item_type_1_0".equals(tag)) {
                // Builds PriceBreakdownItemType1Binding2; the tag keeps the layout name
                // price_breakdown_item_type_1 with its own digit before the suffix.
                return new PriceBreakdownItemType1Binding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for price_breakdown_item_type_1 is invalid. Received: " + tag);
            }
            // Layout price_breakdown_item_type_2, local number 53.
            case 53: {
              if ("layout/price_breakdown_item_type_2_0".equals(tag)) {
                // Builds PriceBreakdownItemType2Binding2 for the price_breakdown_item_type_2 tag.
                return new PriceBreakdownItemType2Binding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for price_breakdown_item_type_2 is invalid. Received: " + tag);
            }
            case 54: {
              if ("layout/pricing_breakdown_item_0".equals(tag)) {
                return new PricingBreakdownItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for pricing_breakdown_item is invalid. Received: " + tag);
            }
            case 55: {
              if ("layout/pricing_item_0".equals(tag)) {
                return new PricingItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for pricing_item is invalid. Received: " + tag);
            }
            case 56: {
              if ("layout/referral_item_0".equals(tag)) {
                return new ReferralItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for referral_item is invalid. Received: " + tag);
            }
            case 57: {
              if ("layout/special_instructions_layout_0".equals(tag)) {
                return new SpecialInstructionsLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for special_instructions_layout is invalid. Received: " + tag);
            }
            case 58: {
              if ("layout/store_item_layout_0".equals(tag)) {
                return new StoreItemLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for store_item_layout is invalid. Received: " + tag);
            }
            case 59: {
              if ("layout/store_listing_footer_item_0".equals(tag)) {
                return new StoreListingFooterItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for store_listing_footer_item is invalid. Received: " + tag);
            }
            case 60: {
              if ("layout/store_listing_subcategory_item_0".equals(tag)) {
                return new StoreListingSubcategoryItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for store_listing_subcategory_item is invalid. Received: " + tag);
            }
            case 61: {
              if ("layout/suggested_store_item_0".equals(tag)) {
                return new SuggestedStoreItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for suggested_store_item is invalid. Received: " + tag);
            }
            // Layout suggested_stores_view, local number 62; suggested_store_item at 61 is a
            // separate layout with its own tag.
            case 62: {
              if ("layout/suggested_stores_view_0".equals(tag)) {
                // Builds SuggestedStoresViewBinding2 for the suggested_stores_view tag.
                return new SuggestedStoresViewBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for suggested_stores_view is invalid. Received: " + tag);
            }
            case 63: {
              if ("layout/task_tracking_map_view_0".equals(tag)) {
                return new TaskTrackingMapViewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for task_tracking_map_view is invalid. Received: " + tag);
            }
            // Layout tile_action_dialog_fragment, local number 64.
            case 64: {
              if ("layout/tile_action_dialog_fragment_0".equals(tag)) {
                // Builds TileActionDialogFragmentBinding2 for the tile_action_dialog_fragment tag.
                return new TileActionDialogFragmentBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for tile_action_dialog_fragment is invalid. Received: " + tag);
            }
            case 65: {
              if ("layout/timeline_item_0".equals(tag)) {
                return new TimelineItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for timeline_item is invalid. Received: " + tag);
            }
            case 66: {
              if ("layout/timeline_unselected_view_0".equals(tag)) {
                return new TimelineUnselectedViewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for timeline_unselected_view is invalid. Received: " + tag);
            }
            // Layout timeline_view, local number 67.
            case 67: {
              if ("layout/timeline_view_0".equals(tag)) {
                // Builds TimelineViewBinding2 for the timeline_view tag.
                return new TimelineViewBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for timeline_view is invalid. Received: " + tag);
            }
            case 68: {
              if ("layout/tooltip_layout_0".equals(tag)) {
                return new TooltipLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for tooltip_layout is invalid. Received: " + tag);
            }
            case 69: {
              if ("layout/variants_addons_container_0".equals(tag)) {
                return new VariantsAddonsContainerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for variants_addons_container is invalid. Received: " + tag);
            }
            // Local number 70 is the highest in the table and the last case of the second block.
            case 70: {
              if ("layout/view_location_state_0".equals(tag)) {
                return new ViewLocationStateBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for view_location_state is invalid. Received: " + tag);
            }
          }
          // Every number from 51 to 70 has a case that returns or throws, so this break is reached
          // only for a table number from 71 to 100 without a matching case.
          break;
        }
      }
    }
    // Reached for a layout absent from the table, or for a number in a block with no case; it is
    // the only non-exception result other than a new binding.
    return null;
  }

  /**
   * Handles a layout inflated as several root views; the result here is always null unless the
   * first view's tag is missing for a known layout, in which case it throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is
    // always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 marks a layout not in the table.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are not inspected, and a null first
      // element throws NullPointerException here.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout with an untagged view is a hard error.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every call that neither returns early nor throws, for known and unknown layouts
    // alike; no binding object is constructed from a views array in this method.
    return null;
  }

  /**
   * Returns the other mappers this one relies on, here exactly one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper from the library's baseAdapters package is a different class with the same simple
    // name, so it is written fully qualified to avoid clashing with this class. A new instance and
    // a new list are created on each call; nothing is cached in a field.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
