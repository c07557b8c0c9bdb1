package app.telrevia

/**
 * Hears the outcome of the CVV sheet: the entered CVV, or that the sheet was cancelled.
 */
interface CvvListener {

    fun onCvvEntered(cvv: String)

    /**
     * The sheet was closed without a CVV. Listeners that need not react keep this default.
     */
    fun onCancelled() {}
}
