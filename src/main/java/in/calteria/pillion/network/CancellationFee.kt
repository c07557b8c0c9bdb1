/*
 * Holds a cancellation fee's display text and amount, both nullable.
 */
package `in`.calteria.pillion.network

data class CancellationFee(
    val text: String?,
    val amount: Int?
)
