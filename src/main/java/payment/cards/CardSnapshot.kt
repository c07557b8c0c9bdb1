package payment.cards

/**
 * The four stored fields of a saved card.
 */
data class CardSnapshot(
    val cardReference: String,
    val cardNumber: String,
    val bankName: String,
    val cardNetwork: String,
)
