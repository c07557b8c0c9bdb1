package `in`.core.welvozo.logic

import android.os.Parcelable

/**
 * An event of the live widget flow (fetched models and refreshes), handled by the shared widget
 * update logic of each screen that shows live widgets.
 */
interface LiveWidgetRelatedEvent : Parcelable
