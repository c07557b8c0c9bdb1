/*
 * Drives the saved-card payment UI. payWithSavedCard looks up the stored card by its reference and
 * hands a Dortarix card payment to the view helper. bindCardViews fills one card item view per
 * saved card with masked number, icon, bank, disabled reason, radio button, CVV check and pay
 * action. All screen work goes through SavedCardPaymentView and CardItemView, and maskCardNumber
 * formats the number shown.
 */
package payment.cards

import app.payment.model.Gateway
import app.payment.model.PaymentMode
import com.calteria.newpayments.model.base.CardReferenceData
import com.calteria.newpayments.model.base.Dortarix
import com.calteria.newpayments.model.base.PaymentDataRequest
import com.calteria.newpayments.model.createtransaction.CardPaymentExtraData
import com.calteria.newpayments.utils.CardDetails
import com.calteria.payment.http.PaymentPageResponse
import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.calteria.pojo.CardDetailResponse
import com.calteria.pojo.GetCardDetailRequest
import com.calteria.utils.CardUtils
import logging.CrashlyticsLogger
import `in`.calteria.payments.PaymentIntentConstants
import `in`.calteria.payments.database.SavedCard
import logging.AppLogger
import android.view.View

/**
 * Fetches the full card details for the saved reference, then submits a Dortarix card payment with
 * the given CVV. The loader stays up until submitPayment's success callback runs or a failure path
 * hides it.
 */
fun payWithSavedCard(
    api: CardDetailsApi,
    cardReference: String?,
    cvv: String,
    fromCheckout: Boolean,
    criticalTaskData: NonCriticalTaskData?,
    invoiceId: String,
    deliveryPref: DeliveryPreferences?,
    orderVerificationId: String?,
    taskId: String,
    viewHelper: SavedCardPaymentView<*>,
) {
    // The loader is shown before the request; every failure branch below hides it again.
    viewHelper.showLoader()

    val cardDetailRequest = GetCardDetailRequest().apply {
        card_reference = cardReference
    }
    CrashlyticsLogger.infoTagged("tag", "cardDetailRequest $cardDetailRequest")

    api.fetchCardDetails(
        requestData = cardDetailRequest,
        onSuccess = { response: CardDetailResponse?, flag, msg ->
            if (viewHelper.isActive().not()) {
                // Drops the response when the view is no longer active, so no UI calls reach it.
                return@fetchCardDetails
            }
            if (flag && response != null) {
                val error = response.error
                // The response code is compared as the string "200"; other codes take the error
                // branch.
                if ("200" == response.code) {
                    // A successful code without card data still fails: the loader is hidden and
                    // the response error is shown, without resetting progress.
                    response.data?.cardData?.also { cardData ->
                        val dortarix = PaymentDataRequest()
                        // The payment carries only the card reference the lookup returned, not the
                        // one passed in.
                        val cardReferenceData = CardReferenceData(cardData.card_reference)
                        dortarix.dortarix = Dortarix(null, cardReferenceData)

                        // The payment intent key follows where the payment was started.
                        val key = if (fromCheckout) {
                            PaymentIntentConstants.Checkout
                        } else {
                            PaymentIntentConstants.PaymentPage
                        }.value

                        // Task data is passed on only for checkout payments.
                        val critical = if (fromCheckout) criticalTaskData else null
                        val cardDetails = CardDetails(
                            cardData.card_no,
                            cardData.card_token,
                            cardData.card_name,
                            cardData.expiry_month,
                            cardData.expiry_year,
                            cardData.name_on_card,
                            cvv,
                            cardData.card_brand,
                        )
                        // The entered CVV goes both into the card details and into the extra
                        // payment data.
                        val cardDetail = CardPaymentExtraData(cvv, true, cardDetails)

                        viewHelper.submitPayment(
                            paymentData = dortarix,
                            key = key,
                            criticalTaskData = critical,
                            success = {
                                viewHelper.hideLoader()
                            },
                            fromCheckout = fromCheckout,
                            invoiceId = invoiceId,
                            deliveryPref = deliveryPref,
                            orderVerificationId = orderVerificationId,
                            paymentHashCode = taskId,
                            gateway = Gateway.DORTARIX.toString(),
                            method = PaymentMode.CARD.toString(),
                            cardDetailPayload = cardDetail,
                        )
                    } ?: run {
                        viewHelper.hideLoader()
                        viewHelper.showToast(error)
                    }
                } else {
                    // A non-200 code and a failed or empty response both reset progress with
                    // updateProgress(0.0, 1) and show a toast; only the message source differs.
                    viewHelper.hideLoader()
                    viewHelper.updateProgress(0.0, 1)
                    viewHelper.showToast(error)
                }
            } else {
                viewHelper.hideLoader()
                viewHelper.updateProgress(0.0, 1)
                viewHelper.showToast(msg)
            }
        },
        onError = {
            viewHelper.hideLoader()
            viewHelper.showToast(it.message)
            CrashlyticsLogger.errorTagged(
                "Pending Payment Dialog",
                "retrofit error $it", null,
            )
            viewHelper.updateProgress(0.0, 1)
        },
    )
}

/**
 * Binds a list of saved cards to the provided card item views.
 */
fun bindCardViews(
    savedCards: List<SavedCard>,
    preSelected: Boolean?,
    recentlyUsedCardReference: ArrayList<String>,
    disableCards: Boolean,
    allowSelectDisabledCard: Boolean,
    cardPayMethod: PaymentPageResponse.PaymentPage.PaymentSection.PaymentMethod?,
    defaultCardSelected: Boolean,
    cardViewRendererFactory: (ArrayList<CardItemView>) -> Pair<CardItemView, () -> Unit>,
    updateRadioButtonFunction: (Boolean?) -> Unit,
    onPayNowClick: (ArrayList<CardItemView>, SavedCard, () -> String?) -> Unit,
    cardViews: ArrayList<CardItemView>,
) {
    // cardViews is passed to the factory on each pass, so each new item view is built with the
    // views made so far.
    savedCards.forEach { card ->
        if (true == preSelected && recentlyUsedCardReference.contains(card.cardReference)) {
            // recently used cards are skipped when preSelected is true
            return@forEach
        }
        val (newCardItem, newRadioAction) = cardViewRendererFactory(cardViews)
        newCardItem.setMaskedNumber(maskCardNumber(card.cardNumber))
        newCardItem.setCardIcon(CardUtils.getCardIconRes(card.cardNetwork))
        newCardItem.setBankName(card.bankName)

        // A reason is shown only for disabled cards, and then only when there is a single card or
        // disabled cards may be selected.
        val requiresReason = disableCards && (savedCards.size == 1 || allowSelectDisabledCard)
        newCardItem.setReasonVisible(requiresReason)
        if (requiresReason) {
            // A blank or null card reason falls back to the payment method's warning text.
            val reason = card.reason.takeIf {
                it.isNullOrBlank().not()
            } ?: cardPayMethod?.warningText
            newCardItem.setReasonText(reason)
            newCardItem.setDisabled(true)
            newCardItem.setDisabledStyle(true)
        }

        // No radio button is set up when a card is selected by default or cards are disabled; the
        // radio just stays unchecked.
        if (defaultCardSelected || disableCards) {
            newCardItem.setRadioChecked(false)
        } else {
            // Each radio gets a freshly generated view id so radios in the list do not clash.
            newCardItem.setRadioId(View.generateViewId())
            AppLogger.d("RADIO_ID_CARD = " + newCardItem.getRadioId())
            newCardItem.showRadioButton()
            newCardItem.setOnCardClick(newRadioAction)
        }

        // Preselection applies only when the card payment method exists, is enabled and is flagged
        // preselected.
        if (null != cardPayMethod && !cardPayMethod.disabled && true == cardPayMethod.isPreSelected) {
            newCardItem.setOnRadioUpdate(updateRadioButtonFunction)
            newCardItem.setPreSelected(true)
            newCardItem.applyPreSelection()
        }

        // a CVV counts as valid once it has more than two characters
        newCardItem.cvvValidityStream()
            .map { it: CharSequence -> it.length > 2 }
            .subscribe { isValidCvv -> newCardItem.setCvvValid(isValidCvv) }

        // The CVV is handed over as a getter, so the pay action reads the text at click time.
        newCardItem.bindPayNow(onPayNowClick, card, newCardItem::getCvvText)

        if (null != cardPayMethod && !cardPayMethod.disabled && true == cardPayMethod.isPreSelected) {
            // Under the same preselection condition, the CVV field is cleared after the pay action
            // is bound.
            newCardItem.clearCvvInput()
        }
    }
}

/**
 * Replaces every character but the last four with dots in groups of four: "4111111111111111"
 * becomes "∙∙∙∙ ∙∙∙∙ ∙∙∙∙ 1111". With four or fewer characters there are no groups, and reduce
 * throws on the empty list.
 */
internal fun maskCardNumber(cardNumber: String): String {
    val maskCardStars = cardNumber.dropLast(4).map { "∙" }.joinToString("")
    val cardNumberLastDigits = cardNumber.takeLast(4)
    // A final group shorter than four stays short; for example, 15 characters give "∙∙∙∙ ∙∙∙∙ ∙∙∙
    // " followed by the last four.
    return maskCardStars.chunked(4)
        .reduce { acc, s -> "$acc $s" }.trim() + " " + cardNumberLastDigits
}
