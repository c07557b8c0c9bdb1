package ui.counter

import com.calteria.views.AnalyticsCallback
import com.calteria.views.OnCountChangeListener
import `in`.core.view.sku.AddButtonStyling

interface AddCountView {

    var count: Int

    fun setOnCountActionListener(onCountChangeListener: OnCountChangeListener)

    /**
     * The tag and visibility setters default to no-ops, so implementers need not override them.
     */
    fun  setTagAndSubtag(tag: String, subtag: String) {}

    fun setAnalyticsCallBack(analyticsCallback: AnalyticsCallback)

    fun  setAddViewVisibility(visibility: Int) {}

    fun setupAddButtonStyling(addButtonStyling: AddButtonStyling)
}
