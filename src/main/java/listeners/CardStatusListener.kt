package listeners

/**
 * Marks the payment screens (card, UPI, Paytm, Simpl, gateway): while one of them is in front, the
 * app's foreground tracker counts registration as checked.
 */
interface CardStatusListener
