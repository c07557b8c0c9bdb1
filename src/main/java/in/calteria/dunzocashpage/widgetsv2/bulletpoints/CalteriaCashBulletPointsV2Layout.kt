package `in`.calteria.dunzocashpage.widgetsv2.bulletpoints

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CashBulletPointsV2Binding
import `in`.calteria.dunzocashpage.referral.CalteriaCashBulletPointsWidgetV2
import `in`.calteria.home.analytics.WidgetAttachedToWindowListener
import logging.AppLogger

class CalteriaCashBulletPointsV2Layout : ConstraintLayout {

    private var _binding: CashBulletPointsV2Binding? = null
    /**
     * Throws if read before onFinishInflate has run, which happens only when this view is inflated
     * from XML.
     */
    val binding get() = _binding!!

    private var attachListener: WidgetAttachedToWindowListener? = null
    private var position: Int = 0

    /**
     * One adapter per layout instance, reused across updateData calls on the same view.
     */
    private val bulletPointsAdapter = BulletPointsAdapter()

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
        // Position and listener come from updateData, so an attach before the first updateData
        // reports nothing.
        attachListener?.onWidgetAttachedToWindow(position)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        _binding = CashBulletPointsV2Binding.bind(this)
    }

    @SuppressLint("SetTextI18n")
    fun updateData(
        calteriaCashBulletPointsWidgetV2: CalteriaCashBulletPointsWidgetV2,
        position: Int,
        attachListener: WidgetAttachedToWindowListener
    ) {
        this.position = position
        this.attachListener = attachListener

        // The title and the bullet items below are refreshed on every call.
        binding.text.text = calteriaCashBulletPointsWidgetV2.title
        binding.list.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            // The adapter is attached once; its items are replaced on every call, so a reused view
            // shows the new widget's bullet items.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = bulletPointsAdapter
            }
            bulletPointsAdapter.updateData(calteriaCashBulletPointsWidgetV2.bulletItems)
        }
    }
}
