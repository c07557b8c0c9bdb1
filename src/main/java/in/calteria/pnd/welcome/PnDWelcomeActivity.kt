/*
 * Decides whether to show a welcome screen or skip it, and routes the user on from there. On
 * creation it checks a user-session flag. If the welcome screen was already acknowledged, it
 * forwards to PnDActivity and finishes. Otherwise it inflates the welcome layout, sets up the
 * toolbar, and wires the title text to open the help screen. It also logs a page-load analytics
 * event. All three inputs arrive as intent extras written by start() and are read lazily under the
 * same keys.
 */
package `in`.calteria.pnd.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.calteria.user.databinding.ActivityPndWelcomeBinding
import com.calteria.utils.UserSession
import com.google.android.material.appbar.AppBarLayout
import `in`.calteria.extensions.fastLazy
import `in`.calteria.pnd.PnDActivity
import `in`.calteria.pnd.analytics.DefaultPndAnalytics
import `in`.calteria.pnd.analytics.PndAnalytics
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.config.SharedPrefsPndConfiguration
import `in`.calteria.pnd.data.PnDScreenData
import `in`.calteria.pnd.data.PnDWelcomeScreenData
import `in`.calteria.pnd.help.PnDHelpActivity
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

class PnDWelcomeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPndWelcomeBinding
    private val compositeDisposable by fastLazy { CompositeDisposable() }
    /**
     * The extras are read on first access, and the force-unwrap and cast throw if the activity was
     * not launched through start() with these keys.
     */
    private val screenData by fastLazy {
        intent.extras!!.get(KEY_SCREEN_DATA) as PnDWelcomeScreenData
    }

    private val trackingInfo by fastLazy {
        intent.extras!!.get(KEY_TRACKING_INFO) as TrackingInfo
    }

    private val pnDScreenData by fastLazy {
        intent.extras!!.get(KEY_PND_SCREEN_DATA) as PnDScreenData
    }

    private val config by fastLazy { SharedPrefsPndConfiguration(this) }
    private val pndAnalytics: PndAnalytics by fastLazy { DefaultPndAnalytics() }

    companion object {

        private const val KEY_SCREEN_DATA = "screenData"
        private const val KEY_TRACKING_INFO = "trackingInfo"
        private const val KEY_PND_SCREEN_DATA = "pndScreenData"
        private const val PAGE_ID = "pnd_ftue_page_load"

        /**
         * Packs the three values under the keys that the lazy fields read back.
         */
        fun start(
            context: Context,
            screenData: PnDWelcomeScreenData,
            trackingInfo: TrackingInfo,
            pnDScreenData: PnDScreenData
        ) {
            val intent = Intent(context, PnDWelcomeActivity::class.java)
            intent.putExtra(KEY_SCREEN_DATA, screenData)
            intent.putExtra(KEY_TRACKING_INFO, trackingInfo)
            intent.putExtra(KEY_PND_SCREEN_DATA, pnDScreenData)
            context.startActivity(intent)
        }
    }

    /*
        The app bar can be scrolled by dragging it. That behavior isn't wanted here,
        so a drag callback that refuses every drag is installed.
     */
    private fun disableScrollingInToolbar() {
        val layoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        // A fresh Behavior is assigned so that the cast on the next line succeeds whatever
        // behavior the layout declared.
        layoutParams.behavior = AppBarLayout.Behavior()
        val behaviour = layoutParams.behavior as AppBarLayout.Behavior
        behaviour.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        })
    }

    /**
     * Both headers get the same configured text, so whichever header is visible reads identically.
     */
    private fun setToolBarHeader() {
        binding.bottomInclude.title.text = config.title
        binding.bottomInclude.subtitle.text = config.subtitle

        binding.topInclude.title.text = config.title
        binding.topInclude.subtitle.text = config.subtitle
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        disableScrollingInToolbar()

        binding.appBar.addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {

            // Records which visibility state was applied last, so the views change only on a
            // transition and not on every offset callback.
            var flag = false

            // Swaps which header shows its collapsed title as the app bar collapses or expands
            override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
                val totalScrollRange = layout?.totalScrollRange
                // The offset i is zero or negative, so the ratio runs from 0 when expanded to 1
                // when fully collapsed. For example, i = -200 with a range of 200 gives 1, which
                // shows the bottom collapsed title if flag is true. Any smaller ratio with flag
                // false shows the top one instead.
                val ratio = abs(i).toFloat() / totalScrollRange!!
                if (ratio == 1.0f && flag) {
                    binding.bottomInclude.collapsedTitle.visibility = View.VISIBLE
                    binding.topInclude.collapsedTitle.visibility = View.GONE
                    flag = !flag
                } else if (ratio < 1.0f && !flag) {
                    binding.bottomInclude.collapsedTitle.visibility = View.GONE
                    binding.topInclude.collapsedTitle.visibility = View.VISIBLE
                    flag = !flag
                }
            }
        })

        setToolBarHeader()
    }

    private fun showWelcomeUi() {
        // The binding is only initialized on this path, so code touching binding must not run when
        // the welcome screen is skipped.
        binding = ActivityPndWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupTryNowButton()
        logPageLoadEvent()
    }

    private fun startHelpActivity(info: TrackingInfo) {
        PnDHelpActivity.start(this, info, pnDScreenData)
        // Finishing removes the welcome screen, so back does not return to it.
        finish()
    }

    private fun startPnDActivity(info: TrackingInfo) {
        PnDActivity.start(this, pnDScreenData, info)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The acknowledged flag alone selects the path: forward immediately, or build the welcome
        // UI.
        if (UserSession.getInstance().isPndWelcomeScreenAcknowledged()) {
            startPnDActivity(trackingInfo)
        } else {
            showWelcomeUi()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike clear() in onPause, dispose() is final and the container accepts no further
        // subscriptions.
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clearing drops current subscriptions but leaves the container reusable after resume.
        compositeDisposable.clear()
    }

    private fun logPageLoadEvent() {
        // This runs only when the welcome UI is built, so skipped visits log no page load.
        pndAnalytics.ftueWelcomePage(trackingInfo)
    }

    private fun setupTryNowButton() {
        binding.titleText.setOnClickListener {
            // The tracking info is passed on with its landingPage set to PAGE_ID.
            startHelpActivity(trackingInfo.copy(landingPage = PAGE_ID))
        }
    }
}
