/*
 * Carries the data shown when confirming a checkout: grouped pricing rows with a total, coupon and
 * savings banners, sampling, prescription and pickup details, and nearby addresses. Optional parts
 * default to null or false.
 */
package com.calteria.pojo.checkout

import `in`.calteria.others.http.LocationDetailsCap
import `in`.calteria.others.http.PricingItem

/**
 * Only pricing, totalAmount, metaString, needMoreAddressDetails, couponCodeDialogBoxDetails and
 * nearByAddress lack defaults and must be passed, though metaString may be null. Each inner
 * pricing list forms one group of items.
 */
data class FinalConfirmationResponse(
        val pricing : List<List<PricingItem>>,
        val totalAmount: PricingItem,
        val metaString : String ?,
        val sampling: Sampling?=null,
        val prescriptionDetails : PrescriptionDetails? =null,
        val pickupDetails : LocationDetailsCap?=null,

        val eventMeta: Map<String, String>?= null,
        val enable_upfront_pricing : Boolean =false,
        val finalPriceDisclaimer : String? = null,
        val needMoreAddressDetails: Boolean,
        val offerText: String? =null,
        val isCouponCodeApplicable: Boolean?=false,
        val isCouponCodeApplied: Boolean=false,
        val couponCodeBannerInfo: CouponCodeBannerInfo?=null,
        val savingsBanner: SavingsBanner? = null,
        val couponCodeDialogBoxDetails: CouponCodeDialogBoxDetails,
        val doesUserNeedToCompleteProfile: Boolean = false,
        val freeTextDisclaimer : FreeTextDisclaimer? =null,
        val nearByAddress: List<NearByAddress>,
        val totalAmountStrikedText: String?=null


)
