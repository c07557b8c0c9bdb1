package `in`.calteria.dominos.dominosSummary

/**
 * A single shared value, so identity checks are enough.
 */
object NavigateToCheckoutEffect : DominosSummaryEffect()
