/*
 * Turns a RevampSnackBarInfo response into a PresenterRevampSnackBarInfo. processResponse regroups
 * the response's flat colour, title and icon fields into a bottom-sheet styling object and a
 * snackbar styling object. It then converts each OfferState through transformOfferState, keeping
 * list order. transformOfferState copies the id, type, mov, mdv and discount, and rebuilds the
 * locked and unlocked blocks in the same two-level shape: snackbar data plus bottom-sheet text.
 * The object keeps no state, so calls are independent of each other.
 */
package `in`.calteria.store.revampSnackbar.presentation

import `in`.calteria.store.revampSnackbar.OfferState
import `in`.calteria.store.revampSnackbar.RevampSnackBarInfo

object PresentationRevampSnackbarLogic {

  /**
   * Yields one presenter offer per input, in the same order; an empty list gives an empty list.
   */
  private fun generateOfferItems(offerStates: List<OfferState>): List<PresenterOfferState> {
    return offerStates.map { offerState ->
      transformOfferState(offerState)
    }
  }

  private fun transformOfferState(offerState: OfferState): PresenterOfferState {
    val offerId = offerState.id
    val offerType = offerState.type
    val mov = offerState.mov
    val mdv = offerState.mdv
    val discountType = offerState.discount.type
    val discountValue = offerState.discount.value
    // Only the discount's type and value are carried over, rewrapped in a new PresenterDiscount.
    val presenterDiscount = PresenterDiscount(discountType, discountValue)

    // The icons and animation type are read from the source's snackBarTextData but placed on
    // PresenterSnackBarData. PresenterSnackbarTextData receives only the three text parts.
    val lockedStateLeftIcon = offerState.lockedStateData.snackBarTextData.leftIcon
    val lockedStateRightIcon = offerState.lockedStateData.snackBarTextData.rightIcon
    val lockedStatePrefixText = offerState.lockedStateData.snackBarTextData.prefixTextObj
    val lockedStatePostFixText = offerState.lockedStateData.snackBarTextData.postfixTextObj
    val lockedStateSnackBarAmountObj = offerState.lockedStateData.snackBarTextData.amountObj
    val lockedAnimationType =
        offerState.lockedStateData.snackBarTextData.unlockAnimationType


    val lockedStateSnackBarTextData = PresenterSnackbarTextData(
        prefixTextObj = lockedStatePrefixText,
        amountObj = lockedStateSnackBarAmountObj,
        postfixTextObj = lockedStatePostFixText
    )
    val lockedSnackBarData = PresenterSnackBarData(
        leftIcon = lockedStateLeftIcon,
        rightIcon = lockedStateRightIcon,
        snackBarTextData = lockedStateSnackBarTextData,
        unlockAnimationType = lockedAnimationType
    )

    val lockedStateBottomSheetTitle = offerState.lockedStateData.bottomSheetTextData.title
    val lockedStateBottomSheetSubTitle = offerState.lockedStateData.bottomSheetTextData.subtitle
    val lockedStateBottomSheetIcon = offerState.lockedStateData.bottomSheetTextData.icon

    // The named arguments keep each value on the right field, even though the constructor lists
    // icon first while the reads above start with title.
    val lockedBottomSheetData = PresenterBottomSheetTextData(
        icon = lockedStateBottomSheetIcon,
        title = lockedStateBottomSheetTitle,
        subtitle = lockedStateBottomSheetSubTitle
    )
    val lockedStateData = PresenterStateData(
        snackBarStateData = lockedSnackBarData,
        bottomSheetTextData = lockedBottomSheetData
    )

    // This unlocked block mirrors the locked one field for field. A change to one mapping must be
    // made to the other, or the two states will carry different data.
    val unlockedStateLeftIcon = offerState.unlockedStateData.snackBarTextData.leftIcon
    val unlockedStateRightIcon = offerState.unlockedStateData.snackBarTextData.rightIcon
    val unlockedStatePrefixText = offerState.unlockedStateData.snackBarTextData.prefixTextObj
    val unlockedStatePostFixText = offerState.unlockedStateData.snackBarTextData.postfixTextObj
    val unlockedStateSnackBarAmountObj = offerState.unlockedStateData.snackBarTextData.amountObj
    val unlockedAnimationType = offerState.unlockedStateData.snackBarTextData.unlockAnimationType

    val unlockedStateSnackBarTextData = PresenterSnackbarTextData(
        prefixTextObj = unlockedStatePrefixText,
        amountObj = unlockedStateSnackBarAmountObj,
        postfixTextObj = unlockedStatePostFixText
    )
    val unlockedSnackBarData = PresenterSnackBarData(
        leftIcon = unlockedStateLeftIcon,
        rightIcon = unlockedStateRightIcon,
        snackBarTextData = unlockedStateSnackBarTextData,
        unlockAnimationType = unlockedAnimationType
    )
    val unlockedStateBottomSheetTitle = offerState.unlockedStateData.bottomSheetTextData.title
    val unlockedStateBottomSheetSubTitle = offerState.unlockedStateData.bottomSheetTextData.subtitle
    val unlockedStateBottomSheetIcon = offerState.unlockedStateData.bottomSheetTextData.icon

    val unlockedBottomSheetData = PresenterBottomSheetTextData(
        icon = unlockedStateBottomSheetIcon,
        title = unlockedStateBottomSheetTitle,
        subtitle = unlockedStateBottomSheetSubTitle
    )
    val unlockedStateData = PresenterStateData(
        snackBarStateData = unlockedSnackBarData,
        bottomSheetTextData = unlockedBottomSheetData
    )
    // Every offer starts locked; nothing in this mapping unlocks it.
    return PresenterOfferState(
        id = offerId,
        type = offerType,
        mov = mov,
        mdv = mdv,
        discount = presenterDiscount,
        lockedStateData = lockedStateData,
        unlockedStateData = unlockedStateData,
        isOfferUnlocked = false
    )
  }

  /**
   * dzid is not taken from the response. It is passed through unchanged and may be
   * null.
   */
  fun processResponse(
      response: RevampSnackBarInfo,
      dzid: String?
  ): PresenterRevampSnackBarInfo {
    val offerItems = response.offerStates
    // These four response fields pass unchanged into PresenterBottomSheetStyling.
    val bottomSheetProgressBarColor = response.bottomSheetProgressBarColor
    val bottomSheetTitleBgColor = response.bottomSheetTitleBgColor
    val bottomSheetTitleData = response.bottomSheetTitleData
    val bottomSheetTitleIcon = response.bottomSheetTitleIcon
    val presenterBottomSheetStyling = PresenterBottomSheetStyling(
        bottomSheetProgressBarColor = bottomSheetProgressBarColor,
        bottomSheetTitleBgColor = bottomSheetTitleBgColor,
        bottomSheetTitleData = bottomSheetTitleData,
        bottomSheetTitleIcon = bottomSheetTitleIcon
    )

    val snackBarProgressBarColor = response.snackBarProgressBarColor
    val snackBarBgColor = response.snackBarBgColor
    // The arguments are named, so the background and progress-bar colours cannot be swapped even
    // though they are read in the opposite order.
    val presenterSnackBarStyling = PresenterSnackbarStyling(
        snackBarBgColor = snackBarBgColor,
        snackBarProgressBarColor = snackBarProgressBarColor
    )
    // Offer conversion does not depend on the styling objects, so running it before or after them
    // gives the same result.
    val presenterOfferState = generateOfferItems(offerItems)
    return PresenterRevampSnackBarInfo(
        snackbarBackgroundStyling = presenterSnackBarStyling,
        bottomSheetStyling = presenterBottomSheetStyling,
        offerStates = presenterOfferState,
        dzId = dzid
    )
  }
}
