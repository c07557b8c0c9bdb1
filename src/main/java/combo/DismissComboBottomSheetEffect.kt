package combo

import cart.StoreEffects

/**
 * Holds no state; closes the combo bottom sheet if it is showing.
 */
object DismissComboBottomSheetEffect : StoreEffects
