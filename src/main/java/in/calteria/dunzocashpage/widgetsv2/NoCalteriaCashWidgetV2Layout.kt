/*
 * Displays a NoCalteriaCashWidgetV2 through a Mobius loop that MobiusConstraintLayout drives.
 * updateData wraps the widget and its tncPage in a CalteriaCashBalanceModel. initialModel hands
 * that model to the loop, and render fills the image, title and terms text from it. A tap on the
 * terms text sends TncClickedEvent through eventSource, and CalteriaCashBalanceLogic.update turns
 * each event into the next model and effects. The effect handler is built with this view as its
 * user action, so it can open the terms page. The lateinit model must be set by updateData before
 * initialModel is read, or the read throws.
 */
package `in`.calteria.dunzocashpage.widgetsv2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import app.ui.binding.NoCalteriaCashWidgetBinding
import com.calteria.activities.CalteriaCashHelpActivity
import com.calteria.user.R
import com.spotify.mobius.Next
import androidx.core.content.ContextCompat
import io.reactivex.ObservableTransformer
import app.images.ImageLoadRequest
import logging.CrashlyticsLogger
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceEffect
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceEffectHandler
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceEvent
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceLogic
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceModel
import `in`.calteria.dunzocashpage.balance.CalteriaCashBalanceUserAction
import `in`.calteria.dunzocashpage.balance.TncClickedEvent
import `in`.calteria.dunzocashpage.referral.MobiusConstraintLayout
import `in`.calteria.dunzocashpage.referral.NoCalteriaCashWidgetV2
import `in`.calteria.dunzocashpage.referral.TnCPage
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import logging.AppLogger

class NoCalteriaCashWidgetV2Layout :
    MobiusConstraintLayout<CalteriaCashBalanceModel, CalteriaCashBalanceEvent, CalteriaCashBalanceEffect>,
    CalteriaCashBalanceUserAction {

    private var _binding: NoCalteriaCashWidgetBinding? = null
    val binding get() = _binding!!

    private var attachListener: WidgetAttachedToWindowListener? = null
    private var position: Int = 0

    private lateinit var model: CalteriaCashBalanceModel

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppLogger.d("VISIBILITY_CHECK: Calteria Cash Header Widget shown")
        // Skipped until updateData has stored a listener. The position defaults to 0.
        attachListener?.onWidgetAttachedToWindow(position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = NoCalteriaCashWidgetBinding.bind(this)
    }

    /**
     * Reached through the effect handler, which is given this view as its
     * CalteriaCashBalanceUserAction.
     */
    override fun openTncPage(tncPage: TnCPage) {
        val intent = Intent(context, CalteriaCashHelpActivity::class.java)
        // The TnCPage travels under this extra key, so putExtra needs it to be Parcelable or
        // Serializable.
        intent.putExtra("CALTERIA_CASH_TNC", tncPage)
        ContextCompat.startActivity(context, intent, null)
    }

    @SuppressLint("SetTextI18n")
    fun updateData(
        noCalteriaCashWidgetV2: NoCalteriaCashWidgetV2,
        position: Int,
        attachListener: WidgetAttachedToWindowListener
    ) {
        this.position = position
        this.attachListener = attachListener
        // The widget goes in twice: its tncPage for the terms flow, and the whole widget for
        // render.
        this.model =
            CalteriaCashBalanceModel(noCalteriaCashWidgetV2.tncPage, noCalteriaCashWidgetV2)

        CrashlyticsLogger.infoTagged(TAG, "updateData context :- $context")

    }

    override fun initialModel(): CalteriaCashBalanceModel = model

    override fun render(model: CalteriaCashBalanceModel) {
        CrashlyticsLogger.infoTagged(TAG, "render $model \n context $context")
        // Throws ClassCastException if the model carries any other widget type. The model built in
        // updateData always holds a NoCalteriaCashWidgetV2.
        val noCalteriaCashWidgetV2 = model.calteriaCashBalanceWidget as NoCalteriaCashWidgetV2
        // A null imageUrl skips the block and a blank one skips the load. In both cases the image
        // view keeps whatever it showed before.
        noCalteriaCashWidgetV2.imageUrl?.let { imageUrl ->
            if (imageUrl.isNotNullAndNotBlank())
                ImageLoadRequest.ImageRequestBuilder(binding.noCalteriaCashErrorImage, imageUrl)
                    .setFallbackResId(R.drawable.ic_trophy)
                    .loadWithState()
        }
        binding.noCalteriaCashLabelText.text = noCalteriaCashWidgetV2.title
        // The error text is an included layout, reached through its nested binding. Its root is
        // the click target that setup wires.
        binding.noCalteriaCashErrorText.textView.text = noCalteriaCashWidgetV2.tncText
    }

    override fun updateFunction(
        model: CalteriaCashBalanceModel,
        event: CalteriaCashBalanceEvent
    ): Next<CalteriaCashBalanceModel, CalteriaCashBalanceEffect> {
        // Model transitions come from the shared CalteriaCashBalanceLogic, so this view holds no
        // update rules of its own.
        return CalteriaCashBalanceLogic.update(model, event)
    }

    override fun effectHandler(): ObservableTransformer<CalteriaCashBalanceEffect, CalteriaCashBalanceEvent> {
        // Passing this view lets the handler call back into openTncPage. DefaultSchedulersProvider
        // supplies the handler's threading.
        return CalteriaCashBalanceEffectHandler.create(
            this,
            DefaultSchedulersProvider
        )
    }

    override fun setup() {
        // Reads binding, so it must run after onFinishInflate.
        binding.noCalteriaCashErrorText.root.setOnClickListener {
            eventSource.notifyEvent(TncClickedEvent)
        }
    }

    companion object {
        /**
         * Tag for the Crashlytics breadcrumbs logged in updateData and render.
         */
        const val TAG = "NoDunzoCashWidgetV2Layout"
    }
}
