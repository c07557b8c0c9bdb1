/*
 * Shows a referral code with copy, WhatsApp-share and generic-share buttons, and runs them through
 * a Mobius loop. `updateData` must be called first, because `initialModel`, `setup` and the
 * analytics map all read the `lateinit` fields it fills. Each button click logs an analytics event
 * and sends a `ReferralCodeEvent` to `eventSource`. `updateFunction` passes that event to
 * `ReferralLogic.update`. This view is handed to `ReferralEffectHandler` as its
 * `ReferralCodeUserAction`, the interface whose copy and share methods it implements.
 */
package `in`.calteria.dunzocashpage.widgetsv2.referralv2

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.calteria.pojo.Addresses
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.spotify.mobius.Next
import app.ui.binding.DetailedItemBinding
import `in`.calteria.dunzocashpage.referral.CopyReferralCodeEvent
import `in`.calteria.dunzocashpage.referral.CalteriaCashReferralWidgetV2
import `in`.calteria.dunzocashpage.referral.MobiusConstraintLayout
import `in`.calteria.dunzocashpage.referral.ReferralCodeEffect
import `in`.calteria.dunzocashpage.referral.ReferralCodeEvent
import `in`.calteria.dunzocashpage.referral.ShareViaMoreOptionsEvent
import `in`.calteria.dunzocashpage.referral.ShareViaWhatsAppEvent
import `in`.calteria.dunzocashpage.referral.effecthandlers.ReferralCodeUserAction
import `in`.calteria.dunzocashpage.referral.effecthandlers.ReferralEffectHandler
import `in`.calteria.dunzocashpage.referralv2.ReferralLogic
import `in`.calteria.dunzocashpage.referralv2.ReferralModel
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import io.reactivex.ObservableTransformer
import timber.log.Timber

class ReferralConstraintLayoutV2:

    MobiusConstraintLayout<ReferralModel, ReferralCodeEvent, ReferralCodeEffect>,

    ReferralCodeUserAction {

    /**
     * Set only by `updateData`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var model: ReferralModel

    private lateinit var userType: String

    private lateinit var selectedAddress: Addresses

    /**
     * May be null, and then goes into the analytics map as a null value.
     */
    private var dzid: String? = null

    private var funnelId: String? = null

    private var _binding: DetailedItemBinding? = null

    /**
     * Throws if `_binding` is null; the constructors and `onFinishInflate` assign it, and nothing
     * shown clears it.
     */
    val binding: DetailedItemBinding

        get() = _binding!!

    private fun

            /**
             * Rebuilt on every click, so it reflects the latest `updateData` call rather than the
             * loop's current model.
             */
            getAnalyticsData(): Map<String, Any?> = mapOf(

        "referral_code" to

                model.referralCode,

        "store_dzid" to dzid,

        "funnel_id" to funnelId,

        "city_id" to selectedAddress.cityId,

        "area_id" to selectedAddress.areaId

    )

    /**
     * Chains through the two-argument constructor to the three-argument one, so every constructor
     * path inflates the binding.
     */
    constructor(context: Context) : this(context, null)

    private fun

            increaseTouchableAreaOfView(view: View) {

        // The 10 is added in raw pixels, with no density scaling.
        this.increaseTouchableAreaOfView(view, 10)

    }

    // Enlarges the view's tap target on every side once its parent is laid out.
    private fun

            increaseTouchableAreaOfView(

        view: View, touchableExtraArea: Int

    ) {

        // The cast fails if the view has no parent or the parent is not a View.
        val parent = view.parent as View



        // Posting waits until layout has run, because before that the hit rect would be empty.
        parent.post {

            val rect = Rect()

            // The hit rect is in the parent's coordinates, which is what a `TouchDelegate` set on
            // that parent expects.
            view.getHitRect(rect)

            // For example, a 40x40 view at (100,100) grows to the rect (90,90)-(150,150), which is
            // 60x60.
            with(rect) {

                top -= touchableExtraArea

                bottom += touchableExtraArea

                left -= touchableExtraArea

                right += touchableExtraArea

            }

            // A parent holds a single delegate, so enlarging a second child of the same parent
            // replaces the first.
            parent.touchDelegate = TouchDelegate(rect, view)

        }

    }

    override fun copyToClipboard(referralCode: String) {

        val clipboard =

            context.getSystemService(Context.CLIPBOARD_SERVICE) as

                    ClipboardManager



        val clip = ClipData.newPlainText("Referral Code", referralCode)



        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, R.string.copied_referral, Toast.LENGTH_SHORT).show()

    }



    override fun onFinishInflate() {

        super.onFinishInflate()

        // Rebinds to this view's hierarchy when it is inflated from XML.
        _binding = DetailedItemBinding.bind(this)

    }



    /**
     * Reads `model` and `userType`, so it needs `updateData` to have run.
     */
    override fun setup() {

        with(binding) {

            imageFrame.visibility = if (model.hasWhatsApp) VISIBLE else GONE

            increaseTouchableAreaOfView(icon)

            icon.setOnClickListener {

                // Each listener logs analytics first, then hands the event to the loop, where
                // `updateFunction` handles it.
                Analytics.trackReferralCodeCopied("home_page_load", "profile_dz_cash_page_load", userType, getAnalyticsData())

                eventSource.notifyEvent(CopyReferralCodeEvent)

            }

            imageFrame.setOnClickListener {

                Analytics.trackReferralWhatsappClicked("home_page_load", "profile_dz_cash_page_load", userType, getAnalyticsData())

                eventSource.notifyEvent(ShareViaWhatsAppEvent)

            }

            iconFrame.setOnClickListener {

                Analytics.trackDzCashShareReferralClicked("home_page_load", "profile_dz_cash_page_load", userType, getAnalyticsData())

                eventSource.notifyEvent(ShareViaMoreOptionsEvent)

            }

            // With WhatsApp hidden, width 0 and weight 1 make `iconFrame` take the leftover row
            // space in a `LinearLayout` parent.
            if (model.hasWhatsApp.not()) {

                iconFrame.layoutParams =

                    LinearLayout.LayoutParams(

                        0,

                        LinearLayout.LayoutParams.WRAP_CONTENT,

                        1.0f,

                    )

                divider.visibility = GONE

            }

        }

    }



    /**
     * Sends the intent without a chooser; if no app handles it, the failure is only logged.
     */
    override fun shareViaMoreOptions(shareMessage: String) {

        val share = Intent()

        share.action = Intent.ACTION_SEND

        share.putExtra(Intent.EXTRA_TEXT, shareMessage)

        share.type = "text/plain"

        try {

            context.startActivity(share)

        } catch (ex: ActivityNotFoundException) {

            Timber.e(ex)

        }

    }



    override fun shareViaWhatsApp(shareMessage: String) {

        val intent = Intent(Intent.ACTION_SEND)

        intent.type = "text/plain"

        // Limiting the intent to one package makes `startActivity` throw if that app is missing,
        // which the catch turns into a toast.
        intent.setPackage("com.whatsapp")

        intent.putExtra(

            Intent.EXTRA_TEXT,

            shareMessage,

        )

        try {

            context.startActivity(intent)

        } catch (ex: ActivityNotFoundException) {

            Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show()

        }

    }



    /**
     * `initialModel` returns whatever model was last assigned here.
     */
    fun updateData(

        calteriaCashReferralWidgetv2: CalteriaCashReferralWidgetV2,

        hasWhatsApp: Boolean,

        userType: String,

        selectedAddress: Addresses,

        dzid: String?,

        funnelId: String?

    ) {

        model = ReferralModel(

            referralCode = calteriaCashReferralWidgetv2.referralCode,

            shareMessageText = calteriaCashReferralWidgetv2.shareText,

            hasWhatsApp = hasWhatsApp,

            title = calteriaCashReferralWidgetv2.title,

            subtitle = calteriaCashReferralWidgetv2.subtitle,

        )

        this.selectedAddress = selectedAddress

        this.userType = userType

        this.dzid = dzid

        this.funnelId = funnelId

    }

    override fun initialModel(): ReferralModel {

        return model

    }

    override fun render(model: ReferralModel) {

        with(binding) {

            priceText.text = model.referralCode

            // A blank or null title hides `detailText` and shows `overlay` instead.
            if (model.title.isNotNullAndNotBlank()) {

                detailText.text = model.title

                detailText.visibility = VISIBLE

                overlay.visibility = GONE

            } else {

                detailText.visibility = GONE

                overlay.visibility = VISIBLE

            }

            subtitleText.text = model.subtitle

            // The heading string is picked by `hasWhatsApp`, matching the buttons that `setup`
            // shows.
            titleText.text = resources.getString(

                if (model.hasWhatsApp) R.string.share_with_friends else R.string.refer_icon_text

            )

        }



    }



    override fun updateFunction(

        model: ReferralModel,

        event: ReferralCodeEvent

    ): Next<ReferralModel, ReferralCodeEffect> {

        return ReferralLogic.update(model, event)

    }



    constructor(

        context: Context,

        attrs: AttributeSet?

    ) : this(context, attrs, 0)



    constructor(

        context: Context,

        attrs: AttributeSet?,

        defStyleAttr: Int

    ) : super(context, attrs, defStyleAttr) {

        // Attaches the inflated layout directly to this view.
        _binding = DetailedItemBinding.inflate(LayoutInflater.from(context), this, true)

    }



    /**
     * Passes this view as the target that carries out copy and share actions.
     */
    override fun effectHandler(): ObservableTransformer<ReferralCodeEffect, ReferralCodeEvent> =

        ReferralEffectHandler.create(this, DefaultSchedulersProvider)

}
