package `in`.calteria.productlist

/**
 * Delegates invoke to resetAction, so calling an instance runs the wrapped lambda, and its
 * distinct type keeps it apart from other () -> Unit values.
 */
class CartSheetResetActionOne(
    private val resetAction: () -> Unit
) : () -> Unit by resetAction
