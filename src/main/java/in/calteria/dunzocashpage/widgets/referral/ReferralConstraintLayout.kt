/*
 * Shows a referral-code card whose display and share actions are driven by a Mobius update loop. A
 * caller first builds the model with updateData. The click listeners from setup then emit events,
 * and ReferralLogic.update turns each event into a new model plus effects. ReferralEffectHandler
 * runs those effects back through this view's ReferralCodeUserAction methods, which copy to the
 * clipboard or launch share intents. Render writes each model's text and colour into the inflated
 * views.
 */
package `in`.calteria.dunzocashpage.widgets.referral

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import io.reactivex.ObservableTransformer

import com.calteria.user.R
import com.calteria.utils.Analytics
import com.spotify.mobius.Next

import `in`.calteria.dunzocashpage.referral.CopyReferralCodeEvent
import `in`.calteria.dunzocashpage.referral.CalteriaCashReferralWidget
import `in`.calteria.dunzocashpage.referral.MobiusConstraintLayout
import `in`.calteria.dunzocashpage.referral.ReferralCodeEffect
import `in`.calteria.dunzocashpage.referral.ReferralCodeEvent
import `in`.calteria.dunzocashpage.referral.ReferralLogic
import `in`.calteria.dunzocashpage.referral.ReferralModel
import `in`.calteria.dunzocashpage.referral.ShareViaMoreOptionsEvent
import `in`.calteria.dunzocashpage.referral.ShareViaWhatsAppEvent
import `in`.calteria.dunzocashpage.referral.effecthandlers.ReferralCodeUserAction
import `in`.calteria.dunzocashpage.referral.effecthandlers.ReferralEffectHandler
import `in`.calteria.pillion.base.DefaultSchedulersProvider

class ReferralConstraintLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        MobiusConstraintLayout<ReferralModel, ReferralCodeEvent, ReferralCodeEffect>(context, attrs, defStyleAttr), ReferralCodeUserAction {

    /**
     * The model is read by setup, initialModel and the More options click, so updateData must run
     * before any of them or the lateinit access throws.
     */
    private lateinit var model: ReferralModel

    init {
        // The layout is attached to this view, so every later findViewById resolves inside
        // referral_layout.
        LayoutInflater.from(context).inflate(R.layout.referral_layout, this, true)
    }

    override fun setup() {

        // WhatsApp visibility is decided once here from the model given to updateData; render does
        // not revisit it.
        if (model.hasWhatsApp) {
            findViewById<RelativeLayout>(R.id.whatsAppContainer).visibility = VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.whatsAppContainer).visibility = GONE
        }

        // The copy icon is small, so its tap area is widened before its click listener is set.
        increaseTouchableAreaOfView(findViewById(R.id.copyToClipBoardImageView))

        findViewById<ImageView>(R.id.copyToClipBoardImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                eventSource.notifyEvent(CopyReferralCodeEvent)
            }
        })

        findViewById<RelativeLayout>(R.id.whatsAppContainer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Both share buttons log the same event name, but only the More options button
                // attaches the referral code as a parameter.
                Analytics.logEvent("profile_dz_cash_page_load", null)
                eventSource.notifyEvent(ShareViaWhatsAppEvent)
            }
        })

        findViewById<RelativeLayout>(R.id.moreOptionsContainer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Analytics.logEvent("profile_dz_cash_page_load", mapOf("referral_code" to model.referralCode))
                eventSource.notifyEvent(ShareViaMoreOptionsEvent)
            }
        })

    }

    override fun initialModel(): ReferralModel {
        return model
    }

    /**
     * Pure state transition; the returned Next may carry effects that effectHandler executes.
     */
    override fun updateFunction(model: ReferralModel, event: ReferralCodeEvent): Next<ReferralModel, ReferralCodeEffect> {
        return ReferralLogic.update(model, event)
    }

    override fun render(model: ReferralModel) {
        findViewById<TextView>(R.id.referralCodeTextView).text = model.referralCode
        findViewById<TextView>(R.id.referralTitle).text = model.title
        findViewById<TextView>(R.id.referralSubtitle).text = model.subtitle
        // With WhatsApp available the second button reads as the more-options label; without it,
        // that button is the only share path and gets the share label.
        findViewById<TextView>(R.id.moreOptionsText).text = resources.getString(if (model.hasWhatsApp) R.string.more_options_text else R.string.share_text)
        // bgColor must be a string Color.parseColor accepts, such as "#FFEEDD", or this throws
        // IllegalArgumentException.
        findViewById<LinearLayout>(R.id.referralCodeContainer).setBackgroundColor(Color.parseColor(model.bgColor))
    }

    override fun effectHandler(): ObservableTransformer<ReferralCodeEffect, ReferralCodeEvent> {
        // Passing this lets the handler call back into copyToClipboard, shareViaWhatsApp and
        // shareViaMoreOptions.
        return ReferralEffectHandler.create(this, DefaultSchedulersProvider)
    }

    override fun copyToClipboard(referralCode: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip: ClipData = ClipData.newPlainText("Referral Code", referralCode)
        clipboard.primaryClip = clip
        Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    override fun shareViaWhatsApp(shareMessage: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)

        shareIntent.type = "text/plain"

        // Restricting the package targets only the WhatsApp app, so no chooser appears.
        shareIntent.setPackage("com.whatsapp")

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)

        try {
            context.startActivity(shareIntent)
        } catch (ex: ActivityNotFoundException) {
            // Reached when no installed activity in that package handles the send intent.
            Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show()
        }
    }

    override fun shareViaMoreOptions(shareMessage: String) {
        // No package is set, so the system resolves any app that accepts plain-text sends.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        intent.type = "text/plain"
        context.startActivity(intent)
    }

    fun updateData(calteriaCashReferralWidget: CalteriaCashReferralWidget, hasWhatsApp: Boolean) {
        // The constructor order is code, share text, WhatsApp flag, title, subtitle, then
        // background colour.
        model = ReferralModel(calteriaCashReferralWidget.referralCode, calteriaCashReferralWidget.shareText, hasWhatsApp,
                calteriaCashReferralWidget.title, calteriaCashReferralWidget.subtitle, calteriaCashReferralWidget.bgColor)
    }

    /**
     * extraSpace is in pixels. For example, a hit rect of (100,50,140,90) grows to
     * (90,40,150,100). A parent holds one TouchDelegate, so this replaces any delegate already set
     * on it.
     */
    private fun increaseTouchableAreaOfView(view: View, extraSpace: Int = 10) {
        val parent = view.parent as View
        parent.post { // Post in the parent's message queue to make sure the parent lays out its children before we call getHitRect()
            val rect = Rect()
            view.getHitRect(rect)
            rect.top -= extraSpace
            rect.bottom += extraSpace
            rect.left -= extraSpace
            rect.right += extraSpace
            parent.touchDelegate = TouchDelegate(rect, view)
        }
    }
}
