/*
 * Serializable response holding a code, an error string and an EmailInvoiceData payload, all
 * declared non-null.
 */
package `in`.calteria.revampedorderdetails.model

import java.io.Serializable

data class EmailInvoiceResponse (
    val code: String,
    val data: EmailInvoiceData,
    val error: String
):Serializable
