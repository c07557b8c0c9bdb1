package `in`.calteria.pnd

import io.reactivex.Observable

/**
 * Turns the screen's raw UI streams into PnD intentions.
 */
class PnDIntentions(
    private val selectPackageContentClicks: Observable<Boolean>,
    private val estimatedValueChanges: Observable<CharSequence>,
    private val instructionChanges: Observable<CharSequence>,
    private val confirmOrderClicks: Observable<Any>,
    private val guestLoggedInEvents: Observable<Unit>
) {

    /**
     * Each source is shared, so extra subscribers reuse one upstream subscription. mergeArray
     * passes events through in the order they are emitted.
     */
    fun intentions(): Observable<PnDIntention> {
        return Observable.mergeArray(
            selectPackageContents().share(),
            estimatedValue().share(),
            instruction().share(),
            primaryAction().share(),
            guestLoggedIn().share()
        )
    }

    /**
     * A click while another cart type is active (false) reports the global cart error instead of
     * opening the contents sheet.
     */
    private fun selectPackageContents(): Observable<PnDIntention> =
        selectPackageContentClicks.map { canSelect ->
            if (canSelect) SelectPackageContentsIntention else GlobalCartErrorIntention
        }

    /**
     * An empty or non-numeric field counts as 0, the state's default estimate.
     */
    private fun estimatedValue(): Observable<PnDIntention> =
        estimatedValueChanges.map { EstimatedValueIntention(it.toString().toIntOrNull() ?: 0) }

    private fun instruction(): Observable<PnDIntention> =
        instructionChanges.map { InstructionIntention(it.toString()) }

    /**
     * A tap on confirm is made without the partner stockout sheet having been shown.
     */
    private fun primaryAction(): Observable<PnDIntention> =
        confirmOrderClicks.map { PrimaryActionIntention(false) }

    private fun guestLoggedIn(): Observable<PnDIntention> =
        guestLoggedInEvents.map { GuestLoggedInIntention }
}
