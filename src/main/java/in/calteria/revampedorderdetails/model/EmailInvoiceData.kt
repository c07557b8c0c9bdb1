/*
 * Serializable payload holding one message string; EmailInvoiceResponse carries it as its data
 * field.
 */
package `in`.calteria.revampedorderdetails.model

import java.io.Serializable

data class EmailInvoiceData(
    val message:String

):Serializable
