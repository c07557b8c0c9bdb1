package ui.cancellation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.images.ImageLoadRequest
import com.calteria.user.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import logging.CrashlyticsLogger

/**
 * Emergency (SOS) sheet of an order: names the order and offers a call to the SOS number. After
 * the dialer opens the sheet closes and sosCancelSucess, when given, runs. currentScreen names the
 * screen that opened the sheet, for the logs.
 */
class SosBottomSheet(
    private val activity: Activity,
    private val phoneNumber: String,
    private val orderId: String,
    private val orderInfo: OrderListing,
    private val sosCancelSucess: (() -> Unit)?,
    private val currentScreen: String,
    private val iconUrl: String
) : BottomSheetDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_sos, null)
        setContentView(view)
        super.onCreate(savedInstanceState)
        ImageLoadRequest.ImageRequestBuilder(view.findViewById<ImageView>(R.id.iv_sos_icon), iconUrl)
            .loadWithState()
        view.findViewById<TextView>(R.id.tv_sos_order).text = orderInfo.orderTitle
        view.findViewById<Button>(R.id.btn_sos_call).setOnClickListener { callSos() }
        view.findViewById<Button>(R.id.btn_sos_close).setOnClickListener { dismiss() }
    }

    private fun callSos() {
        try {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } catch (e: ActivityNotFoundException) {
            CrashlyticsLogger.recordError(e)
            return
        }
        CrashlyticsLogger.log("SOS call for order $orderId from $currentScreen")
        dismiss()
        sosCancelSucess?.invoke()
    }
}
