/*
 * Looks up saved cards by card reference through the application's content resolver and turns each
 * row into display data with a masked number, a brand icon, the brand and the bank name. findCard
 * returns the first matching card or null. queryCards returns an empty list when the application
 * instance, the resolver or the cursor is null. A missing column does not abort a row: the number
 * and brand fall back to empty strings after the exception is logged, and the bank name is
 * optional.
 */
package app.payment.model

import com.calteria.activities.ChatApplication
import com.calteria.newpayments.utils.CardDataQP
import com.calteria.utils.AppHelpers
import com.calteria.utils.CardUtils
import contracts.SavedCardContract
import `in`.calteria.extensions.isNotNullAndNotEmpty

object CardRepository {

    fun findCard(cardReference: String): CardDataQP? {
        // queryCards never returns null, so this only tests for an empty result.
        return queryCards(cardReference).let {
            if (it.isNotNullAndNotEmpty()) it[0]
            else null
        }
    }

    private fun queryCards(cardReference: String): List<CardDataQP> {
        val cards: MutableList<CardDataQP> = ArrayList()
        // The reference is bound to the ? placeholder rather than concatenated into the selection
        // text.
        val selectionArgs = arrayOf(cardReference)
        ChatApplication.getInstance()?.contentResolver?.query(
            SavedCardContract.CONTENT_URI,
            null,
            "card_reference=?",
            selectionArgs,
            null
        )?.use {
            // An empty cursor fails moveToFirst, leaving the list empty.
            if (it.moveToFirst()) {
                do {
                    var cardNumber = ""
                    var cardBrand = ""
                    var bankName = ""
                    try {
                        cardNumber = it.getString(it.getColumnIndexOrThrow("last_four_digit"))
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        AppHelpers.logCrash("Exception in getting card number from database", e)
                    }
                    try {
                        cardBrand = it.getString(it.getColumnIndexOrThrow("card_brand"))
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        AppHelpers.logCrash("Exception in getting card brand from database", e)
                    }
                    // getColumnIndex returns -1 for a missing column instead of throwing, so the
                    // bank name then stays empty.
                    val index = it.getColumnIndex("bank_name")
                    if (index > -1) {
                        bankName = it.getString(index) ?: ""
                    }
                    val card = CardDataQP(
                        maskCardNumber(cardNumber),
                        CardUtils.getCardIconRes(cardBrand),
                        cardBrand,
                        bankName
                    )
                    cards.add(card)
                } while (it.moveToNext())
            }
            it.close()
        }
        return cards
    }

    private fun maskCardNumber(cardNumber: String): String {
        val maskMarker = "\u2219"
        // Every character before the last four becomes a dot, grouped in fours. For example,
        // "12345678" gives "∙∙∙∙ 5678", and "1234" gives an empty mask, so the result is " 1234"
        // trimmed to "1234".
        val maskedNumber = cardNumber.dropLast(4).map { maskMarker }.joinToString("")
        val visiblePart = cardNumber.takeLast(4)
        return (maskedNumber.chunked(4).joinToString(" ") + " " + visiblePart).trim()
    }

}
