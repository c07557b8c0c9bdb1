/*
 * Builds the HTML text for the clear-cart prompt. The wording depends on the stored cart's type.
 * getMessage picks a fixed sentence for PND or OTHERS carts. For BUY carts it fills store names
 * into templates.
 */
package `in`.calteria.globalCart

object GlobalCartBottomSheetError {

    const val GLOBAL_CART_URL = ""

    private const val buyGlobalCartFirst = "Your Cart contains items from"
    private const val buyGlobalCartSecond = "Do you want to clear the cart and add items from"
    private const val buyGlobalCartSecondForPND_OTHERS =
        "Do you want to clear the cart and raise a new order?"
    /**
     * The colour and bold tags in these strings mean the result has to be shown as HTML text.
     */
    private const val pndGlobalCart =
        "<font color = '#0F1938'>Your cart has an undelivered package. Do you want to clear the cart and raise a new order?</font>"
    private const val othersGlobalCart =
        "<font color = '#0F1938'>Your cart has pending items. Do you want to clear the cart and raise a new order?</font>"

    /**
     * Only the stored cart type picks the branch. The current type matters only when the stored
     * type is BUY. For example, stored BUY plus current BUY with stores A and B asks about
     * clearing A for B. Stored BUY with current PND names only A and offers a new order. Null
     * store names become empty.
     */
    fun getMessage(
        currentCartType: String,
        globalCartType: String,
        currstoreName: String? = "",
        nextStoreName: String? = ""
    ) =
        if (globalCartType == CartType.PND.value) {
            getPndGlobalCartMessage()
        } else if (globalCartType == CartType.OTHERS.value) {
            getOthersGlobalCartMessage()
        } else if (globalCartType == CartType.BUY.value) {
            if (currentCartType == CartType.BUY.value) {
                getBuyGlobalCartMessage(currstoreName ?: "", nextStoreName ?: "")
            } else {
                getGlobalCartSecondMessage(currstoreName ?: "")
            }
        } else {
            "TODO()"
        }

    private fun getBuyGlobalCartMessage(
        currstoreName: String,
        nextStoreName: String
    ) =
        "<font color = '#0F1938'>$buyGlobalCartFirst <b>$currstoreName.</b> $buyGlobalCartSecond <b>$nextStoreName?</b></font>"

    private fun getGlobalCartSecondMessage(currstoreName: String?) =
        "<font color = '#0F1938'>$buyGlobalCartFirst <b>$currstoreName.</b> $buyGlobalCartSecondForPND_OTHERS</font>"

    private fun getOthersGlobalCartMessage() = othersGlobalCart

    private fun getPndGlobalCartMessage() = pndGlobalCart
}
