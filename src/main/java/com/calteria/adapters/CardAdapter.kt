/*
 * Renders saved cards from a content provider Cursor in a RecyclerView and handles card deletion.
 * Every cursor row becomes a card row, and one extra blank spacer row of action bar height is
 * appended after the last card. In non-payment mode each card row shows a delete button;
 * confirming the dialog sends the delete request to the payment API and clears a stored last
 * payment method that matches the card. When the server reports success, the matching provider
 * rows are deleted by card_reference.
 */
package com.calteria.adapters

import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import com.calteria.R
import com.calteria.network.API
import com.calteria.pojo.DeleteCardRequest
import com.calteria.pojo.DeleteSavedCardResponse
import com.calteria.utils.AppPreferences
import com.calteria.utils.CardUtils
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.user.databinding.ItemSavedCardBinding
import logging.CrashlyticsLogger
import contracts.SavedCardContract
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A null cursor means the list has zero items, spacer included.
 */
class CardAdapter(private val context: Context, private val paymentMode: Boolean, private var cursor: Cursor?) : RecyclerView.Adapter<CardAdapter.BaseViewHolder2>() {

    companion object {
        /**
         * Used to tag log lines written by deleteCard.
         */
        private val TAG = CardAdapter::class.java.name
    }

    /**
     * Drops the cursor reference so getItemCount falls to 0 and the list empties.
     */
    fun clear() {
        cursor = null
        notifyDataSetChanged()
    }

    /**
     * Reads the row the cursor is currently on, by column name, so the caller must position the
     * cursor first.
     */
    fun readCardInfo(cursor: Cursor): CardInfo {
        return CardInfo(
            cursor.getString(cursor.getColumnIndex("name_on_card")),
            cursor.getString(cursor.getColumnIndex("last_four_digit")),
            cursor.getString(cursor.getColumnIndex("card_brand")),
            cursor.getString(cursor.getColumnIndex("card_type")),
            cursor.getString(cursor.getColumnIndex("card_reference")),
            cursor.getString(cursor.getColumnIndex("expiry_month")),
            cursor.getString(cursor.getColumnIndex("expiry_year"))
        )
    }

    /**
     * All fields are non-null Strings, so every column readCardInfo reads must hold a value.
     */
    data class CardInfo(
        val cardName: String,
        val cardNumber: String,
        val cardBrand: String,
        val cardType: String,
        val cardReference: String,
        val cardExpiryMonth: String,
        val cardExpiryYear: String
    )

    /**
     * Sends the delete request asynchronously; local rows change only after the server confirms
     * the deletion.
     */
    private fun deleteCard(cardReference: String) {
        AnalyticsTracker.logSimpleEvent("addNewOSavedCard")
        val request = DeleteCardRequest()
        request.setCard_reference(cardReference)
        LoadingDialog.getInstance(context).show()
        API.getInstance()
            .paymentApi.dortarixDeleteCard(request)
            .enqueue(object : Callback<DeleteSavedCardResponse> {
                override fun onResponse(
                    call: Call<DeleteSavedCardResponse>,
                    response: Response<DeleteSavedCardResponse>
                ) {
                    LoadingDialog.dismiss()
                    val responseBody = response.body()
                    // Handles an HTTP failure with no body through the generic API error path.
                    if (!response.isSuccessful && responseBody == null) {
                        CalteriaUtils.showApiError(response, null, null)
                        return
                    }
                    // A successful HTTP call with a missing body or a code other than "200" shows
                    // the body's error text, if any.
                    if (responseBody == null || responseBody.code != "200") {
                        CalteriaUtils.showMessageToast(responseBody?.error)
                        return
                    }
                    // Both a case-insensitive "success" status and deleted = true are required
                    // before any local row is removed.
                    if (responseBody.data.status.equals("success", ignoreCase = true) && responseBody.data.deleted) {
                        // The returned row count is only logged.
                        val delete =
                            context.contentResolver.delete(SavedCardContract.CONTENT_URI, "card_reference like ?",
                                    arrayOf(cardReference))
                        CrashlyticsLogger.infoTagged(TAG, "Delete card row id is $delete")
                        return
                    }
                    // Any other outcome shows the server's message.
                    CalteriaUtils.showMessageToast(responseBody.data.message)
                }

                override fun onFailure(call: Call<DeleteSavedCardResponse>, t: Throwable) {
                    LoadingDialog.dismiss()
                    CalteriaUtils.showApiError(null, t, null)
                }
            })
    }

    /**
     * Checks whether a segment starts with the "card_reference" prefix.
     */
    private fun isCardReference(s: String): Boolean {
        return s.startsWith("card_reference")
    }

    /**
     * Spacer row; it inherits the no-op bind, so binding it reads no cursor data.
     */
    private inner class FooterViewHolder(itemView: View) :
        BaseViewHolder2(itemView)

    /**
     * paymentMode is fixed when the adapter is built, so every holder is set up once in init and
     * is not switched later.
     */
    private inner class CardViewHolder(private val binding: ItemSavedCardBinding) :
        BaseViewHolder2(binding.root), View.OnClickListener {

        private var position: Int = 0

        /**
         * In payment mode the whole card container is clickable and deletion is hidden; otherwise
         * the click listener is removed and the delete button shown.
         */
        init {
            if (paymentMode) {
                binding.cardContainer.setOnClickListener(this)
                binding.cardContainer.tag = position.toString()
                binding.deleteButton.visibility = View.GONE
            } else {
                binding.cardContainer.setOnClickListener(null)
                binding.deleteButton.visibility = View.VISIBLE
            }
        }

        private fun onDeleteClicked(cardInfo: CardInfo, view: View) {
            showDeleteDialog(cardInfo)
        }

        /**
         * Moves the shared cursor to this position before reading, so each bind sees the right
         * row.
         */
        override fun bind(position: Int) {
            this.position = position
            cursor?.let {
                it.moveToPosition(position)
                val details = binding.cardDetails
                val cardInfo = readCardInfo(it)

                details.subtitleText.text = cardInfo.cardName
                // AMEX cards show the last four digits in the header section; every other brand
                // uses the footer section.
                if (cardInfo.cardBrand.equals("AMEX", ignoreCase = true)) {
                    details.footerSection.container.visibility = View.GONE
                    details.headerSection.container.visibility = View.VISIBLE
                    // Requires at least four characters; for example, "4111111111111111" gives
                    // "1111".
                    details.headerSection.lastFourDigits.text =
                        cardInfo.cardNumber.substring(cardInfo.cardNumber.length - 4)
                } else {
                    details.headerSection.container.visibility = View.GONE
                    details.footerSection.container.visibility = View.VISIBLE
                    details.footerSection.lastFourDigits.text =
                        cardInfo.cardNumber.substring(cardInfo.cardNumber.length - 4)
                }
                details.priceText.text = context.getString(CardUtils.getCardTypeLabel(cardInfo.cardType))
                details.iconImage.setImageResource(CardUtils.getCardIconRes(cardInfo.cardBrand))
                binding.cardBackground.setBackgroundColor(context.getColor(CardUtils.getCardColorRes(cardInfo.cardBrand)))
                // Month "05" and year "27" produce "VALID THRU: 05/27".
                details.titleText.text = "VALID THRU: " + cardInfo.cardExpiryMonth + "/" + cardInfo.cardExpiryYear
                if (!paymentMode) {
                    binding.deleteButton.visibility = View.VISIBLE
                    // The listener is set again on each bind so a recycled holder deletes the card
                    // it is showing now, not an earlier one.
                    binding.deleteButton.setOnClickListener { view ->
                        this.onDeleteClicked(cardInfo, view)
                    }
                }
            }
        }

        /**
         * Positions the shared cursor at the row last bound to this holder.
         */
        public override fun onClick(v: View) {
            cursor?.moveToPosition(position)
        }
    }

    /**
     * Common holder type for card and spacer rows; bind is a no-op unless overridden.
     */
    abstract inner class BaseViewHolder2(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        open fun bind(i: Int) {}
    }

    /**
     * Clears the stored last payment method when it refers to this card. For example, with a
     * stored value of "card_reference-abc" and a card reference of "abc", the first dash segment
     * starts with card_reference and the value contains "abc", so it becomes "none_method".
     */
    private fun resetPaymentMethod(cardInfo: CardInfo) {
        val instance = AppPreferences.getInstance()
        val lastPaymentMethodUsed = instance.getLastPaymentMethodUsed()
        if (lastPaymentMethodUsed != null && lastPaymentMethodUsed.startsWith("card_reference")) {
            if (!isCardReference(lastPaymentMethodUsed.split("-").toTypedArray()[0])) {
                if (lastPaymentMethodUsed.contains(cardInfo.cardNumber)) {
                    instance.setLastPaymentMethodUsed("none_method")
                }
            } else if (lastPaymentMethodUsed.contains(cardInfo.cardReference)) {
                instance.setLastPaymentMethodUsed("none_method")
            }
        }
    }

    /**
     * Replaces the cursor and redraws every row.
     */
    fun swapCursor(cursor: Cursor) {
        this.cursor = cursor
        notifyDataSetChanged()
    }

    /**
     * The dialog can be cancelled by back or an outside touch as well as by the Cancel button.
     */
    private fun showDeleteDialog(cardInfo: CardInfo) {
        AlertDialog.Builder(context, R.style.CalteriaSimpleDialogTheme)
            .setMessage(context.getString(R.string.REMOVE_CARD))
            .setPositiveButton(
                context.getString(R.string.REMOVE_CONFIRM)
            ) { di, i -> onDeleteConfirmed(cardInfo, di, i) }
            .setNegativeButton(context.getString(R.string.CANCEL)) { di, i ->
                onDismissDialog(di, i)
            }
            .setCancelable(true)
            .create()
            .show()
    }

    /**
     * The preference is reset right after the request is enqueued, before the server replies, so
     * it changes even if deletion then fails.
     */
    private fun onDeleteConfirmed(cardInfo: CardInfo, di: DialogInterface, i: Int) {
        this.deleteCard(cardInfo.cardReference)
        this.resetPaymentMethod(cardInfo)
    }

    private fun onDismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    /**
     * Adds one for the trailing spacer; for example, 3 cards give 4 items.
     */
    override fun getItemCount(): Int {
        return if (cursor != null) cursor!!.count + 1 else 0
    }

    /**
     * The last position is type 2 (spacer) and the rest are type 1 (card); with 3 cards, position
     * 3 is the spacer.
     */
    override fun getItemViewType(i: Int): Int {
        return if (i == this.itemCount - 1) 2 else 1
    }

    private fun bindRow(viewHolder: BaseViewHolder2, i: Int) {
        if (cursor != null) {
            viewHolder.bind(i)
        }
    }

    /**
     * Any view type other than 1 gets a plain View sized 1 pixel wide and as tall as the default
     * action bar height.
     */
    public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder2 {
        if (i == 1) {
            val itemBinding = ItemSavedCardBinding.inflate(LayoutInflater.from(viewGroup.context))
            return CardViewHolder(itemBinding)
        }
        val view = View(this.context)
        view.layoutParams = ViewGroup.LayoutParams(1, this.context.resources.getDimension(R.dimen.action_bar_default_height).toInt())
        return FooterViewHolder(view)
    }

    /**
     * Binding is skipped while the cursor is null.
     */
    public override fun onBindViewHolder(viewHolder: BaseViewHolder2, i: Int) {
        this.bindRow(viewHolder, i)
    }
}
