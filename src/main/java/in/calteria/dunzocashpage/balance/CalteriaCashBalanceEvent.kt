package `in`.calteria.dunzocashpage.balance

/**
 * Root of the events fed to CalteriaCashBalanceLogic. Only TncClickedEvent is handled there.
 */
sealed class CalteriaCashBalanceEvent
