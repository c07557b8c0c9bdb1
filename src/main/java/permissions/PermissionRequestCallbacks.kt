package permissions

/**
 * Callbacks waiting for the answer to a runtime permission request, by request code. Activities
 * hand every answer here; the callback for that code gets it once and is then dropped.
 */
object PermissionRequestCallbacks {

    private val callbacks = HashMap<Int, (Array<String>, IntArray) -> Unit>()

    /**
     * A later registration for the same request code replaces the earlier one.
     */
    fun register(requestCode: Int, callback: (permissions: Array<String>, grantResults: IntArray) -> Unit) {
        callbacks[requestCode] = callback
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        callbacks.remove(requestCode)?.invoke(permissions, grantResults)
    }
}
