package app.sku

/**
 * Told by a header media view when its image or video could not be shown, so the screen can hide
 * the media area.
 */
interface MediaErrorHandler {

    fun hideMediaError()
}
