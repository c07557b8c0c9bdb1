package paymentdata

import java.io.Serializable

/**
 * The four analytics details of the screen a payment starts from; they travel with the pay sheet's
 * screen data, so this is Serializable.
 */
data class PaymentScreen(
    val detail1: String?,
    val detail2: String?,
    val detail3: String?,
    val detail4: String?
) : Serializable
