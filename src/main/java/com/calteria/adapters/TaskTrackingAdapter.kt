package com.calteria.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calteria.components.postorder.BottomMerchantLedReferralView
import com.calteria.components.postorder.BottomPricingView
import com.calteria.components.postorder.BottomReferralView
import com.calteria.components.postorder.PartnerView
import com.calteria.components.postorder.PostOrderPartner
import com.calteria.components.postorder.PostOrderPayment
import com.calteria.components.postorder.SafetyCheckLayout
import com.calteria.components.postorder.SafetyInfo
import com.calteria.components.postorder.Timeline
import com.calteria.components.postorder.TimelineView
import com.calteria.dataclasses.TaskData
import com.calteria.orderDetails.OrderDetailsActivity
import bririfen.BririFenFragment
import com.calteria.pojo.BaseItem

/**
 * Cards of the task tracking screen, in the order the tracking model lists them: the map (an item
 * of type "MAP", showing bririFenFragment at headerHeight), the timeline, the partner, the payment,
 * safety information and the referral cards. Items of any other kind are not shown.
 */
class TaskTrackingAdapter(
    private val activity: AppCompatActivity,
    var taskId: String,
    var source: String,
    var funnelId: String,
    private val onReferralViewShown: BottomReferralView.OnReferralViewShown
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_MAP = 0
        private const val TYPE_TIMELINE = 1
        private const val TYPE_PARTNER = 2
        private const val TYPE_PAYMENT = 3
        private const val TYPE_SAFETY = 4
        private const val TYPE_REFERRAL = 5
        private const val TYPE_MERCHANT_REFERRAL = 6
        private const val TYPE_UNKNOWN = 7
    }

    /**
     * Told when the timeline card is expanded (true) or collapsed (false).
     */
    interface Callback {
        fun onStateChanged(show: Boolean)
    }

    var items: List<BaseItem> = emptyList()
    var taskData: TaskData? = null

    /** Height in pixels of the map card. */
    var headerHeight = 0

    val bririFenFragment: BririFenFragment = BririFenFragment.newInstance(taskId, source)

    private var callback: Callback? = null

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Position of the payment card, or -1 when there is none. */
    fun paymentPosition(): Int = items.indexOfFirst { it is PostOrderPayment }

    fun hasReferral(): Boolean = items.any {
        it is BottomReferralView.CalteriaCashReferralItem || it is BottomMerchantLedReferralView.MerchantLedReferralItem
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is Timeline -> TYPE_TIMELINE
            item is PostOrderPartner -> TYPE_PARTNER
            item is PostOrderPayment -> TYPE_PAYMENT
            item is SafetyInfo -> TYPE_SAFETY
            item is BottomReferralView.CalteriaCashReferralItem -> TYPE_REFERRAL
            item is BottomMerchantLedReferralView.MerchantLedReferralItem -> TYPE_MERCHANT_REFERRAL
            item.type == "MAP" -> TYPE_MAP
            else -> TYPE_UNKNOWN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view: View = when (viewType) {
            TYPE_MAP -> FrameLayout(context).apply { id = View.generateViewId() }
            TYPE_TIMELINE -> TimelineView(context)
            TYPE_PARTNER -> PartnerView(context)
            TYPE_PAYMENT -> BottomPricingView(context)
            TYPE_SAFETY -> SafetyCheckLayout(context)
            TYPE_REFERRAL -> BottomReferralView(context)
            TYPE_MERCHANT_REFERRAL -> BottomMerchantLedReferralView(context)
            else -> View(context)
        }
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (viewType == TYPE_UNKNOWN) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        val tag = taskData?.tag
        when (view) {
            is TimelineView -> {
                val timeline = item as Timeline
                view.setIsExpanded(timeline.expanded ?: false)
                view.setCallback(object : TimelineView.Callbacks {
                    override fun onExpansionChange(isExpanded: Boolean) {
                        callback?.onStateChanged(isExpanded)
                    }
                })
                view.setData(timeline.list)
            }
            is PartnerView -> {
                view.setPartnerData(taskId, tag, item as PostOrderPartner)
                view.setTaskData(taskId, taskData?.lastMessageCount ?: 0, taskData, source, funnelId)
            }
            is BottomPricingView -> view.setData(taskId, tag, item as PostOrderPayment, taskData, funnelId) {
                // Payment of the order is taken on its details screen.
                view.context.startActivity(OrderDetailsActivity.newIntent(view.context, taskId, source, funnelId))
            }
            is SafetyCheckLayout -> view.updateData(item as SafetyInfo)
            is BottomReferralView -> view.setData(item as BottomReferralView.CalteriaCashReferralItem, View.OnClickListener {
                view.context.startActivity(android.content.Intent(view.context, CalteriaCashActivity::class.java))
            }, onReferralViewShown)
            is BottomMerchantLedReferralView -> view.setData(item as BottomMerchantLedReferralView.MerchantLedReferralItem)
            is FrameLayout -> {
                view.layoutParams.height = headerHeight
                view.requestLayout()
            }
        }
    }

    /**
     * The map fragment goes into its card once the card is on screen, so the fragment manager can
     * find the card's container.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.itemViewType == TYPE_MAP && !bririFenFragment.isAdded) {
            activity.supportFragmentManager.beginTransaction()
                .replace(holder.itemView.id, bririFenFragment)
                .commitAllowingStateLoss()
        }
    }
}
