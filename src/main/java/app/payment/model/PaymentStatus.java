/*
 * Payment outcome states; FAILED and FAIL are separate constants, so a check for one does not
 * match the other.
 */
package app.payment.model;

public enum PaymentStatus {
    SUCCESS, FAILED, PENDING, FAIL
}
