package `in`.calteria.globalSearch

/** Lambda function to run the reset action */
internal class CartAlertResetLambda(
    private val resetAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Unlike the cancel path, this only resets and logs no click event.
        resetAction()
    }
}
