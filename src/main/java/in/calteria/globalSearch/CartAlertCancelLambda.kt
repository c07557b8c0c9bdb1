package `in`.calteria.globalSearch

/** Lambda function to run the reset action and log the cancel click */
internal class CartAlertCancelLambda(
    private val resetAction: () -> Unit,
    private val fragment: RevampedGlobalSearchFragment
) : () -> Unit {
    override fun invoke() {
        // The reset runs first. The click is then logged under the label "Cancel".
        resetAction()
        fragment.logCartAlertClickedEvent("Cancel")
    }
}
