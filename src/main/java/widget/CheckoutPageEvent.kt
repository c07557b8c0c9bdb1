package widget

/**
 * Page context of a screen that shows checkout recommendations, sent to its widgets so their
 * analytics carry the task, page, store and location of the screen.
 */
data class CheckoutPageEvent(
    val invoiceId: String?,
    val taskId: String?,
    val sourcePage: String?,
    val landingPage: String?,
    val isCartEmpty: Boolean,
    val cartSize: Int,
    val areaId: String?,
    val cityId: String?,
    val funnelId: String?,
    val storeDzid: String?,
    val orderedTagNameList: List<String>,
    val productId: String? = null
) : TrackingEvent()
