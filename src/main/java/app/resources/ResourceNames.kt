/*
 * Returns the entry name of a resource id, or "?" when the id is not found.
 */
package app.resources

import android.content.Context
import android.content.res.Resources

fun getResourceName(context: Context, layoutResId: Int): String = try {
    context.resources.getResourceEntryName(layoutResId)
} catch (e: Resources.NotFoundException) {
    "?"
}
