package payment.cards

/**
 * A disabled saved card with the reason it is disabled.
 */
data class ReasonedCard(
    val card: CardSnapshot,
    val reason: String,
)
