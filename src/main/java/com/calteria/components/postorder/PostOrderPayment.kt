/*
 * Payment summary for an order, with id, total amount, payment type, terms, title and status, all
 * of them nullable.
 */
package com.calteria.components.postorder

import com.calteria.pojo.BaseItem

data class PostOrderPayment(val id: String?, val totalAmount: Double?, val paymentType: String?, val terms: List<String>?,
                            val title: String?, val status: String?) : BaseItem()
