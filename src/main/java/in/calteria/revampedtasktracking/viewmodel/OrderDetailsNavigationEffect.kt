/*
 * TaskEffect holding a taskId String; two instances with the same id are equal.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep

@Keep
data class OrderDetailsNavigationEffect(val taskId: String): TaskEffect
