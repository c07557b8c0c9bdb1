/*
 * Shows a confirmation screen with three texts from a serialized ReferralCodeSuccessModel extra.
 * It closes through OK, back, onRestart or a five-second timer, and each of these paths goes
 * through finishFlow. In the registration flow, finishFlow opens MainActivity and logs a
 * registration-completed launch event; otherwise it only finishes. The profile-updated value in
 * UserSession switches the screen to a white background, and the confirm path sets that value to
 * "true".
 */
package com.calteria.activities

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import analytics2.AnalyticsTracker
import com.calteria.pojo.ReferralCodeSuccessModel
import com.calteria.utils.UserSession
import com.visa.R
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.homepage.mainActivity.MainActivity
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class CalteriaCashConfirmationActivity : AppCompatActivity() {
    companion object {
        const val KEY_DATA = "data"
        const val KEY_SOURCE_SCREEN = "sourceScreen"
        const val KEY_REGISTRATION_FLOW = "REGISTRATION_FLOW"
        const val EVENT_DCASH_SUCCESS = "DCASH_SUCCESS"

        /** The extras that this screen reads: the referral success texts and the screen it opens from. */
        @JvmStatic
        fun buildExtras(model: ReferralCodeSuccessModel, sourceScreen: String?) = Bundle().apply {
            // The registration flag is not put here. When it is absent, getBoolean in onCreate
            // returns false, so extras built this way lead to a plain finish.
            putSerializable(KEY_DATA, model)
            putString(KEY_SOURCE_SCREEN, sourceScreen)
        }
    }

    private var isRegistrationFlow = false
    private var disposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dunzocash_confirmation_layout)
        val profileUpdated = UserSession.getInstance().getProfileUpdated()
        // The comparison ignores case. A null value keeps the layout's own colours.
        if(profileUpdated?.equals("true", ignoreCase = true) == true){
            findViewById<View>(R.id.parent).setBackgroundColor(Color.WHITE)
            (findViewById<View>(R.id.details) as TextView).setTextColor(Color.BLACK)
        }

        // From API 33 the typed getSerializable is used. Older versions use a safe cast, so a
        // missing or wrong-typed extra gives null and the texts stay as laid out.
        val model =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {this.intent.extras?.getSerializable(
                KEY_DATA,
                ReferralCodeSuccessModel::class.java
            )}
            else{
                this.intent.extras?.getSerializable(KEY_DATA) as? ReferralCodeSuccessModel
            }

        val extras = intent.extras
        // The screen must be started with extras; with none, the !! throws here.
        isRegistrationFlow = extras!!.getBoolean(KEY_REGISTRATION_FLOW)
        if (model != null) {
            (findViewById<View>(R.id.title) as TextView).text = model.text1
            (findViewById<View>(R.id.details) as TextView).text = model.text2
            (findViewById<View>(R.id.message) as TextView).text = model.text3
        }
        findViewById<View>(R.id.ok_btn).setOnClickListener { onConfirmClick(this, it) }
    }

    private fun onConfirmClick(activity: CalteriaCashConfirmationActivity, view: View) {
        UserSession.getInstance().setProfileUpdated("true")
        activity.finishFlow()
    }

    /**
     * When the user comes back after this screen was stopped, it closes instead of showing again.
     */
    override fun onRestart() {
        super.onRestart()
        finishFlow()
    }

    override fun onStart() {
        super.onStart()
        // interval emits its first tick after five seconds, on the io scheduler. That tick calls
        // finishFlow, which disposes the timer, so it fires only once. The empty lambdas ignore
        // errors, completion and the subscription callback.
        disposable = Observable.interval(5, TimeUnit.SECONDS, Schedulers.io()).subscribe({ finishFlow() }, { }, { }, { })
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
    }

    override fun onBackPressed() {
        finishFlow()
    }

    fun finishFlow() {
        if (isRegistrationFlow) {
            startActivity(Intent(this@CalteriaCashConfirmationActivity, MainActivity::class.java))
            finish()
            UserSession.getInstance().setProfileUpdated("true")
            AnalyticsTracker.logLaunchEvent(
                this@CalteriaCashConfirmationActivity,
                "REGISTRATION_COMPLETED",
                null,
                FeatureFlagProvider.featureFlagClient.getBoolean("appsflyer_enabled")
            )
        } else {
            finish()
        }
        // Disposing here stops later ticks from calling finishFlow again after the screen has
        // already finished.
        if( disposable != null && disposable?.isDisposed == false){
            disposable?.dispose()
        }
    }
}
