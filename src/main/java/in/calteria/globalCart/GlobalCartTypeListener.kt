package `in`.calteria.globalCart

import logging.AppLogger

/**
 * Tells whether the cart kind already held matches the kind an add wants. onDifferentCartType
 * receives the held kind first and the wanted kind second (CartType values).
 */
interface GlobalCartTypeListener {
    fun onSameCartType()
    fun onDifferentCartType(currentCartType: String, newCartType: String)
}

/**
 * Looks the current cart kind up and reports it against newCartType: no cart, or a cart of the
 * same kind, is the same type; any other kind is a different one. Errors are only logged.
 */
fun GlobalCartDatabaseWrapper.getCurrentGlobalCartType(
    listener: GlobalCartTypeListener,
    newCartType: String = CartType.BUY.value
) {
    getCurrentGlobalCartType(object : GlobalCartTypeCallback {
        override fun onNoGlobalCart() = listener.onSameCartType()

        override fun onBuyCart(globalTag: String, subtag: String) = report(CartType.BUY.value)

        override fun onOthersCart() = report(CartType.OTHERS.value)

        override fun onPndCart() = report(CartType.PND.value)

        override fun onError(t: Throwable) {
            AppLogger.e(t)
        }

        private fun report(currentCartType: String) {
            if (currentCartType == newCartType) {
                listener.onSameCartType()
            } else {
                listener.onDifferentCartType(currentCartType, newCartType)
            }
        }
    })
}
