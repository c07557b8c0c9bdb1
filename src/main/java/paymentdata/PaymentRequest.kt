package paymentdata

/**
 * What a pay action reports to analytics: the payment type ("cc" for a saved card), the task, the
 * amount as text and the four details of the payment screen it came from. Every part may be
 * missing.
 */
data class PaymentRequest @JvmOverloads constructor(
    val paymentType: String? = null,
    val taskId: String? = null,
    val amount: String? = null,
    val detail1: String? = null,
    val detail2: String? = null,
    val detail3: String? = null,
    val detail4: String? = null
)
