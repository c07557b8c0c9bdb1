/*
 * Shows a screen with one button that asks the server to unlink the user's PayPal account, logging
 * analytics with the source the screen was opened from. createIntent supplies that source, and a
 * click goes to unlinkPayPal, which shows a loader and sends the request with an UnlinkCallback.
 * That callback either finishes the screen or hands the RetrofitError to handleUnlinkError.
 */
package com.calteria.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.widget.Button
import com.calteria.network.API
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoaderHelper
import com.google.gson.Gson
import `in`.calteria.errors.ServerErrorResponse
import retrofit.RetrofitError
import retrofit.mime.TypedByteArray

class PaypalUnlinkActivity: BaseActivity() {
    private var source: String? = null

    private lateinit var toolbar: Toolbar

    private lateinit var unlinkButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unlink_paypal)
        toolbar = findViewById(R.id.toolbar_unlink_paypal)
        unlinkButton = findViewById(R.id.btn_unlink)
        // The source stays null when the extra is absent and is passed as is to both analytics
        // calls.
        if (intent != null && intent.hasExtra("SOURCE")) {
            val b = intent.extras
            source = b!!.getString("SOURCE")
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupToolbar(R.id.toolbar_unlink_paypal, resources.getString(R.string.paypal), R.drawable.ic_back_arrow_grey)

        unlinkButton.setOnClickListener {
            Analytics.trackUnlinkTapped(source, null)
            unlinkPayPal(this)
        }
        Analytics.trackUnlinkScreen(source, null)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object PaypalUnlinkCompanion {
        /**
         * Puts the source under the same key that onCreate reads.
         */
        fun createIntent(context: Context, source: String): Intent {
            val intent = Intent(context, PaypalUnlinkActivity::class.java)
            intent.putExtra("SOURCE", source)
            return intent
        }

        /**
         * Sends an empty object as the request body; the loader shown here is hidden only by
         * UnlinkCallback.
         */
        private fun unlinkPayPal(activity: PaypalUnlinkActivity) {
            LoaderHelper.init(activity)
            LoaderHelper.show()
            val api = API.getInstanceWithContext(activity)

            api.service.payPalUnLink(Any(), UnlinkCallback(activity))
        }

        /**
         * Reads the error body as raw bytes and parses it as JSON into ServerErrorResponse to show
         * its error title. A null error or body, a body of another type, or unparsable JSON all
         * throw and fall to the generic message; a null parse result gets the same message from
         * the else branch.
         */
        fun handleUnlinkError(e: RetrofitError?) {
            try {
                val response = e?.getResponse()
                val byteArray = response?.getBody() as TypedByteArray?
                val bytes = byteArray?.getBytes()
                var string: String? = String(bytes!!)
                val serverErrorResponse = Gson().fromJson(string, ServerErrorResponse::class.java)
                if (serverErrorResponse != null)
                    CalteriaUtils.showMessageToast(serverErrorResponse.error.title)
                else
                    CalteriaUtils.showMessageToast("Something went wrong. Please try again later")
            } catch (err: Exception) {
                CalteriaUtils.showMessageToast("Something went wrong. Please try again later")
            }
        }
    }
}
