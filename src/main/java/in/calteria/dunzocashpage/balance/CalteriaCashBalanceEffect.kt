package `in`.calteria.dunzocashpage.balance

/**
 * Root of the effects CalteriaCashBalanceLogic can dispatch for this screen.
 */
sealed class CalteriaCashBalanceEffect
