package `in`.core.welvozo.intefaces

import android.os.Parcelable

/**
 * A widget that live updates can replace: it is found by widgetId and replaced only by a newer
 * version. version may be null as sent; version() gives the number to compare.
 */
interface VersionedWidgetInterface : Parcelable {
    val version: Int?

    fun version(): Int

    fun widget(): String

    fun widgetId(): String
}
