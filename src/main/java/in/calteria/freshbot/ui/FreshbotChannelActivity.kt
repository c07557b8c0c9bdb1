/*
 * Runs a support page as a Mobius loop. It reads a FreshbotScreenData and a source string from the
 * launching intent. The loop is built from FreshbotInitLogic, FreshbotLogic.update and an effect
 * handler backed by the injected FreshbotApi, and FreshbotViewRenderer calls back into the
 * show/hide methods to switch the list, loader and error views. Taps on the channel list arrive
 * through the adapter callbacks and become analytics calls or loop events. When the loop asks for
 * a CSAT, a bottom-sheet dialog collects a star rating and reasons. After submitting, the sheet
 * either closes with a toast or changes into a prompt to reopen the chat.
 */
package `in`.calteria.freshbot.ui

import com.calteria.user.R
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.calteria.activities.ChatApplication
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.spotify.mobius.Init
import com.spotify.mobius.Update

import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.BaseMobiusActivity2
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.freshbot.ChannelChatBtnClickedEvent
import `in`.calteria.freshbot.CrossClickedEvent
import `in`.calteria.freshbot.FreshbotEffect
import `in`.calteria.freshbot.FreshbotEffectHandler
import `in`.calteria.freshbot.FreshbotEvent
import `in`.calteria.freshbot.FreshbotFetchRetryEvent
import `in`.calteria.freshbot.FreshbotInitLogic
import `in`.calteria.freshbot.FreshbotLogic
import `in`.calteria.freshbot.FreshbotModel
import `in`.calteria.freshbot.FreshbotNavigator
import `in`.calteria.freshbot.FreshbotSourceType
import `in`.calteria.freshbot.FreshbotSupportType
import `in`.calteria.freshbot.FreshbotView
import `in`.calteria.freshbot.FreshbotViewRenderer
import `in`.calteria.freshbot.OpenChatAgainPositiveEvent
import `in`.calteria.freshbot.SubmitSelectedEvent
import `in`.calteria.freshbot.di.DaggerFreshbotComponent
import `in`.calteria.freshbot.di.FreshbotModule
import `in`.calteria.freshbot.freshbotweb.FreshbotWebActivity
import `in`.calteria.freshbot.http.CsatData
import `in`.calteria.freshbot.http.FreshbotApi
import `in`.calteria.freshbot.http.RatingData
import `in`.calteria.freshbot.http.SupportPageData
import `in`.calteria.freshbot.pojo.FreshbotScreenData

import javax.inject.Inject

import com.calteria.user.databinding.CoordinatorScreenBinding

import androidx.core.content.ContextCompat

import androidx.core.content.res.ResourcesCompat

import logging.CrashlyticsLogger

import io.reactivex.ObservableTransformer

import logging.AppLogger

/**
 * Acts as the loop's view (FreshbotView), its navigator for screen changes, the channel list
 * adapter's callback target and the analytics page context, all at once.
 */
class FreshbotChannelActivity : BaseMobiusActivity2<FreshbotModel, FreshbotEvent, FreshbotEffect>(),
    FreshbotView,
    FreshbotNavigator,
    FreshbotAdapterCallback,
    AnalyticsInterface {

    /**
     * Set by the Dagger injection at the start of onCreate and passed only to the effect handler.
     */
    @Inject
    lateinit var api: FreshbotApi

    private lateinit var binding: CoordinatorScreenBinding

    /**
     * Filled in parseIntentContents; it seeds the initial model and the init logic and supplies
     * taskId and supportFlow to analytics and chat events.
     */
    private lateinit var screenData: FreshbotScreenData

    /**
     * Read from the intent extra ARG_SOURCE; the non-null assertion in parseIntentContents throws
     * if the extra is absent.
     */
    override lateinit var source: String

    private val TAG: String = FreshbotChannelActivity::class.java.simpleName
    /**
     * A new dialog is built for every CSAT shown, so hideCSAT and renderCsatData check
     * isInitialized before touching it.
     */
    private lateinit var dialog: BottomSheetDialog

    /**
     * Replaced with a freshly inflated sheet each time renderCsatData runs; the later CSAT steps
     * find their views inside the sheet passed to them.
     */
    private lateinit var bottomSheetView: View

    /**
     * Null until the first CSAT sheet is shown. After that it points at the behaviour of the
     * current dialog's sheet container.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Sent with every analytics call from this screen.
     */
    override var pageId: String = "support_page_load"

    /**
     * Bound to the main looper so the delayed reason rendering runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Measures the view at exactly its parent's current width with an unbounded height, which
     * gives the full content height. The cast requires the view to already have a parent, and a
     * parent not yet laid out gives width 0.
     */
    private fun getHeight(v: View): Int {
        val desiredWidth = View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY)
        v.measure(desiredWidth, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val h = v.measuredHeight
        CrashlyticsLogger.infoTagged(TAG, "+++++ getHeight: $h")
        return h
    }

    /**
     * Any sheet already open is dismissed first, so only one sheet is up at a time. A new sheet is
     * built only when starData has exactly five entries; with any other count nothing replaces the
     * dismissed sheet.
     */
    private fun renderCsatData(csatData: CsatData) {
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
        if (!csatData.starData.isNullOrEmpty() && csatData.starData.size == 5) {
            // Inflated without a root because setContentView below gives it its parent inside the
            // dialog.
            bottomSheetView = layoutInflater.inflate(R.layout.freshbot_csat_sheet, null)
            if (!csatData.referenceText.isNullOrEmpty()) {
                bottomSheetView.findViewById<TextView>(R.id.freshbot_csat_referenceText).run {
                    text = csatData.referenceText
                    visibility = View.VISIBLE
                }
            }
            if (!csatData.heading.isNullOrEmpty()) {
                bottomSheetView.findViewById<TextView>(R.id.freshbot_csat_subtitle).run {
                    text = csatData.heading
                    visibility = View.VISIBLE
                }
            }
            renderStarRating(csatData, bottomSheetView)
            // Not cancelable and not closed by outside touches, so the sheet closes only through
            // its own cross, submit or action buttons.
            dialog = BottomSheetDialog(this, R.style.TransparentContentBottomSheetDialogTheme)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(bottomSheetView)
            // After setContentView the view sits inside the dialog's sheet container, and that
            // container's behaviour controls peek height and hiding. Turning hiding off stops the
            // user from swiping the sheet away.
            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView.parent as View)
            mBottomSheetBehavior?.setHideable(false)
            mBottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

            })
            // Peek height set to the full measured content height, so the sheet opens showing all
            // of its content.
            mBottomSheetBehavior?.peekHeight = getHeight(bottomSheetView)
            dialog.show()
        }
    }

    /**
     * Logs rating_shown and adds one star view per starData entry. The local selectedReasons list
     * and selectedStarIdx are captured by every star listener, every reason checkbox and the cross
     * button, so they all share one selection state.
     */
    private fun renderStarRating(csatData: CsatData, bottomSheetView: View) {
        Analytics.freshbotCsatShown(csatData.id, "rating_shown", source, pageId)
        val rootStars = bottomSheetView.findViewById<LinearLayout>(R.id.freshbot_root_stars)
        val starsText = bottomSheetView.findViewById<TextView>(R.id.freshbot_csat_title)
        val starReasons = bottomSheetView.findViewById<LinearLayout>(R.id.freshbot_csat_reasons)
        val scrollView = bottomSheetView.findViewById<NestedScrollView>(R.id.csatReasonListScrollContainer)
        val progressBar = bottomSheetView.findViewById<ProgressBar>(R.id.freshbot_csat_progress)
        val selectedReasons = mutableListOf<String>()
        var selectedStarIdx = -1
        for (starData in csatData.starData) {
            val star = layoutInflater.inflate(R.layout.freshbot_csat_star, rootStars, false)
            // The tag records whether this star is lit, so the fill loop changes only the images
            // whose state actually changes.
            star.tag = false
            rootStars.addView(star)
            star.setOnClickListener {
                // Stars are added in starData order, so the child index equals the starData
                // position; tapping the third star gives index 2.
                val index = rootStars.indexOfChild(it)
                // Tapping the star that is already chosen does nothing. Choosing a different star
                // discards the reasons ticked for the previous one.
                if (selectedStarIdx != index) {
                    selectedReasons.clear()
                    progressBar.visibility = View.VISIBLE
                    selectedStarIdx = index

                    // Lights every star up to the tapped one and dims the rest. Example: with
                    // stars 0–3 lit, tapping index 1 leaves 0 and 1 as they are, turns off 2 and
                    // 3, and leaves the unlit 4 untouched.
                    for (i in 0 until rootStars.childCount) {
                        val starView = rootStars.getChildAt(i) as ImageView
                        if (i <= index && !(starView.tag as Boolean)) {
                            starView.setImageResource(R.drawable.ic_star_and_sparkle)
                            starView.tag = true
                        } else if (i > index && starView.tag as Boolean) {
                            starView.setImageResource(R.drawable.ic_star_and_sparkle_off)
                            starView.tag = false
                        }
                    }
                    // Reasons for the chosen star are shown after a short delay
                    handler.postDelayed({
                        starsText.text = starData.title
                        starsText.visibility = View.VISIBLE
                        starReasons.visibility = View.VISIBLE
                        // Checkboxes from a previously chosen star are removed. The new ones start
                        // unchecked, which matches the just-cleared selectedReasons.
                        if (starReasons.childCount > 0) {
                            starReasons.removeAllViews()
                        }
                        for (reason in starData.reasons) {
                            val startReason = layoutInflater.inflate(
                                R.layout.layout_star_reason,
                                starReasons,
                                false
                            ) as AppCompatCheckBox
                            startReason.text = reason
                            starReasons.addView(startReason)
                            startReason.setOnCheckedChangeListener { buttonView, isChecked ->
                                val startSelected = buttonView.text.trim().toString()
                                if (isChecked) {
                                    selectedReasons.add(startSelected)
                                } else {
                                    selectedReasons.remove(startSelected)
                                }
                            }
                        }
                        progressBar.visibility = View.GONE
                        // Called again after every star change. It rebinds the submit listener
                        // with the current index, so the most recent choice is the one submitted.
                        renderCsatSubmit(bottomSheetView, selectedReasons, selectedStarIdx, csatData)
                    }, 300)
                }
            }
        }
        // With no star chosen the cross event carries null; otherwise it carries a 1-based rating,
        // so index 2 is sent as 3, along with the ticked reasons.
        bottomSheetView.findViewById<ImageButton>(R.id.negative_Csat_cross).setOnClickListener {
            val ratingData = if (selectedStarIdx == -1) null else RatingData(selectedStarIdx + 1, selectedReasons)
            eventSource.notifyEvent(CrossClickedEvent(csatData.id, ratingData))
            hideCSAT()
        }
    }

    /**
     * Called by the view renderer when the model holds CSAT data.
     */
    override fun showCSAT(csatData: CsatData) {
        renderCsatData(csatData)
    }

    /**
     * A null error gets the generic contextual error view, and any other error gets the contextual
     * error with a retry button. Every retry path sends FreshbotFetchRetryEvent back into the
     * loop.
     */
    override fun showError(e: ServerErrorResponse.ServerError?) {
        AppLogger.e("got error: $e")
        val rootView = findViewById<ViewGroup>(R.id.activity_freshbot_root)
        var actionButtons: ActionButton? = null
        if (e?.type == "NoNetwork") {
            actionButtons =
                ActionButton(getString(R.string.retry_label)) {
                    eventSource.notifyEvent(FreshbotFetchRetryEvent)
                }
        } else {
            actionButtons =
                ActionButton(getString(R.string.retry_label)) {
                    eventSource.notifyEvent(FreshbotFetchRetryEvent)
                }
        }

        if (e == null) {
            ErrorHandler.showUnknownContextualError(
                rootView,
                R.id.freshbotRecyclerView,
                R.id.freshbotErrorCont,
                null
            ) {
                eventSource.notifyEvent(FreshbotFetchRetryEvent)
            }
        } else {
            ErrorHandler.showContextualError(
                rootView,
                R.id.freshbotRecyclerView,
                R.id.freshbotErrorCont,
                e,
                actionButtons,
                extras = null
            )
        }
        // The header error view is shown for every error; hideError turns it off again.
        binding.header.errorView.visibility = View.VISIBLE
    }

    /**
     * Logs the tap, then sends the loop an event carrying this screen's taskId and supportFlow,
     * the tapped channel and its list position.
     */
    override fun onChatClicked(
        channelId: String,
        isFavourite: Boolean,
        position: Int
    ) {
        Analytics.freshbotChannelChatClicked(channelId, screenData.taskId, isFavourite, source, pageId)
        eventSource.notifyEvent(
            ChannelChatBtnClickedEvent(
                screenData.taskId,
                channelId,
                screenData.supportFlow,
                position
            )
        )
    }

    /**
     * Only logs analytics; expanding an inactive item sends nothing to the loop.
     */
    override fun onInactiveItemExpand(
        channelId: String
    ) {
        Analytics.freshbotInactiveChannelExpanded(channelId, screenData.taskId, source, pageId)
    }

    /**
     * Called from the effect side to open the channel in FreshbotWebActivity, passing these
     * arguments on along with a fixed false.
     */
    override fun navigateToWebView(
        channelUrl: String?,
        channelId: String,
        supportFlow: FreshbotSupportType,
        showToolbar: Boolean,
        entryPoint: Int
    ) {
        FreshbotWebActivity.startActivity(this, channelUrl, channelId, supportFlow, false, showToolbar, entryPoint)
    }

    /**
     * Opens a new instance of this same activity for the tapped order, with the Task flow and
     * GlobalSupportPage as the source.
     */
    override fun onRecentOrderClicked(taskId: String) {
        startActivity(this, taskId, FreshbotSupportType.Task, FreshbotSourceType.GlobalSupportPage.logStr)
    }

    /**
     * A new layout manager and adapter are made on every call. The adapter gets this activity as
     * its callback and the lifecycle to observe.
     */
    override fun showList(supportPageData: SupportPageData) {
        binding.list.visibility = View.VISIBLE
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = FreshbotChannelAdapter(supportPageData, this, lifecycle)
    }

    /**
     * FRESHBOT MVI BEGINS
     */

    override fun effectHandler(): ObservableTransformer<FreshbotEffect, FreshbotEvent> =
        FreshbotEffectHandler.createEffectHandler(
            api,
            this
        )


    /**
     * The isInitialized check lets this run before any sheet exists, for example from onDestroy.
     */
    override fun hideCSAT() {
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    /**
     * The loop starts from the screen data parsed out of the intent.
     */
    override fun initialModel(): FreshbotModel =
        FreshbotModel.withScreenData(
            screenData
        )

    override fun recreatedActivity(model: FreshbotModel) {

    }

    /**
     * A new renderer is made for each model; it drives this activity through the FreshbotView
     * methods.
     */
    override fun render(model: FreshbotModel) {
        FreshbotViewRenderer(this).render(model)
    }

    /**
     * binding is assigned here, and every view access below depends on this having run.
     */
    override fun setupViewBinding() {
        binding =
            CoordinatorScreenBinding.inflate(layoutInflater)
        setContentView(
            binding.root
        )
    }

    override fun setup() {
        setupToolbar()
    }

    override fun showLoader() {
        binding.progress.visibility = View.VISIBLE
    }

    override fun hideError() {
        binding.header.errorView.visibility = View.GONE
    }

    override fun hideList() {
        binding.list.visibility = View.GONE
    }

    override fun hideLoader() {
        binding.progress.visibility = View.GONE
    }

    /**
     * Startup effects come from the same screen data used for the initial model.
     */
    override fun init(): Init<FreshbotModel, FreshbotEffect> = FreshbotInitLogic(
        screenData
    )

    override fun logTag(): String = "FreshbotChannelActivity"

    /**
     * The state transition itself is delegated to FreshbotLogic.update; this only adapts it to the
     * Mobius Update interface.
     */
    override fun update(): Update<FreshbotModel, FreshbotEvent, FreshbotEffect> =
        Update<FreshbotModel, FreshbotEvent, FreshbotEffect> { model, event ->
            FreshbotLogic.update(
                model,
                event
            )
        }


    /**
     * The two extra keys here are shared by getIntent, which writes them, and parseIntentContents,
     * which reads them.
     */
    companion object {

        private const val ARG_SCREEN_DATA = "screenData"

        private const val ARG_SOURCE = "source"

        /**
         * Packs the task id and flow into a parcelable FreshbotScreenData along with the source
         * string. taskId may be null, but parseIntentContents requires both extras to be present.
         */
        fun getIntent(
            context: Context,
            taskId: String?,
            supportFlow: FreshbotSupportType,
            source: String
        ): Intent =
            Intent(context, FreshbotChannelActivity::class.java).apply {
                val bundle =
                    Bundle().apply {
                        putParcelable(
                            ARG_SCREEN_DATA,
                            FreshbotScreenData(
                                taskId,
                                supportFlow
                            )
                        )
                        putString(
                            ARG_SOURCE,
                            source
                        )
                    }
                this.putExtras(
                    bundle
                )
            }

        /**
         * Marked JvmStatic so Java callers can call it on the class directly.
         */
        @JvmStatic
        fun startActivity(
            context: Context,
            taskId: String?,
            supportFlow: FreshbotSupportType,
            source: String
        ) {
            val intent =
                getIntent(context,
                    taskId,
                    supportFlow,
                    source
                )
            context.startActivity(intent)
        }
    }

    /**
     * Runs only when submitCtaText is present. Without it no submit button appears, and the rating
     * can leave only through the cross. Peek height is measured again because the reasons and the
     * button now change the sheet's height.
     */
    private fun renderCsatSubmit(bottomSheetView: View, reasonList: MutableList<String>, index: Int, csatData: CsatData) {
        if (!csatData.submitCtaText.isNullOrEmpty()) {
            Analytics.freshbotCsatShown(csatData.id, "feedback_reasons_shown", source, pageId)
            val btnSubmit = bottomSheetView.findViewById<AppCompatTextView>(R.id.freshbot_csat_submit).apply {
                text = csatData.submitCtaText
                visibility = View.VISIBLE
            }
            mBottomSheetBehavior!!.peekHeight = getHeight(bottomSheetView)
            btnSubmit.setOnClickListener {
                // reasonList is the same live list the checkboxes update, so reasons ticked after
                // the button appeared are included when it is tapped.
                if (index != -1) {
                    eventSource.notifyEvent(
                        SubmitSelectedEvent(
                            csatData.id,
                            RatingData(
                                index + 1,
                                reasonList
                            )
                        )
                    )
                    Analytics.freshbotCsatSubmitted(csatData.id, index + 1, reasonList, source, pageId)
                    // The zero-based index is compared with positiveActionIndex. For example, with
                    // positiveActionIndex 3, four or five stars (index 3 or 4) show the toast and
                    // close; fewer stars switch the sheet to the reopen prompt.
                    if (index >= csatData.positiveActionIndex) {
                        Toast.makeText(this, csatData.positiveActionData.title, Toast.LENGTH_SHORT).show()
                        hideCSAT()
                    } else {
                        renderNegativeFeedback(bottomSheetView, csatData)
                    }
                }
            }
        }
    }

    /**
     * Turns the same sheet into the reopen prompt. It hides every rating view, shows the item
     * container and fills its texts from negativeActionData.
     */
    private fun renderNegativeFeedback(bottomSheetView: View, csatData: CsatData) {
        Analytics.freshbotCsatShown(csatData.id, "reopen_shown", source, pageId)
        val rootStars = bottomSheetView.findViewById<LinearLayout>(R.id.freshbot_root_stars)
        val csatTitle = bottomSheetView.findViewById<TextView>(R.id.freshbot_csat_title)
        val csatReason = bottomSheetView.findViewById<LinearLayout>(R.id.freshbot_csat_reasons)
        val progressBar = bottomSheetView.findViewById<ProgressBar>(R.id.freshbot_csat_progress)
        val csatSubtitle = bottomSheetView.findViewById<TextView>(R.id.freshbot_csat_subtitle)
        val csatSerReferenceText = bottomSheetView.findViewById<TextView>(R.id.freshbot_csat_referenceText)
        val btnSubmit = bottomSheetView.findViewById<AppCompatTextView>(R.id.freshbot_csat_submit)

        btnSubmit.visibility = View.GONE
        csatSerReferenceText.visibility = View.GONE
        csatSubtitle.visibility = View.GONE
        rootStars.visibility = View.GONE
        progressBar.visibility = View.GONE
        csatTitle.visibility = View.GONE
        csatReason.visibility = View.GONE

        val featureItemWisView = bottomSheetView.findViewById<ConstraintLayout>(R.id.freshbot_csat_items)
        val negative_csat_title = bottomSheetView.findViewById<TextView>(R.id.negative_csat_title)
        val negative_csat_subtitle = bottomSheetView.findViewById<TextView>(R.id.negative_csat_subtitle)
        val negative_csat_close = bottomSheetView.findViewById<TextView>(R.id.negative_csat_close)
        val negative_csat_open = bottomSheetView.findViewById<TextView>(R.id.negative_csat_open)
        val negative_Csat_cross = bottomSheetView.findViewById<ImageButton>(R.id.negative_Csat_cross)
        featureItemWisView.visibility = View.VISIBLE
        negative_csat_title.text = csatData.negativeActionData.title
        negative_csat_subtitle.text = csatData.negativeActionData.subtitle
        negative_csat_close.text = csatData.negativeActionData.closeCtaText
        negative_csat_open.text = csatData.negativeActionData.openCtaText
        // Replaces the cross listener set in renderStarRating, so from this point closing sends no
        // CrossClickedEvent.
        negative_Csat_cross.setOnClickListener {
            hideCSAT()
        }
        negative_csat_close.setOnClickListener {
            hideCSAT()
        }
        // Closes the sheet, then asks the loop to reopen the chat for this screen and channel;
        // uploadType falls back to 2 when null.
        negative_csat_open.setOnClickListener {
            hideCSAT()
            eventSource.notifyEvent(
                OpenChatAgainPositiveEvent(screenData, csatData.channelId, csatData.uploadType ?: 2)
            )
        }
    }

    /**
     * Injection comes before super.onCreate, so api is already set for any base-class setup that
     * runs inside it. The analytics call after it reads source and screenData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerFreshbotComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .freshbotModule(FreshbotModule())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)

        Analytics.freshbotSupportPageLoaded(source, pageId, screenData.taskId)
    }

    /**
     * Dismissing here keeps the dialog's window from staying attached to the destroyed activity.
     */
    override fun onDestroy() {
        hideCSAT()
        super.onDestroy()
    }

    override fun beforeSuperCreate() {
    }

    /**
     * On Android 13 and above the typed getParcelable is used; older versions use the deprecated
     * call with a safe cast. Missing extras or screen data make the assertions throw.
     */
    override fun parseIntentContents() {
        screenData = intent.extras!!.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(ARG_SCREEN_DATA, FreshbotScreenData::class.java)
            else
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_SCREEN_DATA) as? FreshbotScreenData
        }!!
        source = (intent.extras!!.getString(ARG_SOURCE))!!
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow acts as back, and super still runs after it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Puts the bound toolbar in place as the action bar, sets its title text and styling, and uses
     * a white-tinted back arrow as the up indicator.
     */
    private fun setupToolbar() {
        binding.freshbotToolbar.root.let { toolbar ->
            val titleText = binding.freshbotToolbar.toolbarTitle
            setSupportActionBar(toolbar)
            titleText.text = getString(R.string.freshbot_title)
            titleText.setTextColor(ContextCompat.getColor(this, R.color.white))
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            titleText.setTypeface(ResourcesCompat.getFont(this, com.calteria.obvetec.R.font.gilroy_semi_bold))
            val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back_transparent)
            upArrow?.setTint(ContextCompat.getColor(this, R.color.white))
            supportActionBar?.run {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
                setHomeAsUpIndicator(upArrow)
            }
        }
    }

}
