/*
 * Receives the SMS Retriever broadcast and forwards the extracted one-time code inside the app.
 * Only a SUCCESS status is acted on. The message text is taken from the extras, and the otp_prefix
 * string resource is stripped through OtpHelper.parseOtpFromMessage. The result is rebroadcast
 * through LocalBroadcastManager with the OnBoardingActivity.OTP_BROADCAST_ACTION action.
 */
package com.calteria.useronboarding.smsotp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.calteria.user.R
import com.calteria.useronboarding.activities.OnBoardingActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {

    companion object {
        val TAG = SmsBroadcastReceiver::class.java.simpleName
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras: Bundle? = intent.extras
            val status: Status =
                extras!!.get(SmsRetriever.EXTRA_STATUS) as Status

            // Any other status code, such as a timeout, sends no broadcast.
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    // Get SMS message contents
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    val messagePrefix: String = context.resources.getString(R.string.otp_prefix)
                    val otp = OtpHelper.parseOtpFromMessage(message,messagePrefix)

                    val otpIntent = Intent()
                    otpIntent.action = OnBoardingActivity.OTP_BROADCAST_ACTION
                    // The action constant doubles as the extra key, and the value may be null when
                    // parsing fails.
                    otpIntent.putExtra(OnBoardingActivity.OTP_BROADCAST_ACTION, otp)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent)
                }
            }
        }
    }
}
