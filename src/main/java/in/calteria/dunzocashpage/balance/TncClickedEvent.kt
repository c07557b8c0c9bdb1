package `in`.calteria.dunzocashpage.balance

/**
 * A single shared instance; the event carries no data.
 */
object TncClickedEvent : CalteriaCashBalanceEvent()
