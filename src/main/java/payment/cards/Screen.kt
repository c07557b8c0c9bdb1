package payment.cards

/**
 * Screens a restart can be sent to; value goes into the intent's "screen" extra.
 */
enum class Screen(val value: String) {
    SPLASH("splash")
}
