/*
 * Holds one saved card's display details and builds it from the current row of a database cursor,
 * looking up each column by name.
 */
package `in`.calteria.payments.database

import android.database.Cursor

data class SavedCard(
    val cardReference: String,
    val cardNumber: String,
    val bankName: String,
    val cardNetwork: String,
    var reason: String = ""
) {
    companion object {
        fun from(cursor: Cursor): SavedCard {
            val cardReferenceIndex = cursor.getColumnIndex("card_reference")
            // The cardNumber field takes the last_four_digit column, not a full card number.
            val cardNumberIndex = cursor.getColumnIndex("last_four_digit")
            val bankNameIndex = cursor.getColumnIndex("bank_name")
            val cardNetworkIndex = cursor.getColumnIndex("card_brand")
            // getColumnIndex gives -1 for a missing column, and that field then becomes an empty
            // string rather than failing; for example, a cursor without bank_name yields bankName
            // "".
            val cardReference = if (cardReferenceIndex > -1) cursor.getString(cardReferenceIndex) else ""
            val cardNumber = if (cardNumberIndex > -1) cursor.getString(cardNumberIndex) else ""
            val bankName = if (bankNameIndex > -1) cursor.getString(bankNameIndex) else ""
            val cardNetwork = if (cardNetworkIndex > -1) cursor.getString(cardNetworkIndex) else ""
            return SavedCard(cardReference, cardNumber, bankName, cardNetwork)
        }
    }
}
