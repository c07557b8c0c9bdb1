/*
 * Maps each AggregatorType to one PaymentAggregator and routes payments to it. A type must be
 * registered before submitPayment or it throws. Registering again replaces the earlier aggregator.
 * The HashMap is unsynchronized.
 */
package app.payment.aggregator

import payment.PaymentRequest

object PaymentAggregatorRegistry {
    private val aggregators: HashMap<AggregatorType, PaymentAggregator> = HashMap()

    /*
     * This method will register each payment aggregator along with its type.
     * */
    fun registerAggregator(aggregatorType: AggregatorType, aggregator: PaymentAggregator) {
        aggregators[aggregatorType] = aggregator
    }

    fun getAggregator(aggregatorType: AggregatorType): PaymentAggregator? {
        return aggregators[aggregatorType]
    }

    fun submitPayment(
        aggregatorType: AggregatorType,
        paymentRequest: PaymentRequest,
        source: String
    ) {
        // Every registered aggregator gets the source, before the missing-type check, even when
        // that check throws.
        updateSource(source)
        val aggr = aggregators[aggregatorType]
        aggr?.processPayment(paymentRequest) ?: throw AggregatorNotInitializedException(aggregatorType)
    }

    private fun updateSource(source: String) {
        aggregators.forEach {
            it.value.setSource(source)
        }
    }
}
