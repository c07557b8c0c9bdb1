/*
 * Keys PaymentAggregatorRegistry; the companion object is empty.
 */
package app.payment.aggregator

enum class AggregatorType {
    JUS_PAY, MONEY_FLOW;

    companion object
}
