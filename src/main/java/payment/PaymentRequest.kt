package payment

/**
 * A request handed to a payment aggregator; each aggregator takes its own kind.
 */
interface PaymentRequest
