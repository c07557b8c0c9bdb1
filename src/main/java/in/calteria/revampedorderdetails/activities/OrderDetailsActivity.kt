/*
 * Runs the order details screen as a Mobius loop. The OrderDetailsScreenData parcelled into the
 * intent seeds the initial model and the navigation task id. OrderDetailsInitLogic and
 * OrderDetailsLogic produce new models and effects, OrderDetailsEffectHandler carries out the
 * effects, and OrderDetailsViewRenderer draws each model through one shared
 * OrderDetailViewController. Widget clicks come back through WidgetCallback and become events
 * posted to the loop or actions handed to ActionPerformer. The lazy controller reads binding, so
 * setupViewBinding must run before anything first touches the controller or renderer.
 */
package `in`.calteria.revampedorderdetails.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.feedback.action.ScreenAction
import app.ordertracking.OrderTrackingApiSource
import app.ui.binding.HomeListBinding
import com.calteria.network.API
import com.calteria.user.R
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import dagger.android.AndroidInjection
import `in`.core.InvoiceBreakdownClicked
import `in`.core.OrderDetailAction
import `in`.core.OrderHelpClickAction
import `in`.core.welvozo.base.BaseLiveWidgetActivity
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.home.action.AlcoholVerifyAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ItemConfirmationAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.home.action.PdfDownloadAction
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.revampedorderdetails.bottomsheet.AlcoholBottomSheetData
import `in`.calteria.revampedorderdetails.bottomsheet.AlcoholBottomSheetHelper
import `in`.calteria.revampedorderdetails.effecthandler.OrderDetailsEffectHandler
import `in`.calteria.revampedorderdetails.helpers.OrderDetailViewController
import `in`.calteria.revampedorderdetails.logic.OrderDetailsInitLogic
import `in`.calteria.revampedorderdetails.logic.OrderDetailsLogic
import `in`.calteria.revampedorderdetails.model.ConfirmItemsEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailsAnalyticsEvent
import `in`.calteria.revampedorderdetails.model.OrderDetailsModel
import `in`.calteria.revampedorderdetails.model.OrderDetailsScreenData
import `in`.calteria.revampedorderdetails.model.PendingPaymentEvent
import `in`.calteria.revampedorderdetails.model.ShowPricingBreakdownEvent
import `in`.calteria.revampedorderdetails.model.SupportClickedEvent
import `in`.calteria.revampedorderdetails.navigation.OrderDetailsNavigation
import `in`.calteria.revampedorderdetails.renderer.OrderDetailsViewRenderer
import `in`.calteria.revampedorderdetails.room.PageType
import java.io.File
import javax.inject.Inject
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import `in`.core.downloader.StoragePaths
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback

class OrderDetailsActivity : BaseLiveWidgetActivity<OrderDetailsModel, OrderDetailEvent, OrderDetailEffect, Any>(
    pageType = PageType.ORDER_DETAILS
), WidgetCallback, AnalyticsLogger {

    /**
     * Inflated in setupViewBinding. Its root is the view tree the controller works on.
     */
    private lateinit var binding: HomeListBinding
    /**
     * Assigned only when setup finds screen data in the intent. Every navigation path in
     * onItemClicked goes through it.
     */
    private lateinit var actionPerformer: ActionPerformer

    /**
     * Filled by AndroidInjection.inject in setup and passed to the effect handler as its order
     * tracking source.
     */
    @Inject
    lateinit var postCheckoutModelsWrapperRepository: OrderTrackingApiSource

    /**
     * One instance is shared by the renderer, the effect handler and onActivityResult, so all
     * three act on the same view tree.
     */
    private val orderDetailViewController: OrderDetailViewController by lazy {
        OrderDetailViewController(binding.root, this, this)
    }

    private val renderer: OrderDetailsViewRenderer by lazy {
        OrderDetailsViewRenderer(orderDetailViewController)
    }

    /**
     * Reads the screen data with the typed getParcelable on Tiramisu and later, and with an
     * untyped read plus a safe cast on older versions. A missing entry or one of another type
     * therefore gives null, which is recorded before the activity finishes. If the intent has no
     * extras at all, the check is skipped.
     */
    override fun parseExtras() {
        if (intent.extras.isNotNull()) {
            val data = intent.extras?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.extras?.getParcelable(ORDER_DETAIL_SCREEN_DATA, OrderDetailsScreenData::class.java)
                } else {
                    intent.extras?.getParcelable<Parcelable?>(ORDER_DETAIL_SCREEN_DATA) as? OrderDetailsScreenData
                }
            }

            if (data.isNull()) {
                CrashlyticsLogger.recordError(IllegalArgumentException("OrderDetailsActivity - Screen data is null."))
                finish()
                return
            }
        }
    }

    override fun setup() {
        // Injection comes first so the repository field is set before effectHandler reads it.
        AndroidInjection.inject(this)
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(ORDER_DETAIL_SCREEN_DATA, OrderDetailsScreenData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable?>(ORDER_DETAIL_SCREEN_DATA) as? OrderDetailsScreenData
        }

        if (data == null) {
            CrashlyticsLogger.error("Invalid OrderDetailsScreenData while starting order details activity")
            // Returning here leaves actionPerformer unassigned.
            return
        }
        // The navigator is tied to the source page event of the caller's screen data.
        val appNavigator = AppNavigator(data.sourcePageEvent, this)
        actionPerformer = ActionPerformer(appNavigator)
    }


    override fun setupViewBinding() {
        binding = HomeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init(): Init<OrderDetailsModel, OrderDetailEffect> {
        return OrderDetailsInitLogic
    }

    /**
     * Both non-null assertions throw if the extras or the screen data are missing, so this relies
     * on the screen data being present.
     */
    override fun initialModel(): OrderDetailsModel {
        val orderDetailsScreenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras!!.getParcelable(ORDER_DETAIL_SCREEN_DATA, OrderDetailsScreenData::class.java)
        } else {
            intent.extras!!.getParcelable<Parcelable?>(ORDER_DETAIL_SCREEN_DATA) as? OrderDetailsScreenData
        }

        return OrderDetailsModel.getInitialModel(
            orderDetailsScreenData!!
        )
    }

    override fun render(model: OrderDetailsModel) {
        renderer.render(model)
    }

    /**
     * Each call returns a fresh OrderDetailsLogic instance.
     */
    override fun update() = OrderDetailsLogic()

    /**
     * Reads the screen data again to get the taskId for navigation. It passes lifecycleScope so
     * coroutine work started by the handler is tied to this activity's lifecycle.
     */
    override fun effectHandler(consumer: Consumer<Any>): ObservableTransformer<OrderDetailEffect, OrderDetailEvent> {
        val orderDetailsScreenData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras!!.getParcelable(ORDER_DETAIL_SCREEN_DATA, OrderDetailsScreenData::class.java)
        } else {
            intent.extras!!.getParcelable<Parcelable?>(ORDER_DETAIL_SCREEN_DATA) as? OrderDetailsScreenData
        }
        val orderDetailNavigation = OrderDetailsNavigation(this, orderDetailsScreenData!!.taskId)

        return OrderDetailsEffectHandler(
            postCheckoutModelsWrapperRepository,
            API.getInstanceWithContext(this),
            orderDetailNavigation,
            DefaultSchedulersProvider,
            orderDetailViewController,
            lifecycleScope
        ).initEffectHandler()
    }

    override val lifeCycle: Lifecycle get() {
        return lifecycle
    }

    override val pageName: String get() {
        return TAG
    }

    /**
     * Read from the current loop model, so it follows any taskId the model holds at that moment.
     */
    override val identifier: String get() {
        return viewModel.model.taskId
    }

    /**
     * Analytics are not logged directly here. They are posted as a loop event so the update logic
     * decides how to handle them.
     */
    override fun logAnalytics(eventName: String, map: Map<String, String?>?) {
        postEvent(OrderDetailsAnalyticsEvent(eventName, map))
    }

    /**
     * No widget emits tracking events on this screen; an empty stream completes at once.
     */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> {
        return Observable.empty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results for request code 9898 are handled here. The widget id stored in
        // widgetIdWithPendingLoader picks which action button loader to hide. The last argument is
        // true for RESULT_OK and false for any other code, including a cancel. If no widget id is
        // pending, nothing happens.
        if (requestCode == 9898) {
            if (resultCode == RESULT_OK) {
                viewModel.model.widgetIdWithPendingLoader?.let {
                    orderDetailViewController.hideActionButtonLoader(it, viewModel.model.taskId, true)
                }
            } else {
                // when success fails
                viewModel.model.widgetIdWithPendingLoader?.let {
                    orderDetailViewController.hideActionButtonLoader(it, viewModel.model.taskId, false)
                }
            }
        }


    }

    /**
     * Each handled screen action becomes one loop event. OrderDetailAction already carries its
     * event, which is forwarded unchanged. Other ScreenAction types fall through with no effect.
     */
    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        when (action) {
            is InvoiceBreakdownClicked -> {
                postEvent(ShowPricingBreakdownEvent(action.listPricingItems, action.breakdownTitle))
            }

            is OrderHelpClickAction -> {
                postEvent(SupportClickedEvent)
            }

            is OrderDetailAction -> {
                postEvent(action.event)
            }
        }
    }

    override fun onItemClicked(action: HomeScreenAction) {
        when (action) {
            is ItemConfirmationAction -> {
                // A confirmation without a widgetId is dropped, because the event needs that id to
                // target the widget.
                action.widgetId?.let {
                    postEvent(
                        ConfirmItemsEvent(
                            action.taskId,
                            action.type,
                            action.url,
                            it
                        )
                    )
                }
            }

            is PayAction -> {
                action.widgetId?.let {
                    // The pending payment event is posted before navigating, so the loop records
                    // which widget is waiting. Without a widgetId, neither step runs.
                    postEvent(PendingPaymentEvent(it))
                    actionPerformer.perform(action)
                }

            }

            is PdfDownloadAction -> {
                // For taskId "T123" this gives "Calteria_BillT123.pdf".
                val fileName = "$ORDER_BILL_PREFIX${viewModel.model.taskId}.pdf"
                // A bill already in the download folder opens locally. Otherwise the download
                // action runs with the computed name, so the next tap finds the file.
                val requiredFile = checkIfFileExists(fileName)
                if (requiredFile.isNull()) {
                    // Only the bare file name is passed as fileName, not the full directory path.
                    val modifiedAction = action.copy(fileName = fileName)
                    actionPerformer.perform(modifiedAction)
                } else {
                    openPDF(requiredFile!!)
                }
            }

            is AlcoholVerifyAction -> {
                // The activity is passed as both of the first two arguments. Only the task id and
                // the support flag are carried into the sheet data.
                AlcoholBottomSheetHelper.createAndShowAlcoholBottomSheet(
                    this,
                    this,
                    AlcoholBottomSheetData(
                        taskId = action.taskId,
                        showHelpSection = action.showSupportButton,
                    ),
                    R.style.BottomSheetDialogThemeNoFloating
                )
                logAnalytics("veracity_widget_clicked", null)
            }
            else -> {
                // Any other home action is navigation and goes straight to the performer.
                actionPerformer.perform(action)
            }
        }
    }

    /**
     * Returns the file only if the download directory is known and non-empty and the file exists
     * there. For directory "/d" and name "Calteria_BillT1.pdf" it checks "/d/Calteria_BillT1.pdf".
     * A null name would look for "/d/null".
     */
    private fun checkIfFileExists(fileName: String?): File? {
        val directory = StoragePaths.getDownloadPath(this)
        if (directory.isNotNullAndNotEmpty()) {
            val requiredPath = "$directory/$fileName"
            val file = File(requiredPath)

            if (file.exists()) {
                return file
            }
        }
        return null
    }

    private fun openPDF(file: File) {
        val path = uriFromFile(this, file)
        val pdfIntent = Intent(Intent.ACTION_VIEW)
        pdfIntent.setDataAndType(path, "application/pdf")
        // Plain assignment replaces any earlier flags, and the next two lines add to it. The read
        // grant lets the viewer open the content URI.
        pdfIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        try {
            startActivity(pdfIntent)
        } catch (ex: ActivityNotFoundException) {
            CrashlyticsLogger.recordError(ex)
        }
    }

    private fun uriFromFile(context: Context, file: File): Uri {
        // From Android N on, exposing a file URI to another app throws FileUriExposedException, so
        // a content URI from FileProvider is used. Its authority must match a provider declared in
        // the manifest.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "com.calteria.user.provider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    companion object {

        fun startActivity(context: Context, orderDetailsScreenData: OrderDetailsScreenData) {
            context.startActivity(getIntent(context, orderDetailsScreenData))
        }

        /**
         * Static for Java callers.
         */
        @JvmStatic
        fun getIntent(context: Context, orderDetailsScreenData: OrderDetailsScreenData): Intent {
            val intent = Intent(context, OrderDetailsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Together with single-top, an existing instance already in the task is brought to the
            // front and gets the new intent, and the activities above it are cleared, instead of a
            // second screen being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(ORDER_DETAIL_SCREEN_DATA, orderDetailsScreenData)
            return intent
        }

        /**
         * The single extras key that parseExtras, setup, initialModel and effectHandler all read.
         */
        private const val ORDER_DETAIL_SCREEN_DATA = "ORDER_DETAIL_SCREEN_DATA"
        private const val TAG = "OrderDetailsActivity"
        /**
         * Public so other code can build or match the same bill file names as onItemClicked.
         */
        const val ORDER_BILL_PREFIX = "Calteria_Bill"
    }
}
