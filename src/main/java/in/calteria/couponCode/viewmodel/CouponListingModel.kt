/*
 * Holds the immutable state of a coupon listing screen and the transitions for two calls, the page
 * fetch and coupon validation, each moving between idle, in-flight, success and failure. Every
 * transition returns a copy, so the caller must keep the returned model. A fetch restarts from the
 * initial state, keeping only the screen data. A successful fetch stores the response and selects
 * its first tag. The widget builders group the stored coupons by section into an ordered render
 * list, and the count, id and summary getters all filter by the selected tab.
 */
package `in`.calteria.couponCode.viewmodel

import android.os.Parcelable
import `in`.calteria.couponCode.CouponListingScreenData
import `in`.calteria.couponCode.model.CouponEntryWidgetModel
import `in`.calteria.couponCode.model.CouponListingRequest
import `in`.calteria.couponCode.model.CouponListingResponse
import `in`.calteria.couponCode.model.CouponSectionKeyValueStruct
import `in`.calteria.couponCode.model.KeyValueMapStruct
import `in`.calteria.couponCode.model.SingleCouponItem
import `in`.calteria.couponCode.model.SingleCouponScrollTag
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

/**
 * Parcelable screen state; a single errorResponse field is shared by page and validation failures,
 * so the latest failure of either call overwrites it.
 */
@Parcelize
data class CouponListingModel(
    val pageApiState: AsyncOp = AsyncOp.IDLE,
    val validateCouponApiState: AsyncOp = AsyncOp.IDLE,
    val response: CouponListingResponse?,
    val couponListingScreenData: CouponListingScreenData,
    val errorResponse: Throwable?,
    val selectedTabTag: String?,
    val isPageFetchedOnce: Boolean,
    val lastValidatedCouponID: String?
) : Parcelable {

    companion object {

        private const val UNAVAILABLE = "unavailable"
        private const val AVAILABLE = "available"

        /**
         * Starting state: both calls idle, with no response, error, tab or validated coupon, and
         * not yet fetched.
         */
        fun initialModel(couponListingScreenData: CouponListingScreenData): CouponListingModel {
            return CouponListingModel(
                AsyncOp.IDLE,
                AsyncOp.IDLE,
                null,
                couponListingScreenData,
                null,
                null,
                false,
                null,
            )
        }
    }

    /**
     * True until a successful fetch, and true again after any refetch, because the reset clears
     * the flag.
     */
    val isPageFirstTimeFetched: Boolean
        get() = !isPageFetchedOnce

    /**
     * Resetting first drops the old response, tab, error and last validated coupon, so the screen
     * shows no stale coupons while the new fetch runs.
     */
    fun fetchCouponListingPage(): CouponListingModel {
        return resetModel().copy(
            pageApiState = AsyncOp.IN_FLIGHT
        )
    }

    fun callValidateApi(): CouponListingModel {
        return copy(
            validateCouponApiState = AsyncOp.IN_FLIGHT
        )
    }

    /**
     * The first tag becomes the active tab, or null when tags is null or empty per
     * isNotNullAndNotEmpty.
     */
    fun couponListingResponseSuccess(response: CouponListingResponse): CouponListingModel {
        return copy(
            pageApiState = AsyncOp.SUCCESS,
            response = response,
            errorResponse = null,
            selectedTabTag = if (response.tags.isNotNullAndNotEmpty()) response.tags[0].key else null,
            isPageFetchedOnce = true
        )
    }

    /**
     * isPageFetchedOnce is left unchanged, so a failed refetch does not count as a first fetch.
     */
    fun updateCouponListingError(error: Throwable?): CouponListingModel {
        return copy(
            pageApiState = AsyncOp.FAILURE,
            response = null,
            errorResponse = error,
            selectedTabTag = null
        )
    }

    /**
     * Only the validation state and the shared error change; the page state and response stay as
     * they were.
     */
    fun validationApiFailed(throwable: Throwable): CouponListingModel {
        return copy(
            validateCouponApiState = AsyncOp.FAILURE, errorResponse = throwable
        )
    }

    fun validationApiSuccessful(): CouponListingModel {
        return copy(
            validateCouponApiState = AsyncOp.SUCCESS
        )
    }

    fun updateCurrentTag(filterTag: String): CouponListingModel {
        return copy(selectedTabTag = filterTag)
    }

    private fun resetModel(): CouponListingModel {
        return initialModel(couponListingScreenData)
    }

    fun lastValidatedCouponId(couponId: String?): CouponListingModel {
        return copy(lastValidatedCouponID = couponId)
    }

    fun resetIsPageFetchedOnce(isPageFetchedOnce: Boolean): CouponListingModel {
        return copy(isPageFetchedOnce = isPageFetchedOnce)
    }

    /**
     * Uses the passed response rather than the stored one and reads tags[0], so the response must
     * have at least one tag; the first tab's index 0 comes from the default.
     */
    fun getCouponListWidgets(response: CouponListingResponse): List<HomeScreenWidget> {
        val couponListFiltered = response.coupons.filter {
            it.couponTags.contains(response.tags[0].key)
        }
        return getWidgetsToRender(
            couponListFiltered,
            response.sections,
            response.tags
        )
    }

    /**
     * Returns an empty list while no response is stored; tagIndex is passed to the tag scroller so
     * it can mark the chosen tab.
     */
    fun getFilteredTabWidgets(tag: String, tagIndex: Int): List<HomeScreenWidget> {
        val listSeparatedByTag = response?.coupons?.filter {
            it.couponTags.contains(tag)
        } ?: return emptyList()
        return getWidgetsToRender(
            listSeparatedByTag,
            response.sections,
            response.tags,
            tagIndex
        )
    }

    private fun getWidgetsToRender(
        listSeparatedByTag: List<SingleCouponItem>,
        keyValueMap: List<KeyValueMapStruct>,
        tagsListingData: List<KeyValueMapStruct>,
        tagIndex: Int = 0,
    ): MutableList<HomeScreenWidget> {
        val widgets = mutableListOf<HomeScreenWidget>()

        var couponPositionItr = 0
        // Groups coupons by section, keeping their incoming order within each section; a null
        // section is a valid key.
        val sectionWise: MutableMap<String?, ArrayList<SingleCouponItem>> = mutableMapOf()

        for (couponItem in listSeparatedByTag) {
            if (sectionWise.containsKey(couponItem.couponSection)) {
                sectionWise[couponItem.couponSection]?.add(couponItem)
            } else {
                sectionWise[couponItem.couponSection] = arrayListOf(
                    couponItem
                )
            }
        }

        // The entry widget and the tag scroller always lead the list, even when no coupon matches.
        widgets.add(CouponEntryWidgetModel())

        widgets.add(
            SingleCouponScrollTag(
                tagsListingData,
                tagIndex
            )
        )

        // Sections follow the order of keyValueMap; a section without coupons gets no header, and
        // coupons whose section is absent from keyValueMap are not rendered.
        for (sectionWiseKey in keyValueMap) {
            if (sectionWise.containsKey(sectionWiseKey.key)) {
                widgets.add(
                    CouponSectionKeyValueStruct(
                        sectionWiseKey.key,
                        sectionWiseKey.value
                    )
                )

                for (singleCouponItem in sectionWise.getValue(
                    sectionWiseKey.key
                )) {
                    // Positions run across sections and are written onto the coupon objects
                    // themselves: sections A with two coupons and B with one give 0, 1, 2.
                    singleCouponItem.couponPosition = couponPositionItr++
                    widgets.add(singleCouponItem)
                }
            }
        }

        return widgets
    }

    /**
     * Built only from screen data, so it does not depend on any earlier response.
     */
    fun getCouponListingRequest(): CouponListingRequest {
        return CouponListingRequest(
            couponListingScreenData.taskReferenceId,
            couponListingScreenData.location,
            couponListingScreenData.dzids
        )
    }

    /**
     * Section match ignores case; the result is null when no response is stored and empty when
     * nothing matches.
     */
    val availableCouponIds: List<String>? get() {
        val coupons = response?.coupons?.filter {
            AVAILABLE.equals(it.couponSection, true) && it.couponTags.contains(selectedTabTag)
        }
        return coupons?.map {
            it.couponCodeId
        }
    }

    val unAvailableCouponIds: List<String>? get() {
        val coupons = response?.coupons?.filter {
            UNAVAILABLE.equals(it.couponSection, true) && it.couponTags.contains(selectedTabTag)
        }

        return coupons?.map {
            it.couponCodeId
        }
    }

    /**
     * Uses the same filter as availableCouponIds but yields 0 instead of null when no response is
     * stored.
     */
    fun couponAvailableCount(): Int {
        return response?.coupons?.filter {
            AVAILABLE.equals(
                it.couponSection,
                true
            ) && it.couponTags.contains(selectedTabTag)
        }?.size ?: 0
    }

    fun couponUnavailableCount(): Int {
        return response?.coupons?.filter {
            UNAVAILABLE.equals(
                it.couponSection,
                true
            ) && it.couponTags.contains(selectedTabTag)
        }
            ?.size ?: 0
    }

    fun listToRender(): List<SingleCouponItem>? {
        return response?.coupons?.filter { it.couponTags.contains(selectedTabTag) }
    }

    /**
     * Lists every coupon, not just the active tab's; "available" means the coupon carries the
     * selected tab. A coupon X tagged a,b with tab a prints as [{id=X, type=a,b, available=true}].
     */
    val couponIds: String? get() {
        return response?.coupons?.map { item ->
            mapOf(
                "id" to item.couponCodeId,
                "type" to item.couponTags.joinToString(","),
                "available" to (selectedTabTag?.let { item.couponTags.contains(it) } ?: false).toString()
            )
        }
            ?.toString()
    }
}
