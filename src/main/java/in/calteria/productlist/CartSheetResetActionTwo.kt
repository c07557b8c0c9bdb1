package `in`.calteria.productlist

/**
 * Calling an instance runs resetAction; this type differs from CartSheetResetActionOne even though
 * both wrap the same kind of lambda.
 */
class CartSheetResetActionTwo(private val resetAction: () -> Unit) : () -> Unit by resetAction
