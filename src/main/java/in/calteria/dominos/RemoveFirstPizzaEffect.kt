package `in`.calteria.dominos

/**
 * Stateless effect; a single shared instance.
 */
object RemoveFirstPizzaEffect : DominosEffect()
