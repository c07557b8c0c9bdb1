package payment.cards

import androidx.annotation.DrawableRes
import `in`.calteria.payments.database.SavedCard
import io.reactivex.Observable

/**
 * One saved card row of the pay sheet: card details, disabled state and reason, its radio button,
 * the CVV input and the pay-now action.
 */
interface CardItemView {
    fun setMaskedNumber(maskedNumber: String)

    fun setCardIcon(@DrawableRes iconRes: Int)

    fun setBankName(bankName: String)

    fun setReasonVisible(visible: Boolean)

    fun setReasonText(reason: String?)

    fun setDisabled(disabled: Boolean)

    fun setDisabledStyle(disabled: Boolean)

    fun setRadioChecked(checked: Boolean)

    fun setRadioId(id: Int)

    fun getRadioId(): Int

    fun showRadioButton()

    fun setOnCardClick(action: () -> Unit)

    fun setOnRadioUpdate(update: (Boolean?) -> Unit)

    fun setPreSelected(preSelected: Boolean)

    fun applyPreSelection()

    fun cvvValidityStream(): Observable<CharSequence>

    fun setCvvValid(valid: Boolean)

    fun getCvvText(): String?

    fun clearCvvInput()

    fun bindPayNow(
        onPayNowClick: (ArrayList<CardItemView>, SavedCard, () -> String?) -> Unit,
        card: SavedCard,
        cvvText: () -> String?,
    )
}
