/*
 * Wraps MyViewClass.fabTooltipPredicate as an (Int) -> Boolean object that also carries Kotlin
 * function-reference metadata.
 */
package `in`.calteria.homepage.fragment

import kotlin.jvm.internal.FunctionReference

internal class FabTooltipPredicate(
    receiver: MyViewClass
) : (Int) -> Boolean, FunctionReference(
    1, receiver, MyViewClass::class.java, "fabTooltipPredicate",
    "fabTooltipPredicate(I)Z", 0
) {
    /**
     * Casts the stored receiver back to MyViewClass and forwards the Int.
     */
    override fun invoke(value: Int): Boolean = (receiver as MyViewClass).fabTooltipPredicate(value)
}
