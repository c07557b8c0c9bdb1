package app.dialogs

/**
 * Implemented by the screen that shows an app-update dialog; told when the dialog is dismissed.
 */
interface AppUpdateCallback {
    fun onAppUpdateDeciderDismiss()
}
