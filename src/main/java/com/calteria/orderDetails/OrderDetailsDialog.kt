package com.calteria.orderDetails

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.calteria.activities.ChatSourceInfo
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.activities.SupportChatActivity
import com.calteria.dataclasses.TaskData
import com.calteria.interfaces.TaskIdProvider
import com.calteria.user.R

/**
 * Shown over a tracking screen while the task's invoice is pending: the invoice's blocker message
 * and total, a pay button that opens the pay sheet for the invoice, and a support chat button.
 * [onChatOpened] runs when the chat is opened from here, before the chat screen starts.
 */
class OrderDetailsDialog(
    private val activity: Activity,
    private val taskIdProvider: TaskIdProvider,
    private val taskData: TaskData,
    private val source: String,
    private val funnelId: String,
    private val onChatOpened: () -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.order_details_dialog)

        val invoice = taskData.invoice
        val blockerMessage = invoice?.halfBlockerMessage
        // Without a blocker message from the server, the plain "Payment pending" title shows.
        findViewById<TextView>(R.id.order_details_dialog_title).text =
            blockerMessage?.title ?: context.getString(R.string.orders_tracking_payment_pending)
        val subtitleView = findViewById<TextView>(R.id.order_details_dialog_subtitle)
        if (TextUtils.isEmpty(blockerMessage?.subTitle)) {
            subtitleView.visibility = View.GONE
        } else {
            subtitleView.text = blockerMessage?.subTitle
        }
        val amountView = findViewById<TextView>(R.id.order_details_dialog_amount)
        val total = invoice?.totalAmount
        if (total == null) {
            amountView.visibility = View.GONE
        } else {
            amountView.text = HtmlCompat.fromHtml("${total.keyHtml}: ${total.valueHtml}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        findViewById<Button>(R.id.order_details_dialog_pay).setOnClickListener { openPayment() }
        findViewById<Button>(R.id.order_details_dialog_chat).setOnClickListener { openSupportChat() }
    }

    /** The task this dialog pays for: the screen's current task, else the one it was built with. */
    private fun taskId(): String = taskIdProvider.getTaskIdForTask() ?: taskData.taskId

    private fun openPayment() {
        val invoice = taskData.invoice
        val args = Bundle()
        // The invoice total's value is the plain amount; without a number the key is left out.
        invoice?.totalAmount?.value?.toDoubleOrNull()?.let { args.putDouble("amount", it) }
        args.putString("task_id", taskId())
        // The pay sheet loads the page for this invoice through option_id.
        args.putString("option_id", invoice?.id)
        val intent = PaymentsWrapperActivity.createIntent(activity, args,
                PaymentsWrapperActivity.PaymentScreenData(4, null, ArrayList(), null), null)
        activity.startActivity(intent)
        dismiss()
    }

    private fun openSupportChat() {
        onChatOpened()
        val taskId = taskId()
        val intent = Intent(activity, SupportChatActivity::class.java)
        intent.putExtras(SupportChatActivity.buildArgs(taskId, source, funnelId,
                ChatSourceInfo(taskId, taskData.partnerId, taskData.tag, taskData.subTag, funnelId, source)))
        activity.startActivity(intent)
        dismiss()
    }
}
