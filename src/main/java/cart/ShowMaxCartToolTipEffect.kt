/*
 * Holds tooltip text, colours, duration and an optional icon as a StoreEffects value, with the
 * same fields as ShowMaxCartToolTipEvent.
 */
package cart

data class ShowMaxCartToolTipEffect(
    val text : String,
    val textColor : String,
    val duration: Int,
    val bgColor: String?,
    val icon: String?,
    val resetAction: () -> Unit,
) : StoreEffects
