/*
 * Combines two boolean results into one, true only when both are.
 */
package `in`.calteria.checkout.components.effects

object BooleanAndCombiner : (Boolean, Boolean) -> Boolean {
    override fun invoke(first: Boolean, second: Boolean): Boolean = first && second
}
