/*
 * Hosts a Paytm wallet screen that fills one fragment container with either a web payment fragment
 * or an add-money fragment, chosen by the "is_invoke_flow" intent extra. onCreate reads balance
 * and source from the intent, logs that the wallet opened, then picks the fragment. Back and the
 * up arrow share one path: while the add-money fragment reports its web view visible, a confirm
 * dialog must cancel the transaction before the screen closes. The logout menu item shows a
 * loading dialog and calls the logout API, and only a successful response clears the session and
 * finishes with a result code.
 */
package com.calteria.activities

import com.calteria.user.R
import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.payment.web.PaymentWebFragment
import com.calteria.fragments.PaytmLoadMoneyFragment
import com.calteria.network.API
import com.calteria.pojo.BaseResponse
import com.calteria.pojo.PaytmLogout
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.UserSession
import listeners.CardStatusListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PaytmFundActivity : AppCompatActivity(), CardStatusListener {

    companion object {
        val TAG: String = PaytmFundActivity::class.java.name
    }

    /**
     * Stays 0.0 when the "balance" extra is absent; here it is only sent to analytics.
     */
    private var balance: Double = 0.0
    private var addFundAndPay = false
    /**
     * Sent with analytics events and copied into the add-money fragment's arguments.
     */
    var source: String? = null

    /**
     * Sets result code 10009 before closing; it is called only after a successful logout.
     */
    private fun finishWithSuccess() {
        setResult(10009)
        finish()
    }

    /**
     * The server reported the Paytm session expired (code 4003) and the session was cleared, so
     * this screen has nothing left to do and closes.
     */
    fun onSessionExpired() {
        finish()
    }

    override fun onBackPressed() {
        // In the invoke flow no fragment has the add-money tag, so this is false and back closes
        // the screen directly.
        val isWebViewVisible = findAddMoneyFragment()?.isWebViewVisible == true
        if (!isWebViewVisible) {
            super.onBackPressed()
            // Applies the slide-down exit animation.
            overridePendingTransition(0, R.anim.slidedown)
            finish()
        } else {
            showExitDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_paytm_cash)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.title = resources.getString(R.string.calteria_credit)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        if (intent != null && intent.hasExtra("balance")) {
            balance = intent.getDoubleExtra("balance", 0.0)
        }
        if (intent != null && intent.hasExtra("SOURCE")) {
            source = intent.getStringExtra("SOURCE")
        }
        Analytics.logPaytmWalletOpened(balance.toString(), source, null)
        // When true, the web payment fragment is shown; otherwise the add-money fragment is shown.
        if (intent.getBooleanExtra("is_invoke_flow", false)) {
            showPaymentFragment()
        } else {
            showAddMoneyFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // addFundAndPay is set only in showAddMoneyFragment, so the invoke flow keeps it false and
        // the logout item appears.
        if (!addFundAndPay) {
            menuInflater.inflate(R.menu.logout, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Goes through onBackPressed, so the web-view guard also covers the up arrow.
                onBackPressed()
                return true
            }
            R.id.action_logout -> {
                Analytics.logPaytmLogoutClicked(source, null)
                showLogoutDialog()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun logoutPaytm() {
        val paytmLogout = PaytmLogout().apply {
            access_token = UserSession.getInstance().paytmAccessToken
            phone = UserSession.getInstance().paytmNumber
        }
        API.getInstance().paymentApi.payTMLogOut(paytmLogout).enqueue(object: Callback<BaseResponse> {
            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                // On failure only the loading dialog closes; the session is kept and the screen
                // stays open.
                LoadingDialog.dismiss()
            }

            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                LoadingDialog.dismiss()
                // An unsuccessful HTTP response likewise just closes the loading dialog without
                // clearing the session.
                if (response.isSuccessful) {
                    CalteriaUtils.clearUserSession(true)
                    finishWithSuccess()
                }
            }

        })
    }

    private fun showExitDialog() {
        val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        // Not cancelable, so the user must choose OK or Cancel.
        builder.setCancelable(false)
        builder.setMessage(getString(R.string.order_cancel))
        builder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            findAddMoneyFragment()?.onTransactionCancelled()
            dialog.dismiss()
            finish()
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.logout_description))
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    LoadingDialog.getInstance(this).show()
                    // The loading dialog shown just above is dismissed in both of logoutPaytm's
                    // callbacks.
                    logoutPaytm()
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
    }

    private fun showAddMoneyFragment() {
        val extras = intent.extras
        // Read later by onCreateOptionsMenu to hide the logout item in add-fund-and-pay mode.
        addFundAndPay = intent.getBooleanExtra("extras_add_fund_and_pay", false)
        val addMoneyFragment = PaytmLoadMoneyFragment.newInstance()
        addMoneyFragment.resultRequired = addFundAndPay
        // With no intent extras this is null, so the fragment gets null arguments and no source.
        extras?.putString("SOURCE", source)
        addMoneyFragment.arguments = extras
        // This tag must match the string findAddMoneyFragment looks up, or the back-press guard
        // and cancel callback stop finding the fragment.
        val paytmFundFragment = ("add_money_fragment")
        val fragmentManager = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.fragment_container, addMoneyFragment, paytmFundFragment)
        fragmentManager.addToBackStack(null)
        fragmentManager.commit()
    }

    private fun showPaymentFragment() {
        val orderID = intent.getStringExtra("orderid")
        val txnToken = intent.getStringExtra("txnToken")
        val mid = intent.getStringExtra("mid")
        // A missing configured URL is passed on as an empty string.
        val paytmInvokeFlowActionUrl = ConfigPreferences.getPaytmInvokeFlowActionUrl() ?: ""
        // Added without a tag, so findAddMoneyFragment returns null while this fragment is shown.
        val paytmPaymentFragment = PaymentWebFragment.newInstance(orderID, txnToken, mid, paytmInvokeFlowActionUrl)
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, paytmPaymentFragment)
                .addToBackStack(null)
                .commit()
    }

    private fun findAddMoneyFragment(): PaytmLoadMoneyFragment? {
        // The safe cast returns null when no fragment has this tag or it is another type.
        return supportFragmentManager.findFragmentByTag("add_money_fragment") as? PaytmLoadMoneyFragment
    }
}
