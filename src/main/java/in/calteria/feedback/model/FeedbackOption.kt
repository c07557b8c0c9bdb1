package `in`.calteria.feedback.model

import android.os.Parcelable
import json.adapters.WidgetModel
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.Component
import `in`.calteria.home.http.ComponentType

/**
 * A feedback choice that is also a widget, a component and a Parcelable.
 */
interface FeedbackOption : Parcelable, BaseCalteriaWidget, WidgetModel, Component {
    companion object {
        const val KEY_DISABLE = "disable"
    }

    val data: FeedbackOptionData

    val disabled: Boolean?

    /**
     * A null disabled flag counts as false. An option is only turned off when disabled is true.
     */
    val enabled: Boolean
        get() = !(disabled ?: false)

    /**
     * The id is the adapter view type, so options that share a view type also share an id.
     */
    val id: String?
        get() = viewTypeForBaseAdapter

    override val viewTypeForBaseAdapter: String?

    // Always returns WIDGET, whatever the option's data holds.
    override fun type(): ComponentType = ComponentType.WIDGET

    /**
     * enabled() only passes through to enabled.
     */
    override fun enabled(): Boolean = enabled
}
