/*
 * Tracks one task's order by supplying the parts that the base live-widget activity needs. setup
 * injects dependencies and reads the intent extras before super.onCreate. setupViewBinding then
 * fills the lateinit views that effectHandler needs to build the fixed-section and bottom-sheet
 * renderers, and both renderers share one CompositeDisposable that onDestroy clears. The loop
 * starts from initialModel, with TaskTrackingInitLogic and TaskTrackingLogic as its init and
 * update. View effects come back through the observers set in onCreate and go to the lazy
 * TaskTrackingRenderer. Callbacks from widgets, animations, the action bar and activity results
 * become loop events through postEvent, and navigation goes through actionPerformer.
 */
package `in`.calteria.revampedtasktracking

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import app.feedback.action.ScreenAction
import app.images.ImageLoadRequest
import app.ordertracking.OrderTrackingApiSource
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.user.R
import com.calteria.utils.CalteriaUtils
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import dagger.android.AndroidInjection
import `in`.core.TaskTrackingAction
import `in`.core.welvozo.base.BaseLiveWidgetActivity
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ItemConfirmationAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.revampedorderdetails.model.ConfirmItemsEvent
import `in`.calteria.revampedorderdetails.model.PendingPaymentEvent
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedtasktracking.data.remotemodels.DelayMessage
import `in`.calteria.revampedtasktracking.effecthandler.TaskTrackingEffectHandler
import `in`.calteria.revampedtasktracking.helper.CancelTaskHelper
import `in`.calteria.revampedtasktracking.interfaces.AnimationCallback
import `in`.calteria.revampedtasktracking.model.TaskTrackingModel
import `in`.calteria.revampedtasktracking.navigation.TaskTrackingNavigation
import `in`.calteria.revampedtasktracking.renderer.TaskTrackingRenderer
import `in`.calteria.revampedtasktracking.renderer.TaskTrackingView
import `in`.calteria.revampedtasktracking.renderer.impl.ActionBarRenderer
import `in`.calteria.revampedtasktracking.renderer.impl.BottomSheetRendererImpl
import `in`.calteria.revampedtasktracking.renderer.impl.FixedSectionRendererImpl
import `in`.calteria.revampedtasktracking.viewmodel.AnimatedMilestoneEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskCancelActivityResultEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskEffect
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingAnalyticsEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingInitLogic
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingLogic
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingViewEffect
import `in`.calteria.util.performance.PerformanceLogger
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import widget.TrackingEvent

/**
 * The order tracking screen: a fixed section (map or animation) under a bottom sheet of tracking
 * widgets, run by a Mobius loop over [TaskTrackingModel]. It is opened with the task id, the
 * source screen and, optionally, the funnel id (see [getIntent] and [startActivity]).
 */
class TaskTrackingActivity :
    BaseLiveWidgetActivity<TaskTrackingModel, TaskEvent, TaskEffect, TaskTrackingViewEffect>(PageType.TRACK_ORDER),
    AnimationCallback, TaskTrackingView {

    /**
     * Filled by AndroidInjection.inject in setup and passed to TaskTrackingEffectHandler, so
     * effectHandler must not run before injection.
     */
    @Inject
    lateinit var postCheckoutModelsWrapperRepository: OrderTrackingApiSource

    /**
     * Set only in readExtras, and it is an empty string when the extra is absent. identifier
     * returns it, so identifier must not be read before setup.
     */
    private lateinit var taskId: String
    /**
     * Empty when the extra is absent. It goes to AppNavigator, the initial model and the
     * fixed-section renderer.
     */
    private lateinit var source: String
    /**
     * Stays null when the extra is absent, which is always the case for intents built by
     * getIntent.
     */
    private var funnelId: String? = null

    /**
     * Built in setup and used for PayAction and for every home action that is not an item
     * confirmation.
     */
    private lateinit var actionPerformer: ActionPerformer
    /**
     * Shared by both renderers built in effectHandler and cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Also passed to TaskTrackingNavigation, so the navigation side works with the same trace that
     * onCreate starts.
     */
    private val performanceLogger = PerformanceLogger(PAGE_LOAD_TRACE)

    /**
     * These views are lateinit and are assigned only in setupViewBinding, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fixedSection: FrameLayout
    private lateinit var bottomSheet: View
    private lateinit var backDrop: View
    private lateinit var delayMessageContainer: LinearLayout
    private lateinit var delayMessageIcon: ImageView
    private lateinit var delayMessageText: TextView

    private lateinit var actionBarRenderer: ActionBarRenderer

    /**
     * Lazy, so the renderer is built only when the first view effect arrives.
     */
    private val renderer: TaskTrackingRenderer by lazy { TaskTrackingRenderer(this) }

    override val identifier: String
        get() = taskId

    /**
     * Runs before super.onCreate (see BaseMobiusVVMActivity), so the task id is read here too: the
     * live refresh subscription in BaseLiveWidgetActivity asks for [identifier] during onCreate.
     */
    override fun setup() {
        AndroidInjection.inject(this)
        // Reads the extras before ActionPerformer is built on the next line, because AppNavigator
        // takes source and funnelId.
        readExtras()
        actionPerformer = ActionPerformer(AppNavigator(source, this, funnelId))
    }

    override fun setupViewBinding() {
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_revamped_task_tracking)
        fixedSection = findViewById(R.id.fixed_section)
        bottomSheet = findViewById(R.id.task_tracking_bottom_sheet)
        backDrop = findViewById(R.id.bottom_sheet_backdrop)
        delayMessageContainer = findViewById(R.id.linearDelayMessageContainer)
        delayMessageIcon = findViewById(R.id.imgDelayIcon)
        delayMessageText = findViewById(R.id.tvDelayText)
        // Every event from the action bar is forwarded unchanged into the loop.
        actionBarRenderer = ActionBarRenderer(
            findViewById(R.id.tvHeaderText),
            findViewById(R.id.tvViewDetails),
            delayMessageContainer
        ) { postEvent(it) }
        actionBarRenderer.setHeaderTitle(null, getString(R.string.revamped_task_tracking_title))
        // Starts with the floating help and back buttons. showActionBar later hides them and
        // switches to the app bar buttons.
        actionBarRenderer.showFloatingButtons(
            findViewById(R.id.help_button_floating),
            findViewById(R.id.back_button_floating)
        )
    }

    /**
     * A missing task id leaves nothing to track: the screen closes.
     */
    override fun parseExtras() {
        // readExtras turns a missing extras bundle or key into an empty string, so this one check
        // covers both cases.
        if (taskId.isEmpty()) {
            CrashlyticsLogger.recordError(IllegalArgumentException("TaskTrackingActivity - task id is missing."))
            finish()
        }
    }

    private fun readExtras() {
        val extras = intent.extras
        // orEmpty leaves taskId initialised even without extras, so parseExtras can test it
        // instead of hitting a lateinit failure.
        taskId = extras?.getString(ARG_TASK_ID).orEmpty()
        source = extras?.getString(ARG_SOURCE_SCREEN).orEmpty()
        // No orEmpty here: an absent funnel id stays null and is passed on as null.
        funnelId = extras?.getString(ARG_FUNNEL_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Started before super.onCreate so the trace also covers the loop start-up done by the
        // base class.
        performanceLogger.startPageLoadTracing()
        super.onCreate(savedInstanceState)
        // The first observer renders a single view effect. The second receives a list and renders
        // each effect in list order.
        viewModel.viewEffects.setObserver(
            this,
            Observer { renderer.updateView(it) },
            Observer { effects -> effects.forEach { renderer.updateView(it) } }
        )
    }

    /**
     * Each call creates a new session id with CalteriaUtils.generateSessionId, so every new
     * initial model gets its own session.
     */
    override fun initialModel(): TaskTrackingModel =
        TaskTrackingModel.initialModel(taskId, source, CalteriaUtils.generateSessionId(), funnelId)

    override fun init(): Init<TaskTrackingModel, TaskEffect> = TaskTrackingInitLogic

    override fun update(): Update<TaskTrackingModel, TaskEvent, TaskEffect> = TaskTrackingLogic

    /**
     * Depends on setupViewBinding having run, because fixedSection and bottomSheet are lateinit
     * and read here.
     */
    override fun effectHandler(consumer: Consumer<TaskTrackingViewEffect>): ObservableTransformer<TaskEffect, TaskEvent> {
        // The screen's pixel height and width are passed to the fixed-section renderer.
        val metrics = resources.displayMetrics
        val fixedSectionRenderer = FixedSectionRendererImpl(
            supportFragmentManager,
            taskId,
            source,
            fixedSection,
            disposables,
            this,
            metrics.heightPixels,
            metrics.widthPixels
        )
        // The activity fills two of this renderer's parameters.
        val bottomSheetRenderer = BottomSheetRendererImpl(
            taskId,
            bottomSheet,
            backDrop,
            disposables,
            this,
            this
        )
        // consumer is handed to the handler so it can emit TaskTrackingViewEffect values;
        // initialize returns the transformer that the loop uses.
        return TaskTrackingEffectHandler(
            postCheckoutModelsWrapperRepository,
            TaskTrackingNavigation(this, performanceLogger),
            fixedSectionRenderer,
            bottomSheetRenderer,
            this,
            DefaultSchedulersProvider,
            consumer
        ).initialize()
    }

    /**
     * The loop keeps the model; the screen itself draws through the renderers the effect handler
     * drives, so a new model needs no work here.
     */
    override fun render(model: TaskTrackingModel) = Unit

    /**
     * The container is filled first (spanned text, parsed background colour, icon) and only then
     * shown by the action bar renderer.
     */
    override fun showDelayMessage(delayMessage: DelayMessage) {
        delayMessageText.text = spannedText(delayMessage.message.text, delayMessage.message.span, this)
        delayMessageContainer.setBackgroundColor(parseColorSafe(delayMessage.backgroundColor))
        ImageLoadRequest.ImageRequestBuilder(delayMessageIcon, delayMessage.iconUrl).loadWithState()
        actionBarRenderer.showDelayMessage()
    }

    /**
     * Only hides the container. The old text and icon stay in the views until the next
     * showDelayMessage replaces them.
     */
    override fun hideDelayMessage() {
        actionBarRenderer.hideDelayMessage()
    }

    override fun showActionBar() {
        // The views are looked up again on each call rather than cached.
        actionBarRenderer.hideFloatingButtons(findViewById(R.id.help_button_floating), findViewById(R.id.back_button_floating))
        actionBarRenderer.showActionBar(findViewById(R.id.help_button), findViewById(R.id.back_button), findViewById(R.id.appbar))
    }

    override fun onMilestoneAnimationCompleted(index: Int) {
        // The animated milestone's index reaches the loop unchanged.
        postEvent(AnimatedMilestoneEvent(index))
    }

    /**
     * Widgets of this screen wrap their loop events in a TaskTrackingAction; other screen actions
     * are not handled here.
     */
    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        if (action is TaskTrackingAction) {
            postEvent(action.event)
        }
    }

    /**
     * Item confirmations only become loop events, pay actions become a loop event and a
     * navigation, and every other action is only performed.
     */
    override fun onItemClicked(action: HomeScreenAction) {
        when (action) {
            is ItemConfirmationAction -> {
                // An item confirmation without a widgetId is dropped.
                action.widgetId?.let {
                    postEvent(ConfirmItemsEvent(action.taskId, action.type, action.url, it))
                }
            }
            is PayAction -> {
                // A PayAction without a widgetId does nothing at all. When the id is present, the
                // event is posted before the navigation runs.
                action.widgetId?.let {
                    postEvent(PendingPaymentEvent(it))
                    actionPerformer.perform(action)
                }
            }
            else -> actionPerformer.perform(action)
        }
    }

    override fun logAnalytics(event: String, meta: Map<String, String?>?) {
        // Analytics go through the loop instead of being logged here.
        postEvent(TaskTrackingAnalyticsEvent(event, meta))
    }

    /**
     * Observable.empty emits no items and completes at once, so widgets on this screen receive no
     * tracking events from it.
     */
    override fun observable(widgetModel: WidgetModel): Observable<TrackingEvent> = Observable.empty()

    override val lifeCycle: Lifecycle
        get() = lifecycle

    override val pageName: String
        get() = PAGE_NAME

    // AnimationCallback declares these getters again, so they are given here with the values
    // WidgetCallback defaults to.
    override val audioManager: AudioManager?
        get() = null

    override val mediaFactory: VideoFactory?
        get() = null

    override val screenWidthMultiplier: Float
        get() = 1f

    override val globalAnalyticsAttributes: Map<String, String>?
        get() = null

    /** The cancel reason picked in the FAQ (AppNavigator.cancelTask) goes to the bottom sheet, which cancels the order. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first, and only cancel results that CancelTaskHelper recognises go on to the
        // loop.
        super.onActivityResult(requestCode, resultCode, data)
        if (CancelTaskHelper.isCancelTaskResult(requestCode, resultCode, data)) {
            // If the result Intent or its extras are null, the event carries null.
            postEvent(TaskCancelActivityResultEvent(data?.extras))
        }
    }

    override fun onDestroy() {
        // clear disposes everything the renderers added, before the base class tears down the
        // rest.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * These keys are shared by buildArguments and readExtras, so both must use the same names.
         */
        private const val ARG_TASK_ID = "ARG_TASK_ID"
        private const val ARG_SOURCE_SCREEN = "ARG_SOURCE_SCREEN"
        private const val ARG_FUNNEL_ID = "ARG_FUNNEL_ID"
        private const val PAGE_NAME = "track_order_page"
        private const val PAGE_LOAD_TRACE = "track_order_page_load"

        /**
         * A null funnelId is stored as a null string, which readExtras reads back as null.
         */
        @JvmStatic
        fun buildArguments(taskId: String, source: String, funnelId: String?): Bundle =
            Bundle().apply {
                putString(ARG_TASK_ID, taskId)
                putString(ARG_SOURCE_SCREEN, source)
                putString(ARG_FUNNEL_ID, funnelId)
            }

        /**
         * Always passes a null funnel id. The caller starts the returned intent.
         */
        @JvmStatic
        fun getIntent(context: Context, taskId: String, source: String): Intent =
            Intent(context, TaskTrackingActivity::class.java)
                .putExtras(buildArguments(taskId, source, null))

        @JvmStatic
        fun startActivity(context: Context, taskId: String, source: String, funnelId: String?) {
            context.startActivity(
                Intent(context, TaskTrackingActivity::class.java)
                    .putExtras(buildArguments(taskId, source, funnelId))
            )
        }
    }
}
