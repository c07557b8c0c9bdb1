/*
 * Immutable, Serializable record that ties an amount to an option id and a task id.
 */
package com.calteria.pojo

import java.io.Serializable

data class PaymentOptions(val amount: Double, val option_id: String, val task_id: String) : Serializable
