/*
 * Launches the interrupt screen for the category coupon first-time experience and acts as that
 * screen's callback object. startObveTecActivity takes its analytics logger from the activity and
 * builds the interrupt data from the coupon's type and media. It then starts
 * ObveTecInterruptActivity with both the data and this object as extras. On display, the current
 * session id is recorded and a viewed event is logged. On close, a dismissed action is logged. The
 * sound-preference calls delegate to UserSession, and the other callbacks do nothing or return
 * false.
 */
package `in`.calteria.couponCode

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.calteria.activities.ChatApplication
import com.calteria.obvetec.data.ObveTecInterruptForUI
import com.calteria.obvetec.data.SourceScreen
import com.calteria.obvetec.ui.ObveTecInterruptActivity
import com.calteria.obvetec.ui.ObveTecWrapperInterface
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession

import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.couponCode.model.CategoryCouponFtue

import java.io.Serializable


import widget.AnalyticsLogger

/**
 * Singleton passed as a Serializable extra to ObveTecInterruptActivity. Its lateinit fields
 * are set only in startObveTecActivity, so callbacks that read them before that throw
 * UninitializedPropertyAccessException.
 */
object FtueCouponInterruptWrapper : Serializable, ObveTecWrapperInterface {
    /**
     * This is rebuilt on every launch. The close event reads its type and uses an empty string
     * when the type is null.
     */
    private lateinit var interruptForUI: ObveTecInterruptForUI
    /**
     * This comes from the most recent activity passed to startObveTecActivity, and every analytics
     * event goes through it.
     */
    private lateinit var analyticsLogger: AnalyticsLogger
    private const val action = "dismissed"

    private fun saveInterruptShownFtueData() {
        // The session-id collection is read, the current session id is added, and the collection
        // is assigned back to UserSession.
        val shownFtues = UserSession.getInstance().categoryCouponFtueCount
        shownFtues.add(ChatApplication.getSessionId())
        UserSession.getInstance().categoryCouponFtueCount = shownFtues

        // The viewed event is logged only when ConfigPreferences returns a stored coupon config.
        // Its sub text and type come from that stored config, not from the data that was launched.
        ConfigPreferences.getCategoryCouponFtue()?.run {
            analyticsLogger.logAnalytics(
                AnalyticsEvent.FTUE_VIEWED.value,
                mapOf("sub_text" to this.subText, "type" to this.type)
            )
        }
    }

    override fun logInterruptShown(interruptData: Map<String, String>?) {}

    override fun logInterruptClicked(interruptData: Map<String, String>?) {}

    /**
     * Reads interruptForUI, so startObveTecActivity must have built it first.
     */
    override fun logInterruptClosed(interruptData: Map<String, String>?) {
        analyticsLogger.logAnalytics(
            AnalyticsEvent.FTUE_ACTION.value,
            mapOf("action" to action, "type" to interruptForUI.type.orEmpty())
        )
    }

    override fun turnOffInterrupts() {}

    override fun setInterruptSoundPreference(soundPreference: Boolean) {
        UserSession.getInstance().setInterruptSoundPreference(soundPreference)
    }

    override fun getInterruptSoundPreference(): Boolean? {
        return UserSession.getInstance().getInterruptSoundPreference()
    }

    override fun obveTecActionPerformer(activity: Activity, obveTecAction: String) {}
    override fun logMediaFallbackShownEvent(properties: Map<String, String>?) {}
    override fun onVideoReady() {}
    override fun clearInterrupts() {}
    override fun logMediaActionEvent(properties: Map<String, String>?) {}
    override fun setInterruptVisible(isInterruptVisible: Boolean) {}
    override fun setAudioIconVisible(): Boolean = false
    /**
     * Display is what triggers the session record, so a launch that is never shown records
     * nothing.
     */
    override fun interruptDisplayed(id: String) {
        saveInterruptShownFtueData()
    }

    override fun logMediaLoadComplete(properties: Map<String, String>?) {}

    fun startObveTecActivity(activity: Activity, categoryCouponFtue: CategoryCouponFtue) {
        // The cast throws ClassCastException if the activity is not an AnalyticsLogger. It runs
        // before the foreground check, so the logger is replaced even when nothing is launched.
        analyticsLogger = activity as AnalyticsLogger
        // Only launch the interrupt while the activity is in the foreground
        if (activity is AppCompatActivity && !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        // Only type and media come from the coupon config. The current server time, as a string,
        // fills another slot, and 1.21f is passed as is.
        categoryCouponFtue.run {
            interruptForUI = ObveTecInterruptForUI(
                1.21f,
                null,
                null,
                null,
                null,
                null,
                CalteriaUtils.getServerTimeMillis().toString(),
                null,
                null,
                this.type,
                null,
                this.media,
                SourceScreen.COUPON_LIST_PAGE
            )
        }
        val intent = Intent(activity, ObveTecInterruptActivity::class.java)
        val bundle = Bundle()
        // The interrupt data and this wrapper are sent as Serializable extras under separate keys.
        bundle.putSerializable("demand_shaping_data_key", interruptForUI)
        intent.apply {
            putExtras(bundle)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            putExtra("demand_shaping_wrapper_key", this@FtueCouponInterruptWrapper)
        }
        activity.startActivity(intent)
    }
}
