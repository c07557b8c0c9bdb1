package app.paytm

/**
 * Every balance fetch ends in exactly one of these three outcomes.
 */
sealed class PaytmResult {
    class BalanceResult(val balance: Double) : PaytmResult()
    class ErrorResult(val error: String) : PaytmResult()
    object LogoutError : PaytmResult()
}
