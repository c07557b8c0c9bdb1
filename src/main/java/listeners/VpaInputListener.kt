package listeners

/**
 * The host of the VPA input sheet: the sheet was closed, or a VPA was entered (and whether to
 * remember it).
 */
interface VpaInputListener {
    fun onClose()

    fun onContinue(vpa: String, rememberVpa: Boolean)
}
