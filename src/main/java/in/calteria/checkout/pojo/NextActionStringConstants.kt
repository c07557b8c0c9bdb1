/*
 * Lists two next-action kinds, each returning its lowercase string form from getValue.
 */
package `in`.calteria.checkout.pojo

import androidx.annotation.Keep

@Keep
enum class NextActionStringConstants(private val value: String): StringValues {

		PAYMENT_PAGE("payment_page"),
		CONFIRM_TASK("confirm_task");

		override fun getValue() = value
		
}
