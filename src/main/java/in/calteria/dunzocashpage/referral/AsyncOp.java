/*
 * Four states of an asynchronous operation: idle, running, succeeded, failed.
 */
package in.calteria.dunzocashpage.referral;

public enum AsyncOp {
    IDLE, IN_FLIGHT, SUCCESS, FAILURE
}
