/*
 * Renders the cash page as a RecyclerView of heterogeneous widgets, using each widget's layout
 * resource id as its view type. `getItemViewType` maps the widget subclass to a layout,
 * `onCreateViewHolder` inflates that layout and picks the matching holder, and `onBindViewHolder`
 * casts both the holder's view and the widget back to the concrete types. That makes these three
 * `when` blocks a set that must be edited together. `updateData` must be called before anything is
 * shown: it fills the lateinit fields that binding reads, and until then the item count is zero.
 * Child layouts receive this adapter as a `WidgetAttachedToWindowListener` and report their
 * positions back into `widgetsDrawnOnWindowSet`.
 */
package `in`.calteria.dunzocashpage.widgets

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calteria.pojo.Addresses
import com.calteria.utils.CalteriaUtils
import `in`.calteria.dunzocashpage.referral.CalteriaCashBulletPointsWidgetV2
import `in`.calteria.dunzocashpage.referral.CalteriaCashContactsWidget
import `in`.calteria.dunzocashpage.referral.CalteriaCashHeaderWidgetV2
import `in`.calteria.dunzocashpage.referral.CalteriaCashOffersWidget
import `in`.calteria.dunzocashpage.referral.CalteriaCashPageWidget
import `in`.calteria.dunzocashpage.referral.CalteriaCashReferralWidgetV2
import `in`.calteria.dunzocashpage.referral.CalteriaCashResponse
import `in`.calteria.dunzocashpage.referral.CalteriaCashSeparator
import `in`.calteria.dunzocashpage.referral.NoCalteriaCashWidgetV2
import `in`.calteria.dunzocashpage.widgets.offers.OfferWidgetLayout
import `in`.calteria.dunzocashpage.widgetsv2.CalteriaCashHeaderWidgetV2Layout
import `in`.calteria.dunzocashpage.widgetsv2.CalteriaCashSeparatorLayout
import `in`.calteria.dunzocashpage.widgetsv2.NoCalteriaCashWidgetV2Layout
import `in`.calteria.dunzocashpage.widgetsv2.bulletpoints.CalteriaCashBulletPointsV2Layout
import `in`.calteria.dunzocashpage.widgetsv2.referralv2.ReferralConstraintLayoutV2
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import logging.CrashlyticsLogger

class CalteriaCashWidgetsAdapter(private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    WidgetAttachedToWindowListener {
    /**
     * Set only by `updateData`; reading it earlier would throw, which is why `getItemCount` checks
     * initialisation first.
     */
    private lateinit var calteriaCashPageWidgets: List<CalteriaCashPageWidget>
    private var layoutInflater: LayoutInflater? = null
    /**
     * Holds positions as strings of the widgets that reported being attached to the window; being
     * a set, a position attached several times is recorded once.
     */
    val widgetsDrawnOnWindowSet = mutableSetOf<String>()
    private var contactsPage : CalteriaCashResponse.ContactsPage? =null
    private var dzid:String? =null
    /**
     * Together with `selectedAddress`, this lateinit field is assigned only in `updateData`.
     * Binding reads them, so they are always set before any bind because the count is zero until
     * then.
     */
    private lateinit var userType : String
    private var funnelId:String? = null
    private lateinit var selectedAddress : Addresses

    companion object {
        private const val TAG = "CalteriaCashWidgetsAdapter"
    }
    /**
     * Returns 0 before the first `updateData`, so RecyclerView never asks for view types or
     * bindings while the lateinit fields are unset.
     */
    override fun getItemCount() = if (::calteriaCashPageWidgets.isInitialized) calteriaCashPageWidgets.size else 0
    /**
     * The returned layout id doubles as the view type; for example a `CalteriaCashOffersWidget`
     * yields `R.layout.calteria_cash_offers_widget`, which `onCreateViewHolder` then inflates and
     * wraps in `CalteriaCashOffersViewHolder`.
     */
    override fun getItemViewType(position: Int): Int {
        return when (calteriaCashPageWidgets[position]) {
            is CalteriaCashHeaderWidgetV2 -> return R.layout.calteria_cash_header_widget_v2
            is CalteriaCashBulletPointsWidgetV2 -> return R.layout.calteria_cash_bullet_points_widget_v2
            is CalteriaCashReferralWidgetV2 -> return R.layout.calteria_cash_referral_widget_v2
            is NoCalteriaCashWidgetV2 -> return R.layout.no_calteria_cash_widget_v2
            is CalteriaCashOffersWidget -> return R.layout.calteria_cash_offers_widget
            is CalteriaCashSeparator -> return R.layout.calteria_cash_separator
            is CalteriaCashContactsWidget -> return R.layout.calteria_cash_contacts_widget
            else -> R.layout.calteria_widget_staggered_unknown
        }
    }
    

    /**
     * Dispatches on the holder type; each cast of the widget holds because the holder was chosen
     * from the same widget's view type. An `UnknownWidgetViewHolder` matches no branch and is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val calteriaCashWidget = calteriaCashPageWidgets[position]
        when(holder) {
            is CalteriaCashReferralV2ViewHolder -> holder.bind(calteriaCashWidget as CalteriaCashReferralWidgetV2, userType, selectedAddress, dzid, funnelId)
            is CalteriaCashBulletPointsV2ViewHolder -> holder.bind(calteriaCashWidget as CalteriaCashBulletPointsWidgetV2, position, this)
            is CalteriaCashHeaderV2ViewHolder -> holder.bind(calteriaCashWidget as CalteriaCashHeaderWidgetV2, position, this)
            is NoCalteriaCashHeaderV2ViewHolder -> holder.bind(calteriaCashWidget as NoCalteriaCashWidgetV2, position, this)
            is CalteriaCashOffersViewHolder -> holder.bind(calteriaCashWidget as CalteriaCashOffersWidget, position, this, selectedAddress)
            is CalteriaCashContactsViewHolder -> holder.bind(calteriaCashWidget as CalteriaCashContactsWidget, contactsPage, position)
            is CalteriaCashSeparatorViewHolder -> holder.bind(calteriaCashWidget as CalteriaCashSeparator, position, this)
        }
    }

    class CalteriaCashReferralV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Checks on every bind whether the `com.whatsapp` package is installed, so the referral
         * layout reflects the current device state even for a recycled view.
         */
        fun bind(bannerWidget: CalteriaCashReferralWidgetV2, userType: String, selectedAddress: Addresses, dzid:String?, funnelId:String?) {
            (itemView as ReferralConstraintLayoutV2).updateData(bannerWidget,CalteriaUtils.isAppInstalled(itemView.context, "com.whatsapp"),userType,selectedAddress, dzid, funnelId)
        }
    }


    class CalteriaCashBulletPointsV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            calteriaCashBulletPointsWidgetV2: CalteriaCashBulletPointsWidgetV2,
            position: Int,
            attachListener: WidgetAttachedToWindowListener
        ) {
            (itemView as CalteriaCashBulletPointsV2Layout).updateData(calteriaCashBulletPointsWidgetV2,position,attachListener)
        }
    }


    /**
     * Declared `inner`, unlike the other holders, because it needs the adapter's `lifecycleOwner`
     * to pass on to the header layout.
     */
    inner class CalteriaCashHeaderV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            calteriaCashHeader: CalteriaCashHeaderWidgetV2,
            position: Int,
            attachListener: WidgetAttachedToWindowListener
        ) {
            (itemView as CalteriaCashHeaderWidgetV2Layout).updateData(calteriaCashHeader,position,attachListener,lifecycleOwner)
        }
    }

    class NoCalteriaCashHeaderV2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            noCalteriaCashWidgetV2: NoCalteriaCashWidgetV2,
            position: Int,
            attachListener: WidgetAttachedToWindowListener
        ) {
            (itemView as NoCalteriaCashWidgetV2Layout).updateData(noCalteriaCashWidgetV2,position,attachListener)
        }
    }

    class CalteriaCashOffersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            calteriaCashOffers: CalteriaCashOffersWidget,
            position: Int,
            attachListener: WidgetAttachedToWindowListener,
            selectedAddress: Addresses
        ) {
            (itemView as OfferWidgetLayout).updateData(calteriaCashOffers,position,attachListener,selectedAddress)
        }
    }


    class CalteriaCashSeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            calteriaCashSeparator: CalteriaCashSeparator,
            position: Int,
            attachListener: WidgetAttachedToWindowListener
        ) {
            (itemView as CalteriaCashSeparatorLayout).updateData(calteriaCashSeparator,position,attachListener)
        }
    }

    class CalteriaCashContactsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * `contactsPage` may be null and is forwarded as is; the layout receives the holder's
         * context as well.
         */
        fun bind(contacts: CalteriaCashContactsWidget, contactsPage: CalteriaCashResponse.ContactsPage?, position: Int) {
            (itemView as CalteriaCashContactsWidgetLayout).updateData(contacts, contactsPage, position, itemView.context)
        }
    }

    /**
     * Wraps a bare `View` with no content, so unrecognised widgets occupy a slot but draw nothing.
     */
    class UnknownWidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Creates the inflater once, from the first parent's context, and reuses it for all later
         * view holders.
         */
        layoutInflater?.let {}?:run {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        /**
         * Inflation happens before the type switch; each known type's holder then casts `itemView`
         * to the custom layout class declared at that layout's root.
         */
        val widgetLayout = layoutInflater!!.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.calteria_cash_header_widget_v2 ->
                CalteriaCashHeaderV2ViewHolder(
                    widgetLayout
                )
            R.layout.no_calteria_cash_widget_v2 ->
                NoCalteriaCashHeaderV2ViewHolder(
                    widgetLayout
                )
            R.layout.calteria_cash_bullet_points_widget_v2 ->
                CalteriaCashBulletPointsV2ViewHolder(
                    widgetLayout
                )
            R.layout.calteria_cash_referral_widget_v2 ->
                CalteriaCashReferralV2ViewHolder(
                    widgetLayout
                )
            R.layout.calteria_cash_offers_widget ->
                CalteriaCashOffersViewHolder(
                    widgetLayout
                )
            R.layout.calteria_cash_contacts_widget -> CalteriaCashContactsViewHolder(widgetLayout)
            R.layout.calteria_cash_separator -> {
                CalteriaCashSeparatorViewHolder(
                    widgetLayout
                )
            }

            else -> UnknownWidgetViewHolder(
                View(parent.context)
            )
        }
    }

    /**
     * Replaces the whole dataset and its context at once, then refreshes every row; the
     * attached-position set is cleared because positions from the old list no longer refer to the
     * same widgets.
     */
    fun updateData(
        widgets: List<CalteriaCashPageWidget>,
        contactsPage: CalteriaCashResponse.ContactsPage?,
        selectedAddress: Addresses,
        userType: String,
        dzid:String?,
        funnelId:String?
    ) {
        CrashlyticsLogger.infoTagged(TAG, "updated data $widgets")
        this.calteriaCashPageWidgets = widgets
        widgetsDrawnOnWindowSet.clear()
        this.userType = userType
        this.selectedAddress = selectedAddress
        this.contactsPage = contactsPage
        this.dzid = dzid
        this.funnelId = funnelId
        // A full refresh rebinds all visible rows with the new address, user type, dzid and funnel
        // id, not only the rows whose widgets changed.
        notifyDataSetChanged()
    }

    /**
     * Called by child layouts through the listener passed in their `bind`; the position is stored
     * as a string key.
     */
    override fun onWidgetAttachedToWindow(position: Int) {
        widgetsDrawnOnWindowSet.add(position.toString())
    }
}
