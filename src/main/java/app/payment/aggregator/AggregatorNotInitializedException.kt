/*
 * Thrown when a payment targets an aggregator type with no registration.
 */
package app.payment.aggregator

class AggregatorNotInitializedException(name: AggregatorType) : Exception("$name is not initialized!") {
}
