package `in`.calteria.slp.network

import android.os.Parcelable

interface CalteriaWidget : Parcelable, BaseCalteriaWidget, CalteriaBaseAdapterModel, Component {

    val disabled: Boolean?

    /**
     * A null disabled counts as not disabled, so widgets default to enabled.
     */
    val enabled: Boolean
        get() = disabled != true

    override fun enabled(): Boolean = enabled

    /**
     * The id defaults to the adapter view type, so widgets of one type share an id.
     */
    val id: String?
        get() = viewTypeForBaseAdapter

    val styling: CustomStyling?

    /**
     * Every widget reports WIDGET.
     */
    override fun type(): ComponentType = ComponentType.WIDGET

    companion object {
        const val KEY_DISABLE = "disable"
        const val KEY_LOCATION = "prefilledLocation"
    }
}
