package `in`.calteria.dominos

/**
 * Stateless event; a single shared instance.
 */
object ShowSecondPizzaEvent : DominosEvent()
