package `in`.calteria.dunzocashpage.referral

/**
 * A single shared instance; the event carries no data.
 */
object CalteriaCashFetchFailedEvent : CalteriaCashEvent()
