/*
 * StoreEvents tooltip value; generated equality also compares the resetAction lambda, so copies
 * are equal only when they share that lambda.
 */
package cart

data class ShowMaxCartToolTipEvent(
    val text : String,
    val textColor : String,
    val duration: Int,
    val bgColor: String?,
    val icon: String?,
    val resetAction: () -> Unit,
) : StoreEvents
