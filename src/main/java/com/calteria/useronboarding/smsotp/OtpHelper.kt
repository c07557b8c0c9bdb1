/*
 * Starts the Play services SMS Retriever and extracts a one-time code from an SMS body.
 * startService only delegates to startSmsListener, which asks the retriever to begin listening;
 * the message itself arrives later through the SMS_RETRIEVED broadcast that SmsBroadcastReceiver
 * handles. parseOtpFromMessage is a stateless companion function, so it can be called without an
 * instance.
 */
package com.calteria.useronboarding.smsotp

import android.content.Context
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task

/**
 * Helper class responsible for starting the SMS retriever and parsing the OTP from a received SMS.
 */
class OtpHelper (private val activity: Context) {
    private fun startSmsListener() {
        val client: SmsRetrieverClient = SmsRetriever.getClient(activity)
        val task: Task<Void> = client.startSmsRetriever()
        task.addOnSuccessListener {
            // OnSuccessListener
        }
        task.addOnFailureListener {
            // Listener when request can't be handled
        }
    }

    fun startService() {
        startSmsListener()

    }




    companion object {
        /**
         * Parse OTP from SMS and return
         */
        fun parseOtpFromMessage(sms: String?, otpPrefix: String): String? {
            // A null message yields null without any parsing.
            if (sms == null) {
                return null
            }

            return try {
                // Every occurrence of the prefix is removed, not just a leading one.
                val smsWithMessagePrefixRemoved = sms.replace(otpPrefix, "")
                val smsParts = smsWithMessagePrefixRemoved.split("\n".toRegex())
                var lastNonEmptyIndex = smsParts.size - 1
                // Drops trailing empty lines, so a body ending in newlines still keeps its real
                // lines.
                while (lastNonEmptyIndex >= 0 && smsParts[lastNonEmptyIndex].isEmpty()) {
                    lastNonEmptyIndex--
                }
                val smsPartsSansTrailingEmptyStrings: List<String> =
                    if (lastNonEmptyIndex >= 0) smsParts.take(
                        lastNonEmptyIndex + 1
                    ) else emptyList()
                // Returns the first line, trimmed. For example, "Code: 1234\nxyz\n" with prefix
                // "Code:" becomes "1234".
                smsPartsSansTrailingEmptyStrings.toTypedArray()[0].trim()
            } catch (e: Exception) {
                // A body with only empty lines leaves an empty array, so the index throws and null
                // is returned.
                null
            }
        }
    }
}
