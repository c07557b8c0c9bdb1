/*
 * Effect carrying a task id and an optional screen state string.
 */
package `in`.calteria.revampedorderdetails.model

data class OrderDetailBottomSheetShownEffect(
    val taskId: String,
    val screenState: String?
) : OrderDetailEffect
