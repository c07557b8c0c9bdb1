package contracts

import android.content.ContentValues
import android.net.Uri
import com.calteria.pojo.CardData

/**
 * The user's saved cards kept by the app's content provider (table saved_cards).
 */
object SavedCardContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("saved_cards")

    /**
     * The row of a card from the server's card list. last_four_digit holds the masked number as
     * the server sends it.
     */
    @JvmStatic
    fun toContentValues(card: CardData): ContentValues = ContentValues().apply {
        put("card_reference", card.card_reference)
        put("card_fingerprint", card.card_fingerprint)
        put("last_four_digit", card.card_no)
        put("card_type", card.card_type)
        put("card_brand", card.card_brand)
        put("expiry_month", card.expiry_month)
        put("expiry_year", card.expiry_year)
        put("name_on_card", card.name_on_card)
        put("card_holder_label", card.card_name)
        put("bank_name", card.bank_name)
    }
}
