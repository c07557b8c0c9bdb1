/*
 * Shows a help screen whose action button records the welcome screen as acknowledged in app
 * preferences and then closes the activity. Callers launch it through start, which puts a
 * TrackingInfo and a PnDScreenData into the intent. Both are read lazily on first access and throw
 * if missing. On creation it sends a help-page analytics event with the landing page set to
 * PAGE_ID, enabled only while the welcome screen is still unacknowledged.
 */
package `in`.calteria.pnd.help

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.RelativeLayoutBinding
import com.calteria.utils.AppPreferences
import `in`.calteria.extensions.fastLazy
import `in`.calteria.pnd.analytics.DefaultPndAnalytics
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.data.PnDScreenData

private const val PAGE_ID = "pnd_ftue_page_load_second"
private const val KEY_TRACKING_INFO = "trackingInfo"
private const val KEY_PND_SCREEN_DATA = "pndScreenData"

class PnDHelpActivity : AppCompatActivity() {

    private lateinit var binding: RelativeLayoutBinding
    private val pndAnalytics: DefaultPndAnalytics by fastLazy { DefaultPndAnalytics() }

    /**
     * On API 33 and above this uses the typed getParcelableExtra. Below that it uses the
     * deprecated untyped form with a safe cast. A missing extra or one of the wrong type becomes
     * null, then a NullPointerException tagged with TAG.
     */
    private val trackingInfo by fastLazy {
        intent.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                this.getParcelableExtra(KEY_TRACKING_INFO, TrackingInfo::class.java)
            else
                @Suppress("DEPRECATION")
                this.getParcelableExtra<Parcelable>(KEY_TRACKING_INFO) as? TrackingInfo
        } ?: throw NullPointerException("$TAG trackingInfo is null in bundle")
    }

    private val pndScreenData by fastLazy {
        intent.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                this.getParcelableExtra(KEY_PND_SCREEN_DATA, PnDScreenData::class.java)
            else
                @Suppress("DEPRECATION")
                this.getParcelableExtra<Parcelable>(KEY_PND_SCREEN_DATA) as? PnDScreenData
        } ?: throw NullPointerException("$TAG pndScreenData is null in bundle")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RelativeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read once at creation, so the flag set later by the button does not change this value
        // for the event below.
        val isFirstTime = !AppPreferences.getInstance().isPndWelcomeScreenAcknowledged()

        binding.actionButton.setOnClickListener {
            AppPreferences.getInstance().setPndWelcomeScreenAcknowledged(true)
            finish()
        }

        // First use of trackingInfo, so a launch without it fails here; only landingPage is replaced.
        pndAnalytics.ftueHelpPage(
            trackingInfo = trackingInfo.copy(landingPage = PAGE_ID),
            enabled = isFirstTime
        )
    }

    companion object {
        private const val TAG = "PnDHelpActivity"

        /**
         * The extra keys match those the lazy properties read, and neither extra is checked here.
         */
        fun start(
            context: Context,
            trackingInfo: TrackingInfo,
            pndScreenData: PnDScreenData,
        ) {
            val intent = Intent(context, PnDHelpActivity::class.java).apply {
                putExtra(KEY_TRACKING_INFO, trackingInfo)
                putExtra(KEY_PND_SCREEN_DATA, pndScreenData)
            }
            context.startActivity(intent)
        }
    }
}
