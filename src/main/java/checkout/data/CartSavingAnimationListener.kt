package checkout.data

/**
 * Implemented by a screen whose cart saving widget animates once: the widget reports here when
 * the animation has been played, so the screen can stop asking for it.
 */
interface CartSavingAnimationListener {
    fun handleCartSavingWidgetAnimationState(showAnimation: Boolean)
}
