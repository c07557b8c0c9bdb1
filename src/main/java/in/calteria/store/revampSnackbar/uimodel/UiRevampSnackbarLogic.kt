/*
 * Turns cart items and an ordered list of offer tiers into the models for the offer snackbar and
 * its bottom sheet. calculateCartAmount runs first: it sums the cart into eligible and udf totals
 * and feeds udf amounts into UDF_OFFER tiers to build CartData. The generate functions then
 * combine that CartData with PresenterRevampSnackBarInfo to build the styling, the text and the
 * per-offer progress rows. The state they share is the mutable isOfferUnlocked flag on each
 * PresenterOfferState. getLockedOffer, getUnlockedOfferStateById and updateOfferStates overwrite
 * it, while generateBottomSheetData and the lookup helpers only read it. The FTUE helpers keep a
 * set of session ids in UserSession.
 */
package `in`.calteria.store.revampSnackbar.uimodel

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import com.calteria.activities.ChatApplication
import com.calteria.pojo.SpanText
import com.calteria.pojo.cart.CartItem
import com.calteria.user.R
import com.calteria.utils.UserSession
import `in`.core.ui.CalteriaSpan
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNull
import `in`.calteria.extensions.spannedText
import `in`.calteria.store.revampSnackbar.SnackbarFtueConfig
import `in`.calteria.store.revampSnackbar.presentation.DiscountType
import `in`.calteria.store.revampSnackbar.presentation.PresenterDiscount
import `in`.calteria.store.revampSnackbar.presentation.PresenterOfferState
import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo
import `in`.calteria.store.revampSnackbar.presentation.PresenterSnackbarStyling

/**
 * Suppresses Android Lint's ResourceType check across the object, which stores and returns
 * drawable and raw resource ids as plain Int values.
 */
@SuppressLint("ResourceType")
object UiRevampSnackbarLogic {

    const val DEFAULT_SNACKBAR_BACKGROUND_COLOR = "#391079"
    const val DEFAULT_SNACKBAR_PROGRESS_COLOR = "#713DE7"
    /**
     * Bottom-sheet progress color used when no color is configured, or for offers after the first
     * locked one.
     */
    private const val DEFAULT_BOTTOM_SHEET_PROGRESS_COLOR = "#F0F2F7"
    private const val SNACKBAR_OFFER_UNLOCKED_PLACEHOLDER = R.drawable.snackbar_offer_unlocked
    private const val SNACKBAR_OFFER_LOCKED_PLACEHOLDER = R.drawable.snackbar_offer_locked
    private const val SNACKBAR_OFFER_RIGHT_PLACEHOLDER = R.drawable.snackbar_offer_right
    private const val SNACKBAR_BOTTOM_SHEET_OFFER_UNLOCKED_PLACEHOLDER =
        R.drawable.snackbar_sheet_offer_unlocked
    private const val SNACKBAR_BOTTOM_SHEET_OFFER_LOCKED_PLACEHOLDER =
        R.drawable.snackbar_sheet_offer_locked
    /**
     * Divisor that turns a percent discount value into a fraction in getOfferValueText.
     */
    private const val PERCENTAGE_100 = 100

    /////////////////////////////////////////////////
    // LOGIC FUNCTIONS FOR CALCULATION FOR ALL COMPONENTS
    ///////////////////////////////////////////////

    fun calculateCartAmount(
        cartItems: List<CartItem>,
        offerStates: List<PresenterOfferState>,
        dzId: String,
    ): CartData {
        // getCartData returns the non-exempt (eligible) sum first and the udf sum second, both
        // counting only items of dzId.
        val (eligibleCartAmount, udfCartAmount) = getCartData(cartItems, dzId)
        var remainingEligibleAmount = eligibleCartAmount
        var remainingUdf = udfCartAmount
        // Offers are visited in list order, and each top-up raises remainingEligibleAmount, so
        // later offers are compared against the raised value. Example: eligible 300, udf 500,
        // offers UDF_OFFER mov 500 then STORE mov 700 gives eligible 500 and udf 300 after the
        // first offer, and the STORE offer leaves them unchanged.
        for (offer in offerStates) {
            when {
                remainingEligibleAmount >= offer.mov -> {
                    // if the eligibile cart amount is higher than mov we dont needed to check udf cart amount
                }

                // An empty branch only ends the when, so the loop still moves on to the next
                // offer.
                remainingUdf <= 0 -> {
                    // if no udf amount is available no need to check for it anymore
                }

                // Non-UDF offers never draw on udf, but they still see an eligible amount that
                // earlier UDF_OFFER top-ups have raised.
                offer.type != "UDF_OFFER" -> {
                    // if the offertype is not udf no need to add udf amounts
                }

                remainingUdf <= (offer.mov - remainingEligibleAmount) -> {
                    // when remaining udf cart amount is lt amount required to unlock the current offer , we will add
                    // all the udf cart amount and break as it must have unlocked the current and all the future offers.
                    remainingEligibleAmount += remainingUdf
                    break
                }

                else -> {
                    // when remaining udf cart amount is greater than or equal to amount required to unlock the current offer
                    // add the amount to remaininEligibleCartAmount
                    val reducedUdf = offer.mov - remainingEligibleAmount
                    remainingUdf -= reducedUdf
                    remainingEligibleAmount += reducedUdf
                }
            }
        }
        // Arguments are positional: the topped-up eligible amount, the udf left over and the
        // untouched eligible sum from getCartData.
        return CartData(
            remainingEligibleAmount,
            remainingUdf,
            eligibleCartAmount,
        )
    }

    fun generateSnackbarUIModel(
        presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo,
        cartData: CartData,
    ): UIRevampSnackbarInfo {
        // Besides choosing the offer, getLockedOffer rewrites isOfferUnlocked on every offer. When
        // all offers are unlocked it returns the last one, so the text then still comes from that
        // offer's lockedStateData.
        val currentOffer = getLockedOffer(presenterRevampSnackBarInfo.offerStates, cartData)
        val snackbarStyling =
            getUISnackbarStyling(presenterRevampSnackBarInfo.snackbarBackgroundStyling, currentOffer)
        val snackbarTextData = UIRevampSnackbarTextData(
            prefixText = currentOffer.lockedStateData.snackBarStateData.snackBarTextData.prefixTextObj,
            amountText = getUISnackbarText(currentOffer, cartData),
            postfixText = currentOffer.lockedStateData.snackBarStateData.snackBarTextData.postfixTextObj,
        )
        // activeLockedOfferId repeats the offer id here, while the unlocked variant below leaves
        // it unset.
        val offerId = OfferUnlockData(
            offerId = currentOffer.id,
            unlockOfferValue = currentOffer.mov,
            activeLockedOfferId = currentOffer.id,
            offerType = currentOffer.type,
        )

        return UIRevampSnackbarInfo(
            snackbarStyling = snackbarStyling,
            uiRevampSnackbarTextData = snackbarTextData,
            offerUnlockData = offerId,
        )
    }

    fun generateSnackbarUIModelForUnlockedData(
        presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo,
        cartData: CartData,
    ): UIRevampSnackbarInfo {
        // Picks the last offer in list order whose mov is reached, refreshing every offer's flag
        // on the way.
        val currentOffer = getUnlockedOfferStateById(cartData, presenterRevampSnackBarInfo)
        val snackbarStyling =
            getUnlockedUISnackbarStyling(presenterRevampSnackBarInfo.snackbarBackgroundStyling, currentOffer)
        val snackbarTextData = UIRevampSnackbarTextData(
            prefixText = currentOffer.unlockedStateData.snackBarStateData.snackBarTextData.prefixTextObj,
            amountText = getUnlockedUISnackbarText(currentOffer, cartData),
            postfixText = currentOffer.unlockedStateData.snackBarStateData.snackBarTextData.postfixTextObj,
        )
        val offerId = OfferUnlockData(
            offerId = currentOffer.id,
            unlockOfferValue = currentOffer.mov,
            offerType = currentOffer.type,
        )

        return UIRevampSnackbarInfo(
            snackbarStyling = snackbarStyling,
            uiRevampSnackbarTextData = snackbarTextData,
            offerUnlockData = offerId,
        )
    }

    /**
     * Returns the offer value to show: the amount still needed to reach mov, or once mov is crossed
     * the mdv for flat offers and (totalCartAmount * percentage) / 100 capped at mdv for percent offers.
     **/
    private fun getOfferValueText(mdv: Int, mov: Int, totalCartAmount: Int, discount: PresenterDiscount): Int {
        return when (discount.type) {
            DiscountType.FLAT -> {
                // A total exactly at mov already shows the discount.
                if (totalCartAmount >= mov) {
                    mdv
                } else {
                    mov - totalCartAmount
                }
            }
            DiscountType.PERCENT -> {
                if (totalCartAmount >= mov) {
                    val percentage = discount.value
                    // Integer arithmetic: with a 10 percent offer, mov 500 and mdv 100, a total of
                    // 605 gives 60, a total of 1500 gives 150 capped to 100, and a total of 400
                    // gives 100 still needed.
                    val calculatedAmount = (totalCartAmount * percentage) / PERCENTAGE_100
                    if (calculatedAmount > mdv) {
                        mdv
                    } else {
                        calculatedAmount
                    }
                } else {
                    mov - totalCartAmount
                }
            }
        }
    }

    /**
     * Returns the index of the first locked offer, or null when every offer is unlocked.
     **/
    private fun getLockedOfferIdIndex(offerStates: List<PresenterOfferState>): Int? {
        // Reads the flags as they stand without recomputing them from the cart, so they must have
        // been refreshed beforehand.
        return offerStates.firstOrNull { !it.isOfferUnlocked }
            ?.let { offerStates.indexOf(it) }
    }

    /**
     * Reports only the last offer's flag. last() throws NoSuchElementException on an empty list.
     */
    fun isOfferUnlocked(offerStates: List<PresenterOfferState>) =
        offerStates.last().isOfferUnlocked

    private fun getUISnackbarText(
        currentOfferState: PresenterOfferState,
        cartData: CartData,
    ): SpanText? {
        val snackBarStateData =
            currentOfferState.lockedStateData.snackBarStateData.snackBarTextData
        // UDF_OFFER tiers are measured against totalUdfCartAmount and all other types against
        // eligibleCartAmount, the same rule that getCurrentCartAmount and getLockedOffer use.
        val totalCartAmount = if (currentOfferState.type == "UDF_OFFER") cartData.totalUdfCartAmount
        else cartData.eligibleCartAmount
        val currentOfferValueAmount = getOfferValueText(
            mov = currentOfferState.mov,
            mdv = currentOfferState.mdv,
            totalCartAmount = totalCartAmount,
            discount = currentOfferState.discount,
        )
        // When the locked state has no amountObj, the amount part is null and the snackbar text
        // shows only the prefix and postfix.
        snackBarStateData.amountObj ?.let {
            // Example: an amount of 250 gives the text "250", and every configured span is cut to
            // end at index 3.
            return it.copy(
                text = "$currentOfferValueAmount",
                span = applySpan(it.span, "$currentOfferValueAmount"),
            )
        }
        return null
    }

    private fun getUnlockedUISnackbarText(
        offerState: PresenterOfferState,
        cartData: CartData,
    ): SpanText? {
        val snackBarStateData =
            offerState.unlockedStateData.snackBarStateData.snackBarTextData.amountObj
        val totalCartAmount = if (offerState.type == "UDF_OFFER") cartData.totalUdfCartAmount
        else cartData.eligibleCartAmount
        val currentOfferValueAmount = getOfferValueText(
            mov = offerState.mov,
            mdv = offerState.mdv,
            totalCartAmount = totalCartAmount,
            discount = offerState.discount,
        )

        // Unlike the locked text, the configured spans are kept as they are and only the text is
        // replaced.
        snackBarStateData?.let {
            return it.copy(
                text = "$currentOfferValueAmount",
            )
        }

        return null
    }

    /**
     * Only endSpan changes, so each span ends at the end of the amount string. A null span list
     * stays null.
     */
    private fun applySpan(span: List<CalteriaSpan>?, amountValue: String): List<CalteriaSpan>? {
        return span?.map {
            it.copy(
                endSpan = amountValue.length,
            )
        }
    }

    private fun getUISnackbarStyling(
        bgStyling: PresenterSnackbarStyling,
        currentOffer: PresenterOfferState,
    ): UISnackbarStyling {
        // Icons come from lockedStateData with the locked placeholder, while the unlock animation
        // is read from unlockedStateData.
        return UISnackbarStyling(
            snackBarBgColor = bgStyling.snackBarBgColor,
            snackBarProgressBarColor = bgStyling.snackBarProgressBarColor,
            leftIcon = UIIconData(
                placeholder = SNACKBAR_OFFER_LOCKED_PLACEHOLDER,
                asset = currentOffer.lockedStateData.snackBarStateData.leftIcon,
            ),
            rightIcon = UIIconData(
                placeholder = SNACKBAR_OFFER_RIGHT_PLACEHOLDER,
                asset = currentOffer.lockedStateData.snackBarStateData.rightIcon,
            ),
            unlockAnimationType = getAnimationForType(animationType = currentOffer.unlockedStateData.snackBarStateData.unlockAnimationType),
        )
    }

    private fun getAnimationForType(animationType: String?): Int {
        // Null and any unrecognised value fall through to the small confetti animation.
        return when (animationType) {
            "UNLOCK_ANIMATION_ONE" -> {
                R.raw.confetti_lottie_big
            }
            "UNLOCK_ANIMATION_TWO" -> {
                R.raw.confetti_lottie_small
            }
            else -> {
                R.raw.confetti_lottie_small
            }
        }
    }

    private fun getCurrentCartAmount(type: String, cartData: CartData): Int {
        return if (type == "UDF_OFFER") cartData.totalUdfCartAmount else cartData.eligibleCartAmount
    }

    private fun calculateMaxProgress(offerStates: List<PresenterOfferState>, i: Int): Int {
        // Gives the width of the bar between offer i and the next offer. The last offer has no
        // next offer and gets 0. Example: movs 500 and 800 give 300, or 800 when the next offer is
        // STORE.
        return if (i < offerStates.size - 1) {
            val maxMov = offerStates[i].mov
            val currentOffer = offerStates[i + 1]
            val minMov = currentOffer.mov
            when (currentOffer.type) {
                "STORE" -> {
                    minMov
                }
                else -> {
                    // With equal movs the difference would be 0, so the next mov is used instead.
                    if (minMov == maxMov) minMov else minMov - maxMov
                }
            }
        } else {
            0
        }
    }

    private fun calculateCurrentProgress(
        cartData: CartData,
        offerStates: List<PresenterOfferState>,
        index: Int,
    ): Int {
        var currentAmountMin = 0
        val currentOfferState = offerStates[index]
        if (index < offerStates.size - 1) {
            val currentMov = currentOfferState.mov
            val nextMov = offerStates[index + 1].mov
            // The next offer's type decides which cart amount is compared and whether progress is
            // absolute (STORE) or counted from currentMov.
            val type = offerStates[index + 1].type
            val currentCartAmount = getCurrentCartAmount(type, cartData)
            // Example: currentMov 500, next mov 800 of a non-STORE type and a cart amount of 650
            // give 150 out of the maximum of 300. A cart of 900 gives 800. A cart of 400 gives 0,
            // or 400 when the next offer is STORE.
            when {
                currentCartAmount >= nextMov -> {
                    currentAmountMin = nextMov
                }
                currentCartAmount > currentMov -> {
                    currentAmountMin = when (type) {
                        "STORE" -> {
                            currentCartAmount
                        }
                        else -> {
                            currentCartAmount - currentMov
                        }
                    }
                }
                else -> {
                    currentAmountMin = when (type) {
                        "STORE" -> {
                            currentCartAmount
                        }
                        else -> {
                            currentAmountMin
                        }
                    }
                }
            }
        }
        return currentAmountMin
    }

    private fun getBottomSheetOfferItems(
        pData: PresenterRevampSnackBarInfo,
        cartData: CartData,
        lockedOffersIndex: Int?,
    ): MutableList<UIOfferItem> {
        val uiOffers = mutableListOf<UIOfferItem>()
        // Builds one item per offer in list order. Offers at or after the first locked index use
        // lockedStateData, falling back to unlockedStateData when that is null. Earlier offers,
        // and all offers when nothing is locked, use unlockedStateData.
        pData.offerStates.forEachIndexed { index, parentOffer ->
            val unlockedStateData = if (lockedOffersIndex != null) {
                (
                    if (index >= lockedOffersIndex) parentOffer.lockedStateData else {
                        parentOffer.unlockedStateData
                    }
                    ) ?: parentOffer.unlockedStateData
            } else {
                parentOffer.unlockedStateData
            }
            uiOffers.add(
                UIOfferItem(
                    id = parentOffer.id,
                    type = parentOffer.type,
                    icon = UIIconData(
                        placeholder = lockedOffersIndex.let {
                            // The placeholder follows the same index rule as the state data:
                            // locked from the first locked offer onward, unlocked before it.
                            if (it != null) {
                                if (index >= it) SNACKBAR_BOTTOM_SHEET_OFFER_LOCKED_PLACEHOLDER else {
                                    SNACKBAR_BOTTOM_SHEET_OFFER_UNLOCKED_PLACEHOLDER
                                }
                            } else {
                                SNACKBAR_BOTTOM_SHEET_OFFER_UNLOCKED_PLACEHOLDER
                            }
                        },
                        asset = unlockedStateData.bottomSheetTextData.icon,
                    ),
                    offerTitle = unlockedStateData.bottomSheetTextData.title,
                    offerSubtitle =
                    unlockedStateData.bottomSheetTextData.subtitle,
                    progressColor = pData.bottomSheetStyling.bottomSheetProgressBarColor?.let {
                        // offers up to and including the first locked one use the configured color
                        if (lockedOffersIndex == null || index <= lockedOffersIndex) it else null
                    } ?: DEFAULT_BOTTOM_SHEET_PROGRESS_COLOR,
                    currentProgress = calculateCurrentProgress(cartData, pData.offerStates, index),
                    maxProgress = calculateMaxProgress(pData.offerStates, index),
                ),
            )
        }
        return uiOffers
    }

    private fun getBottomSheetStyling(
        pData: PresenterRevampSnackBarInfo,
        cartData: CartData,
        lockedOffersIndex: Int?,
    ): UISnackbarBottomSheetInfo {
        // The state text shows this sum, not either amount on its own.
        val offerText = cartData.ineligibleCartAmount + cartData.totalUdfCartAmount
        return UISnackbarBottomSheetInfo(
            bottomSheetStyling = UIBottomSheetStyling(
                bottomSheetProgressBarColor = pData.bottomSheetStyling.bottomSheetProgressBarColor,
                bottomSheetTitleBgColor = pData.bottomSheetStyling.bottomSheetTitleBgColor,
                bottomSheetTitleIcon = pData.bottomSheetStyling.bottomSheetTitleIcon,
                offerStateText = getOfferStateText(offerText, lockedOffersIndex),
                bottomSheetTitleData = pData.bottomSheetStyling.bottomSheetTitleData,
                bottomSheetBackground = getBottomSheetTitleBackground(
                    lockedOffersIndex = lockedOffersIndex,
                ),
            ),
            offerItems = getBottomSheetOfferItems(pData, cartData, lockedOffersIndex),
            firstLockedOfferIndex = lockedOffersIndex,
        )
    }

    // title background drawable is only shown once every offer is unlocked
    private fun getBottomSheetTitleBackground(lockedOffersIndex: Int?): Int? =
        if (lockedOffersIndex.isNull()) R.drawable.snackbar_sheet_title_background else null

    private fun getOfferStateText(cartAmount: Int, index: Int?): String {
        return when {
            // The zero check comes first, so an empty cart shows the start text even when no offer
            // is locked.
            cartAmount == 0 -> "Add items to start saving"
            index.isNull() -> "Enjoy shopping \uD83E\uDD73"
            else -> "₹$cartAmount in cart"
        }
    }

    private fun getCartData(
        cartItems: List<CartItem>,
        dZId: String,
    ): Pair<Int, Int> {
        var eligibleCartAmount = 0
        var udfCartAmount = 0

        // Items with a null product drop out, since a null dzid never equals the non-null dZId.
        cartItems.filter { it.product?.dzid == dZId }.forEach {
            // updateAmount is called on each item before its amount is read.
            it.updateAmount()
            // A null amount counts as 0.
            val cartItemAmount = if (it.amount.isNotNull()) it.amount!! else 0
            // Only an explicit false from isOfferExemptedSku counts as eligible; everything else
            // goes to the udf sum.
            if (it.product?.isOfferExemptedSku == false) {
                eligibleCartAmount += cartItemAmount
            } else {
                udfCartAmount += cartItemAmount
            }
        }
        return Pair(eligibleCartAmount, udfCartAmount)
    }

    /**
     * get the locked offer that needs to be displayed in snackbar
     * @param offerStates list of offer states from backend
     * @param cartData current cart data
     */
    private fun getLockedOffer(
        offerStates: List<PresenterOfferState>,
        cartData: CartData,
    ): PresenterOfferState {
        var lockedOffer: PresenterOfferState? = null

        for (currentOffer in offerStates) {
            when {
                currentOffer.type == "UDF_OFFER" -> {
                    // The comparison is inclusive, so a cart exactly at mov unlocks the offer.
                    currentOffer.isOfferUnlocked = currentOffer.mov <= cartData.totalUdfCartAmount
                }
                else -> {
                    currentOffer.isOfferUnlocked = currentOffer.mov <= cartData.eligibleCartAmount
                }
            }
            // Only the first locked offer is kept, but the loop continues so that every offer's
            // flag is refreshed.
            if (!currentOffer.isOfferUnlocked && lockedOffer == null) {
                lockedOffer = currentOffer
            }
        }
        // if there is no locked offer that means all offerStates are unlocked and we will show the last offer in
        // snackbar
        return lockedOffer ?: offerStates.last()
    }
    /**
     * get the unlocked offer that needs to be displayed in snackbar
     * @param cartData current cart data
     * @param currentOffer snackbar info holding the offer states from backend
     */
    private fun getUnlockedOfferStateById(
        cartData: CartData,
        currentOffer: PresenterRevampSnackBarInfo,
    ): PresenterOfferState {
        var unlockedOffer: PresenterOfferState? = null

        for (offer in currentOffer.offerStates) {
            when {
                offer.type == "UDF_OFFER" -> {
                    offer.isOfferUnlocked = cartData.totalUdfCartAmount >= offer.mov
                }

                else -> {
                    offer.isOfferUnlocked = cartData.eligibleCartAmount >= offer.mov
                }
            }
            // The variable keeps being overwritten, so the last unlocked offer wins. Example: movs
            // 200, 500 and 900 with an eligible amount of 600 return the 500 offer.
            if (offer.isOfferUnlocked) {
                unlockedOffer = offer
            }
        }
        // if no offer is unlocked we will show the last offer in snackbar
        return unlockedOffer ?: currentOffer.offerStates.last()
    }

    private fun getUnlockedUISnackbarStyling(
        bgStyling: PresenterSnackbarStyling,
        unlockedOffer: PresenterOfferState,
    ): UISnackbarStyling {
        return UISnackbarStyling(
            snackBarBgColor = bgStyling.snackBarBgColor,
            snackBarProgressBarColor = bgStyling.snackBarProgressBarColor,
            leftIcon = UIIconData(
                placeholder = SNACKBAR_OFFER_UNLOCKED_PLACEHOLDER,
                asset = unlockedOffer.unlockedStateData.snackBarStateData.leftIcon,
            ),
            rightIcon = UIIconData(
                placeholder = SNACKBAR_OFFER_RIGHT_PLACEHOLDER,
                asset = unlockedOffer.unlockedStateData.snackBarStateData.rightIcon,
            ),
            unlockAnimationType = getAnimationForType(animationType = unlockedOffer.unlockedStateData.snackBarStateData.unlockAnimationType),
        )
    }

    fun updateOfferStates(offerStates: List<PresenterOfferState>, amount: Int) {
        // One amount is compared against every mov, whatever the offer type.
        offerStates.forEach { it.isOfferUnlocked = amount >= it.mov }
    }

    fun shouldShowFtue(snackbarFtueConfig: SnackbarFtueConfig?): Boolean {
        // A missing config never shows the FTUE.
        snackbarFtueConfig ?: return false
        val ftueSet = mutableSetOf<String>().apply {
            addAll(UserSession.getInstance().revampSnackbarFtueCount.orEmpty())
        }
        // Works on a copy of the stored session set. Example: with sessionLimit 2, three stored
        // sessions give 2 <= 2 and show the FTUE in a new session, while four stored sessions do
        // not.
        return ChatApplication.getSessionId() !in ftueSet && ftueSet.size - 1 <= snackbarFtueConfig.sessionLimit
    }

    fun updateFtueData() {
        (UserSession.getInstance().revampSnackbarFtueCount?.toMutableSet() ?: mutableSetOf()).apply {
            // Adding the same session twice changes nothing, because the value is a set. Once
            // added, shouldShowFtue returns false for this session, so the check must run before
            // this update.
            add(ChatApplication.getSessionId())
            UserSession.getInstance().revampSnackbarFtueCount = this
        }
    }

    fun transformSnackbarText(
        uiRevampSnackbarTextData: UIRevampSnackbarTextData,
        context: Context,
    ): SpannableStringBuilder {
        val snackbarText = SpannableStringBuilder()
        // The three parts are always appended as prefix, amount, postfix, each styled with its own
        // span list.
        snackbarText
            .append(uiRevampSnackbarTextData.prefixText?.text.spannedText(uiRevampSnackbarTextData.prefixText?.span, context))
            .append(uiRevampSnackbarTextData.amountText?.text.spannedText(uiRevampSnackbarTextData.amountText?.span, context))
            .append(uiRevampSnackbarTextData.postfixText?.text.spannedText(uiRevampSnackbarTextData.postfixText?.span, context))
        return snackbarText
    }

    fun getOfferDetailsByMov(offerStates: List<PresenterOfferState>, mov: Int): Boolean {
        // Finds the last offer whose mov is at or below the given mov and reports whether it is
        // the final offer. Example: with movs 200, 500 and 900, 600 gives false, 950 gives true,
        // and 100 matches nothing and gives true.
        return offerStates.findLast { mov >= it.mov }?.let {
            offerStates.indexOf(it) == offerStates.size.dec()
        } ?: true
    }

    fun checkIfAnyLockedOffersAvailable(offerStates: List<PresenterOfferState>): Boolean {
        return offerStates.find { !it.isOfferUnlocked } != null
    }

    fun getNextUnlockOfferValue(
        offerStates: List<PresenterOfferState>,
        cartData: CartData,
        amount: Int,
    ): PresenterOfferState {
        offerStates.forEach {
            if (!it.isOfferUnlocked && it.mov > amount && getValidOfferState(it, cartData)) {
                return it
            }
        }

        // last() throws NoSuchElementException when offerStates is empty.
        return offerStates.last()
    }

    private fun getValidOfferState(offerState: PresenterOfferState, cartData: CartData): Boolean {
        offerState.validateLockedOfferBasedOnType(cartData)
        return false
    }

    fun getFirstUnlockOfferValue(
        offerStates: List<PresenterOfferState>,
        cartData: CartData,
    ): PresenterOfferState {
        offerStates.forEach {
            // Returns the first offer not flagged unlocked for which
            // validateUnlockedOfferBasedOnType(cartData) is true, otherwise the last offer.
            if (!it.isOfferUnlocked && getFirstOfferState(it, cartData)) {
                return it
            }
        }
        return offerStates.last()
    }

    private fun getFirstOfferState(offerState: PresenterOfferState, cartData: CartData): Boolean {
        return offerState.validateUnlockedOfferBasedOnType(cartData)
    }

    fun generateBottomSheetData(
        presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo,
        cartData: CartData,
    ): UISnackbarBottomSheetInfo {
        return getBottomSheetStyling(
            presenterRevampSnackBarInfo,
            cartData,
            getLockedOfferIdIndex(presenterRevampSnackBarInfo.offerStates),
        )
    }
}
